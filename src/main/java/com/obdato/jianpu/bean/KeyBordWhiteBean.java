/*
 * Holds one key's name, a signed dot count and a show flag, fixed at construction with no setters;
 * KeyBordBlackAdapter reads only the show flag to hide or show each black key.
 */
package com.obdato.jianpu.bean;

/**
 * 琴键: 唱名, underCount 正数为低音点数、负数为高音点数; show 为 false 的黑键位置不显示
 */
public class KeyBordWhiteBean {
    private String content;
    private int underCount;
    private boolean show;

    public KeyBordWhiteBean(String content, int underCount, boolean show) {
        this.content = content;
        this.underCount = underCount;
        this.show = show;
    }

    public String getContent() { return content; }
    public int getUnderCount() { return underCount; }
    public boolean isShow() { return show; }
}
