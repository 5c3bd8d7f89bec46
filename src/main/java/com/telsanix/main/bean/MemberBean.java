/*
 * Holds a decoded user response: a code, a message and one Data object. Every field in Data is a
 * string, the group id and its expiry included, so callers must parse them.
 */
package com.telsanix.main.bean;

/**
 * The backend's answer about a user: login, user info and the pay call.
 */
public class MemberBean {
    private int code;
    private String msg;
    private Data data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public Data getData() { return data; }

    public static class Data {
        private String token;
        private String groupid;
        private String freadextra;
        private String groupexpiry;

        public String getToken() { return token; }
        public String getGroupid() { return groupid; }
        public String getFreadextra() { return freadextra; }
        public String getGroupexpiry() { return groupexpiry; }
    }
}
