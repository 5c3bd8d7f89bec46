/*
 * encodeBeanToString writes the header and then one record per note, and encodeStringToBean reads
 * them back in the same field order. Boolean fields are written as "1" or "0", and a null field is
 * written as an empty string.
 */
package com.obdato.jianpu.utils;

import com.obdato.jianpu.bean.JpEditBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐谱文本: 记录以 "$" 分隔、字段以 "@" 分隔。第一条是头部
 * (标题@作曲@作词@拍号@速度@原调@选调)，其后每条一个音符或小节线。
 * 带 headerBean 的列表头不写入，读入时由调用方重新放到第 0 位。
 */
public class ConvertJson {
    public static String encodeBeanToString(JpEditBean bean) {
        StringBuilder sb = new StringBuilder();
        // Only the three text fields of the header have "@" and "$" removed. A separator in any
        // other header field would shift the fields when the text is read back.
        join(sb, clean(bean.getTitle()), clean(bean.getComposer()), clean(bean.getLyricist()), bean.getJz(), bean.getSpeed(), bean.getDs(), bean.getXd());
        // This "$" is written even when there are no notes, so records[0] is always the header
        // when the text is parsed.
        sb.append('$');
        boolean first = true;
        for (JpEditBean.Note n : bean.getNotes()) {
            if (n.getHeaderBean() != null) continue;
            if (!first) sb.append('$');
            first = false;
            // Writes 19 fields per note. encodeStringToBean reads them by index 0–18, so any
            // change to the order here must be made there too.
            join(sb, n.getText(), n.getText1(), n.getLineText(), n.getTopDian(), n.getBottomDian(), n.getUnderLine(),
                    n.getRightDian(), n.getRightLineCount(), b(n.isPart()), b(n.isShowHalf()), n.getPartText(), n.getFangState(),
                    n.getYyxState(), n.getAppoggiaturaText(), n.getAppoggiaturaTop(), n.getAppoggiaturaBottom(),
                    b(n.isAppoggiaturaShowHalf()), b(n.isAppoggiaturaSelected()), b(n.isSelected()));
        }
        return sb.toString();
    }

    public static JpEditBean encodeStringToBean(String content) {
        // A limit of -1 keeps trailing empty strings, so a note whose last fields are empty still
        // splits into 19 entries.
        String[] records = content.split("\\$", -1);
        String[] h = records[0].split("@", -1);
        JpEditBean bean = new JpEditBean();
        bean.setTitle(h[0]);
        bean.setComposer(h[1]);
        bean.setLyricist(h[2]);
        bean.setJz(h[3]);
        bean.setSpeed(h[4]);
        bean.setDs(h[5]);
        bean.setXd(h[6]);
        List<JpEditBean.Note> notes = new ArrayList<>();
        for (int i = 1; i < records.length; i++) {
            // Skips empty records, such as the one after the header's "$" when there are no notes.
            if (records[i].isEmpty()) continue;
            String[] f = records[i].split("@", -1);
            // Fields 3–6 and 11 go through Integer.parseInt, so an empty or non-numeric value
            // throws NumberFormatException. Fields 1 and 7 are set separately, which is why the
            // indexes here skip them.
            JpEditBean.Note n = new JpEditBean.Note(f[0], f[2], i(f[3]), i(f[4]), i(f[5]), i(f[6]), "1".equals(f[8]), i(f[11]), f[12]);
            n.setText1(f[1]);
            n.setRightLineCount(i(f[7]));
            n.setShowHalf("1".equals(f[9]));
            n.setPartText(f[10]);
            n.setAppoggiaturaText(f[13]);
            n.setAppoggiaturaTop(i(f[14]));
            n.setAppoggiaturaBottom(i(f[15]));
            n.setAppoggiaturaShowHalf("1".equals(f[16]));
            n.setAppoggiaturaSelected("1".equals(f[17]));
            n.setSelected("1".equals(f[18]));
            notes.add(n);
        }
        bean.setNotes(notes);
        return bean;
    }

    private static void join(StringBuilder sb, Object... fields) {
        for (int k = 0; k < fields.length; k++) {
            if (k > 0) sb.append('@');
            sb.append(fields[k] == null ? "" : fields[k]);
        }
    }

    private static String clean(String field) {
        // replaceAll takes a regular expression, so "$" must be escaped to be matched literally.
        return field == null ? null : field.replaceAll("@", "").replaceAll("\\$", "");
    }

    private static String b(boolean value) {
        return value ? "1" : "0";
    }

    private static int i(String value) {
        // Throws NumberFormatException on an empty or non-numeric string.
        return Integer.parseInt(value);
    }
}
