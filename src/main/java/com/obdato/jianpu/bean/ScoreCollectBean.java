package com.obdato.jianpu.bean;

/**
 * The answer to collecting or cancelling a score.
 */
public class ScoreCollectBean {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
