package com.obdato.jianpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdato.jianpu.bean.HeaderBean;
import com.obdato.jianpu.bean.JpEditBean;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.mvp.persenter.activity.EditJpActivityPersenter;
import com.obdato.jianpu.utils.ConvertJson;
import com.obdato.jianpu.utils.GsonUtil;
import com.obdato.jianpu.utils.IntralTimeUtil;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/**
 * The editor presenter's bar, repeat, tie and lyric rules, the score text and note lengths.
 */
public class EditRulesTest {
    private final EditJpActivityPersenter p = new EditJpActivityPersenter(null, null);
    private List<JpEditBean.Note> notes;

    @Before
    public void setUp() {
        Constant.partCount = 4;
        notes = p.getInitData("4", "4");
    }

    private void select(int i) {
        for (JpEditBean.Note n : notes) {
            n.setSelected(false);
        }
        notes.get(i).setSelected(true);
    }

    @Test
    public void barsInsideRepeatAndTieCopyTheirMarks() {
        notes.get(6).setFangState(2);
        notes.get(11).setYyxState("0-1-0");
        select(8);
        p.addLeftXj(notes);
        assertEquals(17, notes.size());
        assertTrue(notes.get(6).isPart());
        assertEquals(2, notes.get(7).getFangState());
        assertEquals("0-0-0", notes.get(7).getYyxState());
        select(13);
        p.addRighttXj(notes);
        assertEquals(22, notes.size());
        assertEquals("0-1-0", notes.get(17).getYyxState());
        assertEquals(0, notes.get(17).getFangState());
        assertTrue(notes.get(21).isPart());
        notes.get(16).setFangState(3);
        select(18);
        p.homeStart(notes);
        assertEquals(2, notes.get(16).getFangState());
    }

    @Test
    public void deleteBarRefusedOverMarks() {
        select(3);
        assertEquals(-1, p.isDeleteXj(notes));
        notes.get(1).setFangState(1);
        notes.get(4).setYyxState("0-0-1");
        assertEquals(2, p.isDeleteXj(notes));
        notes.get(5).setYyxState("1-0-0");
        assertEquals(3, p.isDeleteXj(notes));
        select(8);
        notes.get(6).setFangState(3);
        assertEquals(1, p.isDeleteXj(notes));
        notes.get(6).setFangState(0);
        p.deleteXj(notes);
        assertEquals(7, notes.size());
        assertTrue(notes.get(1).isPart() && notes.get(6).isPart());
    }

    @Test
    public void repeatClearedFromItsEndAndBarTexts() {
        notes.get(1).setFangState(1);
        notes.get(6).setFangState(2);
        notes.get(11).setFangState(3);
        p.clearXfz(notes, 11, "xfz");
        assertEquals(0, notes.get(1).getFangState() + notes.get(6).getFangState() + notes.get(11).getFangState());
        select(3);
        p.setEndPart(notes, "dxc");
        assertEquals("dxc", notes.get(6).getPartText());
    }

    @Test
    public void lyricsSpreadOverNotesOnly() {
        p.setGcAll(notes, "春眠不觉晓处");
        assertEquals("", notes.get(0).getText());
        assertEquals("春", notes.get(2).getText());
        assertEquals("晓", notes.get(7).getText());
        assertEquals("", notes.get(6).getText());
        assertEquals("", notes.get(10).getText());
        assertEquals("春眠不觉晓处", p.getGcAll(notes));
        p.setGcAll(notes, "ab");
        assertEquals("ab", p.getGcAll(notes));
        assertEquals("", notes.get(4).getText());
    }

    @Test
    public void scoreTextRoundTripsEveryField() {
        JpEditBean bean = new JpEditBean();
        bean.setTitle("题");
        bean.setComposer("曲");
        bean.setLyricist("词");
        bean.setJz("6/8");
        bean.setSpeed("120");
        bean.setDs("Eb");
        bean.setXd("G");
        JpEditBean.Note head = new JpEditBean.Note();
        head.setHeaderBean(new HeaderBean());
        JpEditBean.Note n = new JpEditBean.Note("啊", "5", 1, 2, 3, 1, false, 2, "1-1-1");
        n.setText1("b");
        n.setRightLineCount(2);
        n.setShowHalf(true);
        n.setPartText("xx");
        n.setAppoggiaturaText("3");
        n.setAppoggiaturaTop(1);
        n.setAppoggiaturaBottom(2);
        n.setAppoggiaturaShowHalf(true);
        n.setAppoggiaturaSelected(true);
        n.setSelected(true);
        bean.setNotes(new java.util.ArrayList<>(List.of(head, n, new JpEditBean.Note("", "0", 0, 0, 0, 0, true))));
        String text = ConvertJson.encodeBeanToString(bean);
        assertTrue(text.contains("@") && text.contains("$"));
        JpEditBean back = ConvertJson.encodeStringToBean(text);
        assertEquals(2, back.getNotes().size());
        bean.getNotes().remove(0);
        assertEquals(GsonUtil.beanToString(bean), GsonUtil.beanToString(back));
    }

    @Test
    public void noteLengths() {
        assertEquals(1000, IntralTimeUtil.getTime("4", 0, "60", 0, 0));
        assertEquals(500, IntralTimeUtil.getTime("4", 1, "60", 0, 0));
        assertEquals(125, IntralTimeUtil.getTime("4", 3, "60", 0, 0));
        assertEquals(3000, IntralTimeUtil.getTime("4", 0, "60", 2, 0));
        assertEquals(1500, IntralTimeUtil.getTime("4", 0, "60", 0, 1));
        assertEquals(750, IntralTimeUtil.getTime("4", 1, "60", 0, 1));
        assertEquals(2000, IntralTimeUtil.getTime("8", 0, "60", 0, 0));
        assertEquals(500, IntralTimeUtil.getTime("4", 0, "120", 0, 0));
        assertEquals(833, IntralTimeUtil.getTime("4", 0, "", 0, 0));
    }
}
