/*
 * Holds the decoded tutorial category response: a result code, a message and a list of categories.
 * Only getters exist, and msg has none, so callers read code and data only.
 */
package com.telsanix.main.bean;

import java.util.List;

/**
 * The tutorial categories: code 0 with the list in data, else msg.
 */
public class JiaoChengBean {
    private int code;
    private String msg;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String fid;
        private String name;
        /**
         * A string, not a number, as it arrives.
         */
        private String views;
        /**
         * A path on the API server; JiaoChengAdapter joins it to Constant.API_SERVER.
         */
        private String icon;
        private String description;

        public String getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }

        public String getViews() {
            return views;
        }

        public String getIcon() {
            return icon;
        }

        public String getDescription() {
            return description;
        }
    }
}
