/*
 * Mirrors the answer to the score detail request in ApiService: a result code, a message and a
 * DataBean with the score text and header fields. SelfDetailActivityPersenter treats code 0 as
 * success and otherwise passes msg to the view.
 */
package com.obdato.jianpu.bean;

/**
 * One score's detail: json_filename holds the SM4-encrypted score text, the rest its header.
 */
public class SelfDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String json_filename;
        private String o_signature;
        private String key_signature;
        private String time_signature;
        private String singer;
        /**
         * An int, unlike the other header fields, so a missing value reads as 0 rather than null.
         */
        private int beats_per_minute;

        public String getJson_filename() {
            return json_filename;
        }

        public String getO_signature() {
            return o_signature;
        }

        public String getKey_signature() {
            return key_signature;
        }

        public String getTime_signature() {
            return time_signature;
        }

        public String getSinger() {
            return singer;
        }

        public int getBeats_per_minute() {
            return beats_per_minute;
        }
    }
}
