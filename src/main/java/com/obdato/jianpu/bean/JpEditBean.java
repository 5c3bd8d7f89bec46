/*
 * Models one jianpu score as header text plus an ordered list of Note entries. Each entry is
 * either a sung note or, when its part flag is set, a bar line. JpEditBean only stores and returns
 * values; notes starts as an empty list, and setNotes replaces it with the caller's list, not a
 * copy. Each Note carries its own display state: dots above and below, underline and dot counts,
 * slur and ending states, an optional grace note, selection flags and an optional HeaderBean.
 */
package com.obdato.jianpu.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一首简谱: 头部信息与音符/小节线列表
 */
public class JpEditBean {
    private String title;
    private String composer;
    private String lyricist;
    private String jz;//拍号 "4/4"
    private String speed;
    private String ds;//原调
    private String xd;//选调
    /**
     * Starts empty rather than null, so getNotes on a new bean returns an empty list;
     * setNotes(null) would undo that.
     */
    private List<Note> notes = new ArrayList<>();

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getComposer() { return composer; }
    public void setComposer(String composer) { this.composer = composer; }
    public String getLyricist() { return lyricist; }
    public void setLyricist(String lyricist) { this.lyricist = lyricist; }
    public String getJz() { return jz; }
    public void setJz(String jz) { this.jz = jz; }
    public String getSpeed() { return speed; }
    public void setSpeed(String speed) { this.speed = speed; }
    public String getDs() { return ds; }
    public void setDs(String ds) { this.ds = ds; }
    public String getXd() { return xd; }
    public void setXd(String xd) { this.xd = xd; }
    public List<Note> getNotes() { return notes; }
    public void setNotes(List<Note> notes) { this.notes = notes; }

    /**
     * 音符或小节线(part)。yyxState 为延音线 "结束-其中-开始"，fangState 为房子 0无 1开始 2其中 3结束
     */
    public static class Note {
        /**
         * The text fields start as empty strings, so a Note from any constructor returns "" from
         * them until a setter or constructor argument passes something else, null included.
         */
        private String text = "";//歌词
        private String text1 = "";
        private String lineText = "";//唱音
        /**
         * These int fields start at 0 when no constructor sets them, and no setter checks their
         * range.
         */
        private int topDian;
        private int bottomDian;
        private int underLine;
        private int rightDian;
        /**
         * Set only through its setter; no constructor takes it, so it is 0 on every new Note.
         */
        private int rightLineCount;
        private boolean part;
        private boolean showHalf;
        private String partText = "";
        /**
         * The seven- and eight-argument paths differ here: the seven-argument constructor leaves
         * this at 0, which the class comment gives as no ending.
         */
        private int fangState;
        /**
         * Defaults to "0-0-0", three dash-separated parts in the order the class comment gives.
         * Only the nine-argument constructor overrides it, and its value is taken as given with no
         * check of its form.
         */
        private String yyxState = "0-0-0";
        /**
         * No constructor sets the appoggiatura fields, so a new Note has empty grace text, 0 for
         * both ints and false for both flags until the setters change them.
         */
        private String appoggiaturaText = "";
        private int appoggiaturaTop;
        private int appoggiaturaBottom;
        private boolean appoggiaturaShowHalf;
        private boolean appoggiaturaSelected;
        private boolean selected;
        /**
         * Null unless set; the Note never creates one itself.
         */
        private HeaderBean headerBean;

        /**
         * Leaves every field at its default, for building a Note through setters.
         */
        public Note() {
        }

        /**
         * Sets seven fields. text1, partText, rightLineCount, showHalf, the appoggiatura fields,
         * selected and headerBean keep their defaults, fangState stays 0 and yyxState stays
         * "0-0-0".
         */
        public Note(String text, String lineText, int topDian, int bottomDian, int underLine, int rightDian, boolean part) {
            this.text = text;
            this.lineText = lineText;
            this.topDian = topDian;
            this.bottomDian = bottomDian;
            this.underLine = underLine;
            this.rightDian = rightDian;
            this.part = part;
        }

        /**
         * Chains to the seven-argument constructor first, then sets fangState on top.
         */
        public Note(String text, String lineText, int topDian, int bottomDian, int underLine, int rightDian, boolean part, int fangState) {
            this(text, lineText, topDian, bottomDian, underLine, rightDian, part);
            this.fangState = fangState;
        }

        /**
         * Chains through the eight-argument constructor, so all nine given values are set before
         * yyxState replaces its default.
         */
        public Note(String text, String lineText, int topDian, int bottomDian, int underLine, int rightDian, boolean part, int fangState, String yyxState) {
            this(text, lineText, topDian, bottomDian, underLine, rightDian, part, fangState);
            this.yyxState = yyxState;
        }

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getText1() { return text1; }
        public void setText1(String text1) { this.text1 = text1; }
        public String getLineText() { return lineText; }
        public void setLineText(String lineText) { this.lineText = lineText; }
        public int getTopDian() { return topDian; }
        public void setTopDian(int topDian) { this.topDian = topDian; }
        public int getBottomDian() { return bottomDian; }
        public void setBottomDian(int bottomDian) { this.bottomDian = bottomDian; }
        public int getUnderLine() { return underLine; }
        public void setUnderLine(int underLine) { this.underLine = underLine; }
        public int getRightDian() { return rightDian; }
        public void setRightDian(int rightDian) { this.rightDian = rightDian; }
        public int getRightLineCount() { return rightLineCount; }
        public void setRightLineCount(int rightLineCount) { this.rightLineCount = rightLineCount; }
        public boolean isPart() { return part; }
        public void setPart(boolean part) { this.part = part; }
        public boolean isShowHalf() { return showHalf; }
        public void setShowHalf(boolean showHalf) { this.showHalf = showHalf; }
        public String getPartText() { return partText; }
        public void setPartText(String partText) { this.partText = partText; }
        public int getFangState() { return fangState; }
        public void setFangState(int fangState) { this.fangState = fangState; }
        public String getYyxState() { return yyxState; }
        public void setYyxState(String yyxState) { this.yyxState = yyxState; }
        public String getAppoggiaturaText() { return appoggiaturaText; }
        public void setAppoggiaturaText(String appoggiaturaText) { this.appoggiaturaText = appoggiaturaText; }
        public int getAppoggiaturaTop() { return appoggiaturaTop; }
        public void setAppoggiaturaTop(int appoggiaturaTop) { this.appoggiaturaTop = appoggiaturaTop; }
        public int getAppoggiaturaBottom() { return appoggiaturaBottom; }
        public void setAppoggiaturaBottom(int appoggiaturaBottom) { this.appoggiaturaBottom = appoggiaturaBottom; }
        public boolean isAppoggiaturaShowHalf() { return appoggiaturaShowHalf; }
        public void setAppoggiaturaShowHalf(boolean appoggiaturaShowHalf) { this.appoggiaturaShowHalf = appoggiaturaShowHalf; }
        public boolean isAppoggiaturaSelected() { return appoggiaturaSelected; }
        public void setAppoggiaturaSelected(boolean appoggiaturaSelected) { this.appoggiaturaSelected = appoggiaturaSelected; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
        public HeaderBean getHeaderBean() { return headerBean; }
        public void setHeaderBean(HeaderBean headerBean) { this.headerBean = headerBean; }
    }
}
