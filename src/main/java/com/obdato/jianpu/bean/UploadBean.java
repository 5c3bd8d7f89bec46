/*
 * Holds the upload answer's result code and message, readable through two getters.
 */
package com.obdato.jianpu.bean;

public class UploadBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
