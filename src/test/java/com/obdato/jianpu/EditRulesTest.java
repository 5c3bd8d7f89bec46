/*
 * Plain JUnit tests, with no Android runner, for the editor presenter's list rules, run on a blank
 * 4/4 score from getInitData, plus the score text codec, note timing and sound file naming. The
 * presenter is built with null arguments and only its list methods are called. Each method takes
 * the whole note list, finds the selected entry through the Note flags set by select, and edits
 * the list in place. Counts below follow from the blank layout: a header at 0 and bar lines at 1,
 * 6 and 11, four notes in each bar.
 */
package com.obdato.jianpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdato.jianpu.bean.JpEditBean;
import com.obdato.jianpu.bean.KeyBordWhiteBean;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.mvp.persenter.activity.EditJpActivityPersenter;
import com.obdato.jianpu.utils.ConvertJson;
import com.obdato.jianpu.utils.IntralTimeUtil;
import com.obdato.jianpu.utils.YinUtils;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.List;

/**
 * The editor presenter's bar, repeat and tie rules, the score text and note lengths.
 */
public class EditRulesTest {
    /**
     * Built with nulls; none of the methods called here reach those arguments in these tests.
     */
    private final EditJpActivityPersenter p = new EditJpActivityPersenter(null, null);
    private List<JpEditBean.Note> notes;

    @Before
    public void setUp() {
        // The bar length is read from the static Constant.partCount, so it is set to 4 before the
        // blank 4/4 list is built.
        Constant.partCount = 4;
        notes = p.getInitData("4", "4");
    }

    /**
     * The presenter finds its position from the one entry flagged selected, so every other flag is
     * cleared first.
     */
    private void select(int i) {
        for (JpEditBean.Note n : notes) {
            n.setSelected(false);
        }
        notes.get(i).setSelected(true);
    }

    @Test
    public void barsInsideRepeatAndTieCopyTheirMarks() {
        // The bar line at 6 carries fang 2 and the bar line at 11 a tie mark, before a bar is
        // added to the left of the bar holding 8.
        notes.get(6).setFangState(2);
        notes.get(11).setYyxState("0-1-0");
        select(8);
        p.addLeftXj(notes);
        // One bar of 4/4 adds five entries, 12 to 17; the new bar takes 2 from the line at 6 but
        // not the tie, which now sits at 16.
        assertEquals(17, notes.size());
        assertTrue(notes.get(6).isPart());
        assertEquals(2, notes.get(7).getFangState());
        assertEquals("0-0-0", notes.get(7).getYyxState());
        // Adding a bar to the right of 13 gives 22 entries; the new bar copies the tie "0-1-0"
        // from 16 but not a fang state.
        select(13);
        p.addRighttXj(notes);
        assertEquals(22, notes.size());
        assertEquals("0-1-0", notes.get(17).getYyxState());
        assertEquals(0, notes.get(17).getFangState());
        assertTrue(notes.get(21).isPart());
        // homeStart, run with 18 selected, changes the 3 set on the bar line at 16 into 2.
        notes.get(16).setFangState(3);
        select(18);
        p.homeStart(notes);
        assertEquals(2, notes.get(16).getFangState());
    }

    @Test
    public void barsAddedBesideARepeatsOuterBarLinesJoinIt() {
        // A repeat spanning the lines at 1 and 6; a bar added beside 6 turns that line into 2, the
        // new line at 7 also gets 2, and the old end moves on as 3 at 11.
        notes.get(1).setFangState(1);
        notes.get(6).setFangState(3);
        select(8);
        p.addLeftXj(notes);
        assertEquals(2, notes.get(6).getFangState());
        assertEquals(2, notes.get(7).getFangState());
        assertEquals(3, notes.get(11).getFangState());
        notes = p.getInitData("4", "4");
        notes.get(6).setFangState(1);
        notes.get(11).setFangState(3);
        select(3);
        p.addRighttXj(notes);
        assertEquals(2, notes.get(7).getFangState());
        assertEquals(2, notes.get(11).getFangState());
    }

    @Test
    public void aShortLastBarIsCheckedAndDeletedUpToItsBarLine() {
        // Dropping two notes leaves a last bar of only 7 and 8 with its line at 9.
        notes.remove(10);
        notes.remove(9);
        select(7);
        // -1 means the delete is allowed; deleting removes 7 up to its bar line, leaving seven
        // entries with a bar line last at 6.
        assertEquals(-1, p.isDeleteXj(notes));
        p.deleteXj(notes);
        assertEquals(7, notes.size());
        assertTrue(notes.get(6).isPart());
    }

    @Test
    public void deleteBarRefusedOverMarks() {
        // With 3 selected, fang 1 at 1 plus a tie mark at 4 gives 2; a further tie mark at 5 gives
        // 3; with 8 selected and fang 3 on 6 the result is 1.
        select(3);
        notes.get(1).setFangState(1);
        notes.get(4).setYyxState("0-0-1");
        assertEquals(2, p.isDeleteXj(notes));
        notes.get(5).setYyxState("1-0-0");
        assertEquals(3, p.isDeleteXj(notes));
        select(8);
        notes.get(6).setFangState(3);
        assertEquals(1, p.isDeleteXj(notes));
    }

    @Test
    public void repeatClearedFromItsEndAndBarTexts() {
        notes.get(1).setFangState(1);
        notes.get(6).setFangState(2);
        notes.get(11).setFangState(3);
        // Clearing from the end at 11 walks back through the 2 at 6 to the 1 at 1 and zeroes all
        // three, so their sum is 0.
        p.clearXfz(notes, 11, "xfz");
        assertEquals(0, notes.get(1).getFangState() + notes.get(6).getFangState() + notes.get(11).getFangState());
        // an end with no start before it clears itself alone
        notes.get(6).setFangState(2);
        notes.get(11).setFangState(3);
        p.clearXfz(notes, 11, "xfz");
        assertEquals(2, notes.get(6).getFangState());
        assertEquals(0, notes.get(11).getFangState());
        select(3);
        // With 3 selected the text goes on the bar line at 6, the line closing that bar.
        p.setEndPart(notes, "dxc");
        assertEquals("dxc", notes.get(6).getPartText());
    }

    @Test
    public void scoreTextRoundTripsEveryField() {
        // a note with every field set, then a bar line
        String text = "题@曲@词@6/8@120@Eb@G$啊@b@5@1@2@3@1@2@0@1@xx@2@1-1-1@3@1@2@1@1@1$@@0@0@0@0@0@0@1@0@@0@0-0-0@@0@0@0@0@0";
        // Fields are split on @ and entries on $: the header's seven fields, one note and a bar
        // line make two notes.
        JpEditBean bean = ConvertJson.encodeStringToBean(text);
        assertEquals(2, bean.getNotes().size());
        assertEquals(text, ConvertJson.encodeBeanToString(bean));
    }

    @Test
    public void noteLengths() {
        // an eighth-note beat makes a plain note two beats; without a speed 72 is taken
        assertEquals(2000, IntralTimeUtil.getTime("8", 0, "60", 0, 0));
        // 60000 ms over 72 beats is 833.3, returned as 833.
        assertEquals(833, IntralTimeUtil.getTime("4", 0, "", 0, 0));
    }

    @Test
    public void theLowestGSoundsInTheLowestOctave() {
        // Both the bean form and the plain form of the call give the same name, and that asset
        // must exist under src/main/assets.
        assertEquals("guitar/G1.mp3", YinUtils.convertMusicName(new KeyBordWhiteBean("5", 3, true)));
        assertEquals("guitar/G1.mp3", YinUtils.convertMusicName("5", 3, 0));
        assertTrue(new File("src/main/assets/guitar/G1.mp3").isFile());
    }
}
