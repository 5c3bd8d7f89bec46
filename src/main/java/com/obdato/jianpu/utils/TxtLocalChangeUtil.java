/*
 * Converts between a plain-text jianpu score and a list of JpEditBean.Note objects, in both
 * directions. getLocalhanged and getLocalContent run the same line parser: the first over lines
 * handed to a CallBack by JpTxtUtil.getTxt, the second over a given list. Header lines fill a
 * HeaderBean that becomes the first note, note lines yield one note or bar entry per token, and
 * lines after each "lyrics:" marker build up to three lyric blocks that setGcAll spreads over the
 * notes. getTxtChanged walks such a list and writes the same format back through
 * JpTxtUtil.saveTxt. The parser keeps slur and lyric state in static fields that each parse resets
 * at its start, so two parses must not run at the same time.
 */
package com.obdato.jianpu.utils;

import android.text.TextUtils;

import com.obdato.jianpu.bean.HeaderBean;
import com.obdato.jianpu.bean.JpEditBean;
import com.obdato.jianpu.manager.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class TxtLocalChangeUtil {
    /**
     * True from a token containing "(" until one containing ")". It carries over line ends and bar
     * tokens, so notes on later lines still get the middle slur flag.
     */
    private static boolean isYyxStart = false;

    /**
     * Set by a "lyrics:" line and never cleared within a parse, so every later line that is
     * neither a header nor a note line is taken as lyrics.
     */
    private static boolean isGc = false;
    /**
     * Index of the lyric block being filled: -1 until the first "lyrics:" line, then raised by one
     * for each marker.
     */
    private static int gcCount = -1;
    /**
     * Lyric text per block. Block i is passed to setGcAll as gcType i, and only blocks 0 and 1
     * reach a note field.
     */
    private static String[] gcList = new String[]{"", "", ""};

    /**
     * Parses the text that JpTxtUtil.getTxt supplies line by line and returns the header note
     * followed by note and bar entries. Lyrics are applied only after getTxt returns, so they
     * cover just the lines the callback has received by then.
     */
    public static List<JpEditBean.Note> getLocalhanged() {
        List<JpEditBean.Note> noteList = new ArrayList<>();
        final HeaderBean headerBean = new HeaderBean();
        // Resetting the shared state here keeps a slur or lyric block left open by an earlier
        // parse from leaking into this one.
        isYyxStart = false;
        isGc = false;
        gcCount = -1;
        gcList = new String[]{"", "", ""};
        JpTxtUtil.getTxt(new CallBack() {
            @Override
            public void getLineTxt(String line) {
                SystemUtil.print("2222222222222222222222line:" + line + "##############length:" + line.length());
                // Blank lines carry nothing and are dropped before any prefix test.
                if (TextUtils.isEmpty(line)) {
                    return;
                }
                // Header prefixes are tested before isYf, so a header line is never read as notes.
                if (line.startsWith("title:")) {
                    // split(":")[1] keeps only the text between the first colon and any second
                    // one, so "title:A:B" gives "A".
                    headerBean.setTitle(line.split(":")[1]);
                    // Key, time signature, tempo and singer come from SharedPreferences, not from
                    // the text, and are loaded when the title line is read.
                    getSP(headerBean);
                } else if (line.startsWith("composer:")) {
                    headerBean.setZq(line.split(":")[1]);
                } else if (line.startsWith("lyricist:")) {
                    headerBean.setZc(line.split(":")[1]);
                    // The header note is appended when the lyricist line arrives. setGcAll and
                    // getTxtChanged treat index 0 as the header, so this line must come before any
                    // note line.
                    JpEditBean.Note headerNote = new JpEditBean.Note();
                    headerNote.setHeaderBean(headerBean);
                    noteList.add(headerNote);
                } else if (isYf(line)) {
                    // Tokens are split on single spaces, and each token yields at most one entry.
                    String[] aline = line.split(" ");
                    for (int j = 0; j < aline.length; j++) {
                        JpEditBean.Note note = new JpEditBean.Note();
                        // Tokens containing "/", such as the time signature "3/4" that
                        // getTxtChanged writes after the first bar, produce no entry.
                        if (!aline[j].contains("/")) {
                            // Any token containing "|" is a bar. The exact forms map to partText
                            // codes that getTxtChanged maps back; another form such as "|||" gets
                            // no partText here.
                            if (aline[j].contains("|")) {
                                if (aline[j].equals("|")) {
                                    note.setPartText("x");
                                } else if (aline[j].equals("||")) {
                                    note.setPartText("xx");
                                } else if (aline[j].equals(":|:")) {
                                    note.setPartText("dxcxd");
                                } else if (aline[j].equals("|:")) {
                                    note.setPartText("cxd");
                                } else if (aline[j].equals(":|")) {
                                    note.setPartText("dxc");
                                } else if (aline[j].equals("|]")) {
                                    note.setPartText("xc");
                                } else if (aline[j].equals("[|")) {
                                    note.setPartText("cx");
                                }
                                // The part flag makes setGcAll give the entry no lyric word and
                                // makes saveXml open a measure at it.
                                note.setPart(true);
                                // A bar inside an open slur gets the middle flag "0-1-0", so the
                                // slur state continues across it.
                                if (isYyxStart) {
                                    note.setYyxState("0-" + 1 + "-" + 0);
                                }
                            } else {
                                if (aline[j].contains("#")) {
                                    note.setShowHalf(true);
                                }
                                // Longer runs are tested first because contains("'") also matches
                                // "''''". For example, "5''" gives topDian 2.
                                if (aline[j].contains("''''")) {
                                    note.setTopDian(4);
                                } else if (aline[j].contains("'''")) {
                                    note.setTopDian(3);
                                } else if (aline[j].contains("''")) {
                                    note.setTopDian(2);
                                } else if (aline[j].contains("'")) {
                                    note.setTopDian(1);
                                }
                                // Commas use the same longest-first order: "1,,," gives bottomDian
                                // 3.
                                if (aline[j].contains(",,,,")) {
                                    note.setBottomDian(4);
                                } else if (aline[j].contains(",,,")) {
                                    note.setBottomDian(3);
                                } else if (aline[j].contains(",,")) {
                                    note.setBottomDian(2);
                                } else if (aline[j].contains(",")) {
                                    note.setBottomDian(1);
                                }
                                if (aline[j].contains(".")) {
                                    note.setRightDian(1);
                                }
                                // Underline codes: "==" is 4, "=" with "_" is 3, "=" alone is 2
                                // and "_" alone is 1. getTxtChanged writes them back as "==",
                                // "=_", "=" and "_".
                                if (aline[j].contains("==")) {
                                    note.setUnderLine(4);
                                } else if (aline[j].contains("=") && aline[j].contains("_")) {
                                    note.setUnderLine(3);
                                } else if (aline[j].contains("=")) {
                                    note.setUnderLine(2);
                                } else if (aline[j].contains("_")) {
                                    note.setUnderLine(1);
                                }
                                // Counts the dashes after the note, up to three, longest run
                                // first.
                                if (aline[j].contains("---")) {
                                    note.setRightLineCount(3);
                                } else if (aline[j].contains("--")) {
                                    note.setRightLineCount(2);
                                } else if (aline[j].contains("-")) {
                                    note.setRightLineCount(1);
                                }
                                // The yyxState fields read as close-middle-open: "(" sets the
                                // third, ")" sets the first, and a note between them sets the
                                // second; getTxtChanged writes "(" or ")" from the third and first
                                // fields. A token with both brackets counts only as an opening.
                                // This relies on getYyxState already holding three dash-separated
                                // fields.
                                if (aline[j].contains("(")) {
                                    String[] strings = note.getYyxState().split("-");
                                    note.setYyxState(strings[0] + "-" + strings[1] + "-" + "1");
                                    isYyxStart = true;
                                } else if (aline[j].contains(")")) {
                                    String[] strings = note.getYyxState().split("-");
                                    note.setYyxState("1" + "-" + strings[1] + "-" + strings[2]);
                                    isYyxStart = false;
                                } else {
                                    if (isYyxStart) {
                                        String[] strings = note.getYyxState().split("-");
                                        note.setYyxState(strings[0] + "-" + "1" + "-" + strings[2]);
                                    }
                                }
                                // Each digit overwrites the one before it, so the last digit wins:
                                // "12" gives lineText "2".
                                char[] alines = aline[j].toCharArray();
                                for (int k = 0; k < alines.length; k++) {
                                    if (Character.isDigit(alines[k])) {
                                        note.setLineText(String.valueOf(alines[k]));
                                    }
                                }
                            }
                            noteList.add(note);
                        }
                    }
                } else if (line.startsWith("lyrics:")) {
                    // Each "lyrics:" marker starts a new block. This test comes after isYf, so a
                    // line starting with a digit, "|", "[" or "(" is parsed as notes even inside a
                    // lyrics block.
                    isGc = true;
                    gcCount++;
                } else {
                    if (isGc) {
                        // Lines of one block are joined with no separator, so "a b" followed by
                        // "c" gives "a bc".
                        gcList[gcCount] = gcList[gcCount] + line;
                    }
                }
            }
        });
        // Lyrics are applied only once all notes exist, because setGcAll needs the full list.
        // Empty blocks are skipped rather than passed on to clear every note's text.
        for (int i = 0; i < gcList.length; i++) {
            if (!TextUtils.isEmpty(gcList[i])) {
                setGcAll(noteList, gcList[i], i);
            }
        }
        return noteList;
    }

    /**
     * Fills the singer, both signature fields, the speed and the two time-signature parts from
     * fixed SharedPreferences keys, each defaulting to an empty string.
     */
    private static void getSP(HeaderBean headerBean) {
        String oSignature = SharedPreferencesUtils.getStringData(BaseApplication.getContext(), "o_signature", "");
        String keySignature = SharedPreferencesUtils.getStringData(BaseApplication.getContext(), "key_signature", "");
        String timeSignature = SharedPreferencesUtils.getStringData(BaseApplication.getContext(), "time_signature", "");
        String beatsPerMinute = SharedPreferencesUtils.getStringData(BaseApplication.getContext(), "beats_per_minute", "");
        String singer = SharedPreferencesUtils.getStringData(BaseApplication.getContext(), "singer", "");
        headerBean.setSinger(singer);
        headerBean.setYd(oSignature);
        headerBean.setXd(keySignature);
        headerBean.setSpeed(beatsPerMinute);
        // A stored "3/4" gives jz1 "3" and jz2 "4". A value without "/" sets jz1 to the whole
        // text, then throws on index 1; the exception is caught and jz2 is left unset.
        try {
            headerBean.setJz1(timeSignature.split("/")[0]);
            headerBean.setJz2(timeSignature.split("/")[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same parser as getLocalhanged over the given lines in order. It has no blank-line
     * check, but isYf returns false for a blank line, and an empty lyric line adds nothing.
     */
    public static List<JpEditBean.Note> getLocalContent(List<String> list) {
        List<JpEditBean.Note> noteList = new ArrayList<>();
        HeaderBean headerBean = new HeaderBean();
        // Same reset as in getLocalhanged, since both parsers share these static fields.
        isYyxStart = false;
        isGc = false;
        gcCount = -1;
        gcList = new String[]{"", "", ""};

        for (int i = 0; i < list.size(); i++) {
            String line = list.get(i);
            if (line.startsWith("title:")) {
                headerBean.setTitle(line.split(":")[1]);
                getSP(headerBean);
            } else if (line.startsWith("composer:")) {
                headerBean.setZq(line.split(":")[1]);
            } else if (line.startsWith("lyricist:")) {
                headerBean.setZc(line.split(":")[1]);
                JpEditBean.Note headerNote = new JpEditBean.Note();
                headerNote.setHeaderBean(headerBean);
                noteList.add(headerNote);
            } else if (isYf(line)) {
                String[] aline = line.split(" ");
                for (int j = 0; j < aline.length; j++) {
                    JpEditBean.Note note = new JpEditBean.Note();
                    if (!aline[j].contains("/")) {
                        if (aline[j].contains("|")) {
                            if (aline[j].equals("|")) {
                                note.setPartText("x");
                            } else if (aline[j].equals("||")) {
                                note.setPartText("xx");
                            } else if (aline[j].equals(":|:")) {
                                note.setPartText("dxcxd");
                            } else if (aline[j].equals("|:")) {
                                note.setPartText("cxd");
                            } else if (aline[j].equals(":|")) {
                                note.setPartText("dxc");
                            } else if (aline[j].equals("|]")) {
                                note.setPartText("xc");
                            } else if (aline[j].equals("[|")) {
                                note.setPartText("cx");
                            }
                            note.setPart(true);
                            // Same slur carry-over for bars inside an open slur as in the callback
                            // parser.
                            if (isYyxStart) {
                                note.setYyxState("0-" + 1 + "-" + 0);
                            }
                        } else {
                            if (aline[j].contains("#")) {
                                note.setShowHalf(true);
                            }
                            if (aline[j].contains("''''")) {
                                note.setTopDian(4);
                            } else if (aline[j].contains("'''")) {
                                note.setTopDian(3);
                            } else if (aline[j].contains("''")) {
                                note.setTopDian(2);
                            } else if (aline[j].contains("'")) {
                                note.setTopDian(1);
                            }
                            if (aline[j].contains(",,,,")) {
                                note.setBottomDian(4);
                            } else if (aline[j].contains(",,,")) {
                                note.setBottomDian(3);
                            } else if (aline[j].contains(",,")) {
                                note.setBottomDian(2);
                            } else if (aline[j].contains(",")) {
                                note.setBottomDian(1);
                            }
                            if (aline[j].contains(".")) {
                                note.setRightDian(1);
                            }
                            if (aline[j].contains("==")) {
                                note.setUnderLine(4);
                            } else if (aline[j].contains("=") && aline[j].contains("_")) {
                                note.setUnderLine(3);
                            } else if (aline[j].contains("=")) {
                                note.setUnderLine(2);
                            } else if (aline[j].contains("_")) {
                                note.setUnderLine(1);
                            }
                            if (aline[j].contains("---")) {
                                note.setRightLineCount(3);
                            } else if (aline[j].contains("--")) {
                                note.setRightLineCount(2);
                            } else if (aline[j].contains("-")) {
                                note.setRightLineCount(1);
                            }
                            // Same close-middle-open yyxState handling as the callback, including
                            // treating a token with both brackets as an opening.
                            if (aline[j].contains("(")) {
                                String[] strings = note.getYyxState().split("-");
                                note.setYyxState(strings[0] + "-" + strings[1] + "-" + "1");
                                isYyxStart = true;
                            } else if (aline[j].contains(")")) {
                                String[] strings = note.getYyxState().split("-");
                                note.setYyxState("1" + "-" + strings[1] + "-" + strings[2]);
                                isYyxStart = false;
                            } else {
                                if (isYyxStart) {
                                    String[] strings = note.getYyxState().split("-");
                                    note.setYyxState(strings[0] + "-" + "1" + "-" + strings[2]);
                                }
                            }
                            char[] alines = aline[j].toCharArray();
                            for (int k = 0; k < alines.length; k++) {
                                if (Character.isDigit(alines[k])) {
                                    note.setLineText(String.valueOf(alines[k]));
                                }
                            }
                        }
                        // Both bar and note entries are added here; only tokens containing "/" are
                        // left out.
                        noteList.add(note);
                    }
                }
            } else if (line.startsWith("lyrics:")) {
                isGc = true;
                gcCount++;
            } else {
                if (isGc) {
                    gcList[gcCount] = gcList[gcCount] + line;
                }
            }
        }
        for (int i = 0; i < gcList.length; i++) {
            if (!TextUtils.isEmpty(gcList[i])) {
                setGcAll(noteList, gcList[i], i);
            }
        }
        return noteList;
    }

    /**
     * Spreads one lyrics block over the notes in order, one space-separated word per note. Index 0
     * (the header) and bars are skipped. Notes beyond the last word are cleared, and surplus words
     * are ignored. "+1" stands for a note with no syllable, which keeps later words on the right
     * notes. Block 0 fills text and block 1 text1; a later block has no field and changes nothing.
     */
    public static void setGcAll(List<JpEditBean.Note> mList, String gcText, int gcType) {
        SystemUtil.print("222222222222setGcAll:" + gcText);
        // Splitting on a single space means a double space yields an empty word, which blanks one
        // note.
        String[] wordlist = gcText.split(" ");
        int wordIndex = 0;
        for (int i = 1; i < mList.size(); i++) {
            if (mList.get(i).isPart()) {
                continue;
            }
            // Example: words "a +1 b" over header, note, bar, note, note, note give the notes "a",
            // "", "b" and then clear the last note.
            if (wordIndex < wordlist.length) {
                String text = String.valueOf(wordlist[wordIndex]);
                SystemUtil.print("222222222222text:" + text);
                if (text.equals("+1")) {
                    text = "";
                }
                if (gcType == 0) {
                    mList.get(i).setText(text);
                } else if (gcType == 1) {
                    mList.get(i).setText1(text);
                }
                // wordIndex advances only on notes, so bars never consume a word.
                wordIndex++;
            } else {
                if (gcType == 1) {
                    mList.get(i).setText1("");
                } else if (gcType == 0) {
                    mList.get(i).setText("");
                }
            }
        }
    }

    /**
     * Decides whether a line holds notes by its first non-space character.
     */
    private static boolean isYf(String line) {
        line = line.replaceAll(" ", "");
        char[] alines = line.toCharArray();
        SystemUtil.print("22222222222222222isyf:" + line);
        // a blank line is never a note line
        if (alines.length == 0) {
            return false;
        }
        boolean isYf = false;
        // A line counts as notes when that character is "|", "[", "(" or a digit, as in " |1 2" or
        // "5 6"; "lyrics:" and plain words do not.
        if (String.valueOf(alines[0]).equals("|")) {
            isYf = true;
        } else if (String.valueOf(alines[0]).equals("[")) {
            isYf = true;
        } else if (Character.isDigit(alines[0])) {
            isYf = true;
        } else if (String.valueOf(alines[0]).equals("(")) {
            isYf = true;
        } else if (String.valueOf(alines[0]).equals("|")) {
            isYf = true;
        } else {
            isYf = false;
        }
        if (!isYf) {
            SystemUtil.print("22222222222222222isyf:" + isYf);
        }
        return isYf;
    }

    /**
     * Writes the list back in the format the parsers read: three header lines from the note at
     * index 0, one line holding every note and bar token, then the lyric blocks. Index 0 must hold
     * a header note.
     */
    public static void getTxtChanged(List<JpEditBean.Note> list) {
        String title = "";
        String zq = "";
        String zc = "";
        String jz = "";
        String yf = "";
        String gc = "";
        String gc1 = "";

        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                HeaderBean headerBean = list.get(0).getHeaderBean();
                title = "title:" + headerBean.getTitle();
                JpTxtUtil.saveTxt(title,"");
                // Composer is written from getZq and lyricist from getZc, the same fields the
                // parser fills from those prefixes.
                zc = "composer:" + headerBean.getZq();
                JpTxtUtil.saveTxt(zc,"\n");
                zq = "lyricist:" + headerBean.getZc();
                JpTxtUtil.saveTxt(zq,"\n");
            } else {
                JpEditBean.Note note = list.get(i);
                if (!note.isPart()) {
                    String[] yyxs = note.getYyxState().split("-");
                    // A note with yyxState "0-0-1", lineText "5", topDian 1 and underLine 1
                    // becomes " (5'_".
                    if (yyxs[2].equals("1")) {
                        yf = yf + " " + "(";
                    } else {
                        yf = yf + " ";
                    }
                    if (note.isShowHalf()) {
                        yf = yf + "#";
                    }
                    yf = yf + note.getLineText();
                    if (note.getTopDian() == 1) {
                        yf = yf + "'";
                    } else if (note.getTopDian() == 2) {
                        yf = yf + "''";
                    } else if (note.getTopDian() == 3) {
                        yf = yf + "'''";
                    } else if (note.getTopDian() == 4) {
                        yf = yf + "''''";
                    }
                    if (note.getBottomDian() == 1) {
                        yf = yf + ",";
                    } else if (note.getBottomDian() == 2) {
                        yf = yf + ",,";
                    } else if (note.getBottomDian() == 3) {
                        yf = yf + ",,,";
                    } else if (note.getBottomDian() == 4) {
                        yf = yf + ",,,,";
                    }
                    // Dashes are written before underline and dot; the parser still reads them
                    // because it tests each mark anywhere in the token.
                    if (note.getRightLineCount() == 1) {
                        yf = yf + "-";
                    } else if (note.getRightLineCount() == 2) {
                        yf = yf + "--";
                    } else if (note.getRightLineCount() == 3) {
                        yf = yf + "---";
                    }
                    if (note.getUnderLine() == 1) {
                        yf = yf + "_";
                    } else if (note.getUnderLine() == 2) {
                        yf = yf + "=";
                    } else if (note.getUnderLine() == 3) {
                        yf = yf + "=" + "_";
                    } else if (note.getUnderLine() == 4) {
                        yf = yf + "==";
                    }
                    if (note.getRightDian() == 1) {
                        yf = yf + ".";
                    }
                    if (yyxs[0].equals("1")) {
                        yf = yf + ")";
                    }
                    // Every note adds exactly one lyric word, "+1" when its text is blank, so
                    // setGcAll puts each word back on the same note: texts "a", "" and "b" give "a
                    // +1 b".
                    if (!TextUtils.isEmpty(gc)) {
                        gc = gc + " ";
                    }
                    if (TextUtils.isEmpty(note.getText().trim())) {
                        gc = gc + "+1";
                    } else {
                        gc = gc + note.getText().trim();
                    }
                    if (!TextUtils.isEmpty(gc1)) {
                        gc1 = gc1 + " ";
                    }
                    if (TextUtils.isEmpty(note.getText1().trim())) {
                        gc1 = gc1 + "+1";
                    } else {
                        gc1 = gc1 + note.getText1().trim();
                    }
                } else {
                    // An empty partText and "x" both write "|".
                    String partText = note.getPartText();
                    if (TextUtils.isEmpty(partText)) {
                        yf = yf + " " + "|";
                    } else if (partText.equals("xx")) {
                        yf = yf + " " + "||";
                    } else if (partText.equals("dxcxd")) {
                        yf = yf + " " + ":|:";
                    } else if (partText.equals("cxd")) {
                        yf = yf + " " + "|:";
                    } else if (partText.equals("dxc")) {
                        yf = yf + " " + ":|";
                    } else if (partText.equals("x")) {
                        yf = yf + " " + "|";
                    } else if (partText.equals("xc")) {
                        yf = yf + " " + "|]";
                    } else if (partText.equals("cx")) {
                        yf = yf + " " + "[|";
                    }
                    // When the first entry after the header is a bar, spaces are stripped so the
                    // line starts with that bar, and the time signature follows it, as in "| 3/4".
                    // The parser skips that token because it contains "/".
                    if (i == 1) {
                        yf = yf.replaceAll(" ", "");
                        HeaderBean headerBean = list.get(0).getHeaderBean();
                        jz = headerBean.getJz1() + "/" + headerBean.getJz2();
                        yf = yf + " " + jz;
                    }
                }
            }
        }
        JpTxtUtil.saveTxt(yf,"\n");
        // Lyric block 0 is always written, even when every word is "+1".
        JpTxtUtil.saveTxt("lyrics:","\r\n");
        JpTxtUtil.saveTxt(gc,"\n");
        // A second verse is written as a second lyrics block, which getLocalContent reads into text1.
        if (!gc1.replace("+1", "").trim().isEmpty()) {
            JpTxtUtil.saveTxt("lyrics:","\r\n");
            JpTxtUtil.saveTxt(gc1,"\n");
        }
    }

    /**
     * getLocalhanged passes an implementation to JpTxtUtil.getTxt and parses each line handed to
     * getLineTxt.
     */
    public interface CallBack {
        void getLineTxt(String line);
    }
}
