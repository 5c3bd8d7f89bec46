package com.telsanix.main.bean;

import java.util.List;

/**
 * A list of scores: the home list, a search, or the user's collection.
 */
public class ScoreListBean {
    private int code;
    private String msg;
    private List<Data> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<Data> getData() { return data; }

    public static class Data {
        private int id;
        private String title;
        /** "dynamic", "ot", "numeric" or "self" */
        private String type;
        private String url;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getType() { return type; }
        public String getUrl() { return url; }
    }
}
