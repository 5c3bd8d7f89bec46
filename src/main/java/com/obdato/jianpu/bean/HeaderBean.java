/*
 * Holds a score's header as nine plain strings. They are filled either all at once through the
 * full constructor, or one by one through the setters after the empty constructor. No field is
 * checked or given a default, so any field left unset reads back as null, and values such as the
 * speed are kept as text too.
 */
package com.obdato.jianpu.bean;

/**
 * 乐谱头部: 标题、作曲、作词、拍号、选调、原调、速度、演唱
 */
public class HeaderBean {
    private String title;
    private String zq;
    private String zc;
    private String jz1;
    private String jz2;
    private String xd;
    private String yd;
    private String speed;
    private String singer;

    public HeaderBean() {
    }

    /**
     * Arguments go in the order title, zq, zc, jz1, jz2, xd, yd, speed, singer; since all are
     * strings, swapped arguments compile without complaint.
     */
    public HeaderBean(String title, String zq, String zc, String jz1, String jz2, String xd, String yd, String speed, String singer) {
        this.title = title;
        this.zq = zq;
        this.zc = zc;
        this.jz1 = jz1;
        this.jz2 = jz2;
        this.xd = xd;
        this.yd = yd;
        this.speed = speed;
        this.singer = singer;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getZq() { return zq; }
    public void setZq(String zq) { this.zq = zq; }
    public String getZc() { return zc; }
    public void setZc(String zc) { this.zc = zc; }
    public String getJz1() { return jz1; }
    public void setJz1(String jz1) { this.jz1 = jz1; }
    public String getJz2() { return jz2; }
    public void setJz2(String jz2) { this.jz2 = jz2; }
    public String getXd() { return xd; }
    public void setXd(String xd) { this.xd = xd; }
    public String getYd() { return yd; }
    public void setYd(String yd) { this.yd = yd; }
    public String getSpeed() { return speed; }
    public void setSpeed(String speed) { this.speed = speed; }
    public String getSinger() { return singer; }
    public void setSinger(String singer) { this.singer = singer; }
}
