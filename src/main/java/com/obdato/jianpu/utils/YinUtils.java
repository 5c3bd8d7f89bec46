/*
 * Maps a numbered-notation digit and a signed octave count to a file path string of the form
 * "guitar/<letter><octave>.mp3". Two overloads share the same table. One reads the digit and count
 * from a white-key bean; the other takes them as arguments and can substitute a second count when
 * the first is zero. Each runs one else-if chain that checks every digit against each count from 3
 * down to -3, then three extra pairs at 4 and -4; the first match wins and anything else returns
 * the empty string. Neither method keeps state, so calls can come in any order.
 */
package com.obdato.jianpu.utils;

import com.obdato.jianpu.bean.KeyBordWhiteBean;

/**
 * Holds only static methods and no fields. In every path the octave digit is 4 minus the count, so
 * count 3 gives octave 1 and count -3 gives octave 7.
 */
public class YinUtils
{
    /**
     * Reads the digit from getContent and the count from getUnderCount, with no fallback count, so
     * digits "1" to "7" with count 0 always land in octave 4. A null content throws
     * NullPointerException at the first comparison. For example, content "5" with count 1 returns
     * "guitar/G3.mp3".
     */
    public static String convertMusicName(KeyBordWhiteBean keyBordWhiteBean)
    {
        // Stays empty when no branch matches, such as content "8", count 5, or "1" with count 4,
        // so callers get "" rather than null.
        String yf = "";

        // Branches are grouped by count, seven digits per group, in the order 3, 2, 1, 0, -1, -2,
        // -3. A lookup for count -3 therefore tests all earlier groups first. Because of &&, the
        // count getter is skipped whenever the content test fails.
        if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount() == 3)
        {
            // Count 3 selects octave 1, matching "C1" from YFUtils for the same digit and count.
            yf = "guitar/C1.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount() == 3)
        {
            yf = "guitar/D1.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount() == 3)
        {
            yf = "guitar/E1.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount() == 3)
        {
            yf = "guitar/F1.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount() == 3)
        {
            yf = "guitar/G1.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount() == 3)
        {
            yf = "guitar/A1.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount() == 3)
        {
            yf = "guitar/B1.mp3";
        }


        else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount() == 2)
        {
            // Count 2 selects octave 2, so "3" gives "guitar/E2.mp3".
            yf = "guitar/C2.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount() == 2)
        {
            yf = "guitar/D2.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount() == 2)
        {
            yf = "guitar/E2.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount() == 2)
        {
            yf = "guitar/F2.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount() == 2)
        {
            yf = "guitar/G2.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount() == 2)
        {
            yf = "guitar/A2.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount() == 2)
        {
            yf = "guitar/B2.mp3";
        }


        else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount() == 1)
        {
            // Count 1 selects octave 3.
            yf = "guitar/C3.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount() == 1)
        {
            yf = "guitar/D3.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount() == 1)
        {
            yf = "guitar/E3.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount() == 1)
        {
            yf = "guitar/F3.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount() == 1)
        {
            yf = "guitar/G3.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount() == 1)
        {
            yf = "guitar/A3.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount() == 1)
        {
            yf = "guitar/B3.mp3";
        }


        else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount() == 0)
        {
            // Count 0 selects octave 4, the middle of the -3 to 3 range.
            yf = "guitar/C4.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount() == 0)
        {
            yf = "guitar/D4.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount() == 0)
        {
            yf = "guitar/E4.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount() == 0)
        {
            yf = "guitar/F4.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount() == 0)
        {
            yf = "guitar/G4.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount() == 0)
        {
            yf = "guitar/A4.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount() == 0)
        {
            yf = "guitar/B4.mp3";
        }


        else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount() == -1)
        {
            // Negative counts move the octave upward: -1 selects octave 5.
            yf = "guitar/C5.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount() == -1)
        {
            yf = "guitar/D5.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount() == -1)
        {
            yf = "guitar/E5.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount() == -1)
        {
            yf = "guitar/F5.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount() == -1)
        {
            yf = "guitar/G5.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount() == -1)
        {
            yf = "guitar/A5.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount() == -1)
        {
            yf = "guitar/B5.mp3";
        }


        else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount() == -2)
        {
            // Count -2 selects octave 6.
            yf = "guitar/C6.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount() == -2)
        {
            yf = "guitar/D6.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount() == -2)
        {
            yf = "guitar/E6.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount() == -2)
        {
            yf = "guitar/F6.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount() == -2)
        {
            yf = "guitar/G6.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount() == -2)
        {
            yf = "guitar/A6.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount() == -2)
        {
            yf = "guitar/B6.mp3";
        }


        else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount() == -3)
        {
            // Count -3 selects octave 7, the top of the range where all seven digits are listed.
            yf = "guitar/C7.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("2") && keyBordWhiteBean.getUnderCount() == -3)
        {
            yf = "guitar/D7.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("3") && keyBordWhiteBean.getUnderCount() == -3)
        {
            yf = "guitar/E7.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("4") && keyBordWhiteBean.getUnderCount() == -3)
        {
            yf = "guitar/F7.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("5") && keyBordWhiteBean.getUnderCount() == -3)
        {
            yf = "guitar/G7.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount() == -3)
        {
            yf = "guitar/A7.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount() == -3)
        {
            yf = "guitar/B7.mp3";
        }

        else if (keyBordWhiteBean.getContent().equals("6") && keyBordWhiteBean.getUnderCount() == 4)
        {
            // Beyond that range only three pairs exist: count 4 for "6" and "7" gives octave 0,
            // and count -4 for "1" gives octave 8. The digits "1" to "5" with count 4, and "2" to
            // "7" with count -4, return "".
            yf = "guitar/A0.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("7") && keyBordWhiteBean.getUnderCount() == 4)
        {
            yf = "guitar/B0.mp3";
        }
        else if (keyBordWhiteBean.getContent().equals("1") && keyBordWhiteBean.getUnderCount() == -4)
        {
            // 4 - (-4) gives 8, so this is the only path with octave digit 8.
            yf = "guitar/C8.mp3";
        }

        // Never null: the result is either "" or one of the listed path literals.
        return yf;
    }


    /**
     * Uses the same table as the bean overload, but works on a local copy of the count that may be
     * replaced from diyi before the lookup. A non-zero underCount wins and diyi is ignored, so
     * (underCount 1, diyi 2) still gives octave 3. With underCount 0 and diyi 2 the count becomes
     * -2, and "1" gives "guitar/C6.mp3". With diyi -4 it becomes 4, and "6" gives "guitar/A0.mp3".
     */
    public static String convertMusicName(String content, int underCount, int diyi)
    {
        // without an underline count, a non-zero diyi gives the octave as its negative
        if (underCount == 0)
        {
            // If diyi is Integer.MIN_VALUE, 0 - diyi overflows back to the same value, which
            // matches no branch and returns "".
            if (diyi != 0)
                underCount = 0 - diyi;
            else underCount = 0;
        }

        // Both values are passed to SystemUtil.print before any comparison. The count passed on
        // the next line is the one the chain uses, after the diyi substitution. A null content is
        // concatenated as "null" here and only fails at the first equals below.
        SystemUtil.print("@@@@@@@@@@@@@@yf:" + content);
        SystemUtil.print("@@@@@@@@@@@@@@underCount:" + underCount);


        // Returned unchanged for any pair outside the table, for example content "0" or a count of
        // 5.
        String yf = "";
        // A null content throws NullPointerException here, after both print calls have already
        // run.
        if (content.equals("1") && underCount == 3)
        {
            yf = "guitar/C1.mp3";
        }
        else if (content.equals("2") && underCount == 3)
        {
            yf = "guitar/D1.mp3";
        }
        else if (content.equals("3") && underCount == 3)
        {
            yf = "guitar/E1.mp3";
        }
        else if (content.equals("4") && underCount == 3)
        {
            yf = "guitar/F1.mp3";
        }
        else if (content.equals("5") && underCount == 3)
        {
            yf = "guitar/G1.mp3";
        }
        else if (content.equals("6") && underCount == 3)
        {
            yf = "guitar/A1.mp3";
        }
        else if (content.equals("7") && underCount == 3)
        {
            yf = "guitar/B1.mp3";
        }


        else if (content.equals("1") && underCount == 2)
        {
            // Count 2, so "6" gives "guitar/A2.mp3".
            yf = "guitar/C2.mp3";
        }
        else if (content.equals("2") && underCount == 2)
        {
            yf = "guitar/D2.mp3";
        }
        else if (content.equals("3") && underCount == 2)
        {
            yf = "guitar/E2.mp3";
        }
        else if (content.equals("4") && underCount == 2)
        {
            yf = "guitar/F2.mp3";
        }
        else if (content.equals("5") && underCount == 2)
        {
            yf = "guitar/G2.mp3";
        }
        else if (content.equals("6") && underCount == 2)
        {
            yf = "guitar/A2.mp3";
        }
        else if (content.equals("7") && underCount == 2)
        {
            yf = "guitar/B2.mp3";
        }


        else if (content.equals("1") && underCount == 1)
        {
            yf = "guitar/C3.mp3";
        }
        else if (content.equals("2") && underCount == 1)
        {
            yf = "guitar/D3.mp3";
        }
        else if (content.equals("3") && underCount == 1)
        {
            yf = "guitar/E3.mp3";
        }
        else if (content.equals("4") && underCount == 1)
        {
            yf = "guitar/F3.mp3";
        }
        else if (content.equals("5") && underCount == 1)
        {
            yf = "guitar/G3.mp3";
        }
        else if (content.equals("6") && underCount == 1)
        {
            yf = "guitar/A3.mp3";
        }
        else if (content.equals("7") && underCount == 1)
        {
            yf = "guitar/B3.mp3";
        }

        else if (content.equals("1") && underCount == 0)
        {
            // Count 0 is reached only when both underCount and diyi are 0.
            yf = "guitar/C4.mp3";
        }
        else if (content.equals("2") && underCount == 0)
        {
            yf = "guitar/D4.mp3";
        }
        else if (content.equals("3") && underCount == 0)
        {
            yf = "guitar/E4.mp3";
        }
        else if (content.equals("4") && underCount == 0)
        {
            yf = "guitar/F4.mp3";
        }
        else if (content.equals("5") && underCount == 0)
        {
            yf = "guitar/G4.mp3";
        }
        else if (content.equals("6") && underCount == 0)
        {
            yf = "guitar/A4.mp3";
        }
        else if (content.equals("7") && underCount == 0)
        {
            yf = "guitar/B4.mp3";
        }

        else if (content.equals("1") && underCount == -1)
        {
            // Count -1, for example from underCount 0 with diyi 1.
            yf = "guitar/C5.mp3";
        }
        else if (content.equals("2") && underCount == -1)
        {
            yf = "guitar/D5.mp3";
        }
        else if (content.equals("3") && underCount == -1)
        {
            yf = "guitar/E5.mp3";
        }
        else if (content.equals("4") && underCount == -1)
        {
            yf = "guitar/F5.mp3";
        }
        else if (content.equals("5") && underCount == -1)
        {
            yf = "guitar/G5.mp3";
        }
        else if (content.equals("6") && underCount == -1)
        {
            yf = "guitar/A5.mp3";
        }
        else if (content.equals("7") && underCount == -1)
        {
            yf = "guitar/B5.mp3";
        }


        else if (content.equals("1") && underCount == -2)
        {
            yf = "guitar/C6.mp3";
        }
        else if (content.equals("2") && underCount == -2)
        {
            yf = "guitar/D6.mp3";
        }
        else if (content.equals("3") && underCount == -2)
        {
            yf = "guitar/E6.mp3";
        }
        else if (content.equals("4") && underCount == -2)
        {
            yf = "guitar/F6.mp3";
        }
        else if (content.equals("5") && underCount == -2)
        {
            yf = "guitar/G6.mp3";
        }
        else if (content.equals("6") && underCount == -2)
        {
            yf = "guitar/A6.mp3";
        }
        else if (content.equals("7") && underCount == -2)
        {
            yf = "guitar/B6.mp3";
        }


        else if (content.equals("1") && underCount == -3)
        {
            // Count -3 gives octave 7. Through the substitution this needs underCount 0 and diyi
            // 3.
            yf = "guitar/C7.mp3";
        }
        else if (content.equals("2") && underCount == -3)
        {
            yf = "guitar/D7.mp3";
        }
        else if (content.equals("3") && underCount == -3)
        {
            yf = "guitar/E7.mp3";
        }
        else if (content.equals("4") && underCount == -3)
        {
            yf = "guitar/F7.mp3";
        }
        else if (content.equals("5") && underCount == -3)
        {
            yf = "guitar/G7.mp3";
        }
        else if (content.equals("6") && underCount == -3)
        {
            yf = "guitar/A7.mp3";
        }
        else if (content.equals("7") && underCount == -3)
        {
            yf = "guitar/B7.mp3";
        }

        else if (content.equals("6") && underCount == 4)
        {
            // Count 4 here needs underCount 4, or underCount 0 with diyi -4. Only "6" and "7" are
            // listed for it.
            yf = "guitar/A0.mp3";
        }
        else if (content.equals("7") && underCount == 4)
        {
            yf = "guitar/B0.mp3";
        }
        else if (content.equals("1") && underCount == -4)
        {
            // Count -4 gives octave 8, and only for "1".
            yf = "guitar/C8.mp3";
        }

        // Never null: the result is "" or one of the listed path literals.
        return yf;
    }
}
