/*
 * Maps one numbered-notation note, given as a digit string and its dot counts, to a letter name
 * with an octave digit. It does this through a single if/else-if chain. The dot counts are first
 * folded into one signed count. The chain then tests each digit against each count from 3 down to
 * -3 and stops at the first match. For counts in that range, the name equals the stem of the file
 * path YinUtils builds for the same digit and count, such as "C4" against "guitar/C4.mp3".
 */
package com.obdato.jianpu.utils;

import com.obdato.jianpu.bean.JpEditBean;

/**
 * Turns a numbered-notation note into a letter-and-octave name by checking every digit and
 * octave-dot pair the chain knows about.
 */
public class YFUtils
{
    /**
     * Returns the empty string when the line text is anything other than "1" to "7" or the
     * dot count is outside -3 to 3, so callers must treat "" as no name. A null line text
     * throws NullPointerException from the first equals call.
     */
    public static String convertName(JpEditBean.Note note)
    {
        // Every branch below is an else-if, so at most one assignment runs. In the folding step
        // that follows, the bottom dots win whenever they are non-zero and the top dots are
        // ignored. With bottom 1 and top 2 the count is 1, giving "C3" for "1". With bottom 0 and
        // top 2 it is -2, giving "C6".
        String yf = "";
        // The octave count comes from the dots, as in YinUtils: dots below count up, above down.
        int underCount = note.getBottomDian() != 0 ? note.getBottomDian() : 0 - note.getTopDian();

        // Digits 1 to 7 map to the letters C, D, E, F, G, A, B in that order. The dot count
        // chooses the octave digit, and higher counts give lower digits. For example, "1" with 3
        // gives "C1" and "6" with 0 gives "A4".
        if (note.getLineText().equals("1") && underCount == 3)
        {
            // Count 3, the largest count handled here, gives octave digit 1. In every group the
            // octave digit is 4 minus the count.
            yf = "C1";
        }
        else if (note.getLineText().equals("2") && underCount == 3)
        {
            yf = "D1";
        }
        else if (note.getLineText().equals("3") && underCount == 3)
        {
            yf = "E1";
        }
        else if (note.getLineText().equals("4") && underCount == 3)
        {
            yf = "F1";
        }
        else if (note.getLineText().equals("5") && underCount == 3)
        {
            yf = "G1";
        }
        else if (note.getLineText().equals("6") && underCount == 3)
        {
            yf = "A1";
        }
        else if (note.getLineText().equals("7") && underCount == 3)
        {
            yf = "B1";
        }


        else if (note.getLineText().equals("1") && underCount == 2)
        {
            // Count 2: 4 - 2 gives octave 2, so "4" becomes "F2".
            yf = "C2";
        }
        else if (note.getLineText().equals("2") && underCount == 2)
        {
            yf = "D2";
        }
        else if (note.getLineText().equals("3") && underCount == 2)
        {
            yf = "E2";
        }
        else if (note.getLineText().equals("4") && underCount == 2)
        {
            yf = "F2";
        }
        else if (note.getLineText().equals("5") && underCount == 2)
        {
            yf = "G2";
        }
        else if (note.getLineText().equals("6") && underCount == 2)
        {
            yf = "A2";
        }
        else if (note.getLineText().equals("7") && underCount == 2)
        {
            yf = "B2";
        }


        else if (note.getLineText().equals("1") && underCount == 1)
        {
            // Count 1, a single bottom dot, gives octave 3, so "7" becomes "B3".
            yf = "C3";
        }
        else if (note.getLineText().equals("2") && underCount == 1)
        {
            yf = "D3";
        }
        else if (note.getLineText().equals("3") && underCount == 1)
        {
            yf = "E3";
        }
        else if (note.getLineText().equals("4") && underCount == 1)
        {
            yf = "F3";
        }
        else if (note.getLineText().equals("5") && underCount == 1)
        {
            yf = "G3";
        }
        else if (note.getLineText().equals("6") && underCount == 1)
        {
            yf = "A3";
        }
        else if (note.getLineText().equals("7") && underCount == 1)
        {
            yf = "B3";
        }

        else if (note.getLineText().equals("1") && underCount == 0)
        {
            // Count 0 is reached only when both the bottom and the top dot counts are zero, and it
            // gives octave 4.
            yf = "C4";
        }
        else if (note.getLineText().equals("2") && underCount == 0)
        {
            yf = "D4";
        }
        else if (note.getLineText().equals("3") && underCount == 0)
        {
            yf = "E4";
        }
        else if (note.getLineText().equals("4") && underCount == 0)
        {
            yf = "F4";
        }
        else if (note.getLineText().equals("5") && underCount == 0)
        {
            yf = "G4";
        }
        else if (note.getLineText().equals("6") && underCount == 0)
        {
            yf = "A4";
        }
        else if (note.getLineText().equals("7") && underCount == 0)
        {
            yf = "B4";
        }

        else if (note.getLineText().equals("1") && underCount == -1)
        {
            // Count -1 comes from one top dot with no bottom dots and gives octave 5.
            yf = "C5";
        }
        else if (note.getLineText().equals("2") && underCount == -1)
        {
            yf = "D5";
        }
        else if (note.getLineText().equals("3") && underCount == -1)
        {
            yf = "E5";
        }
        else if (note.getLineText().equals("4") && underCount == -1)
        {
            yf = "F5";
        }
        else if (note.getLineText().equals("5") && underCount == -1)
        {
            yf = "G5";
        }
        else if (note.getLineText().equals("6") && underCount == -1)
        {
            yf = "A5";
        }
        else if (note.getLineText().equals("7") && underCount == -1)
        {
            yf = "B5";
        }


        else if (note.getLineText().equals("1") && underCount == -2)
        {
            // Count -2, two top dots and no bottom dots, gives octave 6.
            yf = "C6";
        }
        else if (note.getLineText().equals("2") && underCount == -2)
        {
            yf = "D6";
        }
        else if (note.getLineText().equals("3") && underCount == -2)
        {
            yf = "E6";
        }
        else if (note.getLineText().equals("4") && underCount == -2)
        {
            yf = "F6";
        }
        else if (note.getLineText().equals("5") && underCount == -2)
        {
            yf = "G6";
        }
        else if (note.getLineText().equals("6") && underCount == -2)
        {
            yf = "A6";
        }
        else if (note.getLineText().equals("7") && underCount == -2)
        {
            yf = "B6";
        }


        else if (note.getLineText().equals("1") && underCount == -3)
        {
            // Count -3 gives octave 7, the highest here. YinUtils also accepts -4 for "1", but
            // this chain has no such branch, so four top dots on "1" yield no name.
            yf = "C7";
        }
        else if (note.getLineText().equals("2") && underCount == -3)
        {
            yf = "D7";
        }
        else if (note.getLineText().equals("3") && underCount == -3)
        {
            yf = "E7";
        }
        else if (note.getLineText().equals("4") && underCount == -3)
        {
            yf = "F7";
        }
        else if (note.getLineText().equals("5") && underCount == -3)
        {
            yf = "G7";
        }
        else if (note.getLineText().equals("6") && underCount == -3)
        {
            yf = "A7";
        }
        else if (note.getLineText().equals("7") && underCount == -3)
        {
            yf = "B7";
        }

        // Four bottom dots on "6" or "7" also reach here with yf still empty, while YinUtils maps
        // those same pairs to A0 and B0 files. The result is never null: it is "" or one of the
        // listed names.
        return yf;
    }


}
