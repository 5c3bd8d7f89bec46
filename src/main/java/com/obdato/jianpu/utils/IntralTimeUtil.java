/*
 * getTime converts a note's lines and dot into milliseconds from the time signature unit and the
 * tempo.
 */
package com.obdato.jianpu.utils;

/**
 * 音符时长: 一拍为拍号分母(jz2)的音符，speed 为每分钟拍数。
 */
public class IntralTimeUtil {
    /**
     * 一拍 60000/speed 毫秒，以 jz2 分音符为一拍，不带线的音符(四分音符)为 jz2/4 拍; 每条减时线减半，
     * 每条增时线加一个四分音符，附点加本音符的一半。例如 4/4 拍 60 速: "5" 1000，"5_" 500，"5 -" 2000，"5." 1500。
     */
    public static long getTime(String jz2, int underLine, String speed, int rightLineCount, int rightDian) {
        // A missing, non-numeric or non-positive jz2 falls back to 4, and speed falls back to 72.
        int unit = parse(jz2, 4);
        int bpm = parse(speed, 72);
        double beats = unit / 4.0;
        for (int i = 0; i < underLine; i++) {
            beats = beats / 2;
        }
        // Each extension line adds unit/4 beats, regardless of any underlines.
        double all = beats + rightLineCount * unit / 4.0;
        // Any rightDian above 0 adds exactly half of the note's own value, so a second dot adds
        // nothing more.
        if (rightDian > 0) {
            all = all + beats / 2;
        }
        // Rounded to the nearest millisecond. For example, "5" with the default speed 72 gives
        // 60000/72 = 833.33, which becomes 833.
        return Math.round(all * 60000 / bpm);
    }

    private static int parse(String value, int def) {
        try {
            int i = Integer.parseInt(value.trim());
            return i > 0 ? i : def;
        } catch (Exception e) {
            return def;
        }
    }
}
