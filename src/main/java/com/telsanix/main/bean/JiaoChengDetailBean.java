/*
 * Holds one decoded response of tutorial threads with a code, a message, a total and the items.
 */
package com.telsanix.main.bean;

import java.util.List;

/**
 * A page of tutorial threads (or the threads found), with the category's totalCount.
 */
public class JiaoChengDetailBean {
    private int code;
    private String msg;
    /**
     * A string; callers that need a number must parse it.
     */
    private String totalCount;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String tid;
        private String title;
        /**
         * A server path that JiaoChengDetailAdapter appends to API_SERVER.
         */
        private String cover;

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }
    }
}
