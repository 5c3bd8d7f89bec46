/*
 * Holds one duration key's text and two mark counts, fixed at construction since there are no
 * setters; KeyBordAdapter draws underCount marks below and rightCount dashes after the text.
 */
package com.obdato.jianpu.bean;

/**
 * 时值键: 减时线(underCount)与增时线(rightCount)
 */
public class KeyBordBean {
    private String content;
    private int underCount;
    private int rightCount;

    public KeyBordBean(String content, int underCount, int rightCount) {
        this.content = content;
        this.underCount = underCount;
        this.rightCount = rightCount;
    }

    public String getContent() { return content; }
    public int getUnderCount() { return underCount; }
    public int getRightCount() { return rightCount; }
}
