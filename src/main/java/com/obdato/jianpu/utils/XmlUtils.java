/*
 * Builds a MusicXML 3.1 partwise score as one string from header texts and a JpEditBean.Note list,
 * for a single piano part. The list is read as a flat stream: bar entries open measures and the
 * other entries become note elements inside the measure last opened. Title, creator and
 * time-signature texts pass through escapeXml before being placed in elements. Key and tempo are
 * written as fixed values.
 */
package com.obdato.jianpu.utils;

import com.obdato.jianpu.bean.JpEditBean;

import java.util.List;

public class XmlUtils {
    /**
     * The first list entry is expected to be a bar. Attributes, tempo and the left barline are
     * written only in the measure opened at index 0, and notes before the first bar would sit
     * outside any measure.
     */
    public static String saveXml(String title, String zq, String zc, String jz1, String jz2, String ds, List<JpEditBean.Note> list) {
        SystemUtil.print("################title:" + title);
        SystemUtil.print("################zq:" + zq);
        SystemUtil.print("################zc:" + zc);
        SystemUtil.print("################jz1:" + jz1);
        SystemUtil.print("################jz2:" + jz2);
        SystemUtil.print("################ds:" + ds);
        title = escapeXml(title);
        zq = escapeXml(zq);
        zc = escapeXml(zc);
        jz1 = escapeXml(jz1);
        jz2 = escapeXml(jz2);
        String content = "";
        content = content + "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n"
                + "<!DOCTYPE score-partwise PUBLIC \"-//Recordare//DTD MusicXML 3.1 Partwise//EN\" \"http://www.musicxml.org/dtds/partwise.dtd\">"
                + "<score-partwise>" + "\n";
        //名称
        content = content + "<movement-title>" + title + "</movement-title>" + "\n";
        //名称和创作者
        content = content + "<identification>" + "\n";
        //composer:作曲 lyricist:作词
        content = content + "<creator type=\"composer\">" + zq + "</creator>" + "\n";
        content = content + "<creator type=\"lyricist\">" + zc + "</creator>" + "\n";
        content = content + "</identification>" + "\n";
        //名称
        content = content + "<credit>" + "\n";
        content = content + "<credit-type>title</credit-type>" + "\n";
        content = content + "<credit-words>" + title + "</credit-words>" + "\n";
        content = content + "</credit>" + "\n";
        //作词者
        content = content + "<credit>" + "\n";
        content = content + "<credit-words>" + zc + "</credit-words>" + "\n";
        content = content + "</credit>" + "\n";
        //作曲者
        content = content + "<credit>" + "\n";
        content = content + "<credit-words>" + zq + "</credit-words>" + "\n";
        content = content + "</credit>" + "\n";
        // Define part-list 乐器
        content = content + "<part-list>" + "\n";
        content = content + "<score-part id=\"P1\">" + "\n";
        content = content + "<part-name>Piano</part-name>" + "\n";
        content = content + "<part-abbreviation>Pno.</part-abbreviation>" + "\n";
        content = content + "<score-instrument id=\"P1-I1\">" + "\n";
        content = content + "<instrument-name>Piano</instrument-name>" + "\n";
        content = content + "</score-instrument>" + "\n";
        content = content + "<midi-device id=\"P1-I1\" port=\"1\"/>" + "\n";
        content = content + "</score-part>" + "\n";
        content = content + "</part-list>" + "\n";
        //定义part 节拍和调号
        content = content + "<part id=\"P1\">" + "\n";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isPart()) {//线乐句
                // Each bar after the first closes the measure it ends before opening the next one.
                if (i != 0) {//结束
                    content = content + "</measure>" + "\n";
                }
                // Measure numbers come from list positions, not a running count: bars at indexes 0
                // and 5 give measures 1 and 6.
                content = content + "<measure number=\"" + (i + 1) + "\">" + "\n";
                if (i == 0) {//开始
                    content = content + "<attributes>" + "\n";
                    // Sets 16 divisions per quarter note, the unit the duration values below count
                    // in.
                    content = content + "<divisions>16</divisions>" + "\n";
                    //fifths 表示在五度圈中的位置，这里固定为 0
                    content = content + "<key>" + "\n";
                    content = content + "<fifths>0</fifths>" + "\n";
                    content = content + "</key>" + "\n";
                    //分子分母
                    content = content + "<time>" + "\n";
                    content = content + "<beats>" + jz1 + "</beats>" + "\n";
                    content = content + "<beat-type>" + jz2 + "</beat-type>" + "\n";
                    content = content + "</time>" + "\n";
                    content = content + "</attributes>" + "\n";
                    // Define tempo
                    content = content + "<direction placement=\"above\">" + "\n";
                    content = content + "<direction-type>" + "\n";
                    content = content + "<metronome>" + "\n";
                    //beat-unit:表示节拍单位 quarter：四分音
                    content = content + "<beat-unit>quarter</beat-unit>" + "\n";
                    //per-minite: 每分钟的节拍数
                    content = content + "<per-minute>72</per-minute>" + "\n";
                    content = content + "</metronome>" + "\n";
                    content = content + "</direction-type>" + "\n";
                    content = content + "</direction>" + "\n";
                    content = content + " <barline location=\"left\"/>" + "\n";
                }
                // fangState 1 writes an ending start and 3 writes an ending discontinue; other
                // values add no barline.
                if (list.get(i).getFangState() == 1) {
                    content = content + "<barline>" + "\n";
                    content = content + "<ending number=\"1.\" type=\"start\"/>" + "\n";
                    content = content + "</barline>" + "\n";
                }
                if (list.get(i).getFangState() == 3) {
                    content = content + "<barline>" + "\n";
                    content = content + "<ending number=\"1.\" type=\"discontinue\"/>" + "\n";
                    content = content + "</barline>" + "\n";
                }
            } else {//音符
                // A quarter note is 16 divisions and each underline halves it: underLine 0 gives
                // 16, 1 gives 8 and 4 gives 1.
                content = content + "<note>" + "\n";
                //休止符
                if (list.get(i).getLineText().equals("0")) {
                    content = content + "<rest/>" + "\n";
                } else {
                    content = content + "<pitch>" + "\n";
                    // Only a two-character name is used: "C4" gives step "C" and octave "4". A
                    // name of any other length leaves the pitch element empty.
                    String yct = YFUtils.convertName(list.get(i));
                    if (yct.length() == 2) {
                        content = content + "<step>" + yct.substring(0, 1) + "</step>" + "\n";
                        content = content + "<octave>" + yct.substring(1) + "</octave>" + "\n";
                    }
                    content = content + "</pitch>" + "\n";
                }
                //演奏时长
                content = content + "<duration>" + (16 >> list.get(i).getUnderLine()) + "</duration>" + "\n";
                //显示的时候音符级别 类型
                content = content + "<type>eighth</type>" + "\n";
                // rightDian 1 adds a dot element, but the duration value written above is not
                // lengthened for it.
                if (list.get(i).getRightDian() == 1) {
                    content = content + "<dot/>" + "\n";
                }
                content = content + "</note>" + "\n";
            }
            // The last entry closes the open measure, whether it is a note or a bar.
            if (i == list.size() - 1) {
                content = content + "</measure>" + "\n";
            }
        }
        content = content + "</part>" + "\n";
        content = content + "</score-partwise>";
        return content;
    }

    // escapes text so it can be placed inside XML elements
    private static String escapeXml(String text) {
        // A null text comes back as null, and string concatenation then writes it into the element
        // as "null".
        if (text == null) {
            return null;
        }
        // "&" is replaced first. Replacing it later would re-escape the entities just produced,
        // turning "<" into "&amp;lt;".
        return text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
