/*
 * Robolectric tests that drive EditJpActivity only through its views, as a user would. The score
 * in "dtjp.txt" is written before the activity is built, and the editor opens from that file; the
 * tests then read the adapter's note list, the header bean, toasts and popups. Helpers find item
 * views in the editor's RecyclerViews, scroll when a position is not yet laid out, and advance the
 * paused main looper by 50 ms after each click. Constant.partCount and Constant.musicLoad are
 * static and changed by the editor and by job31, so both are reset before every test. Keyboard and
 * tool lists are addressed by item position.
 */
package com.obdato.jianpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.obdato.jianpu.adapter.FirstEditAdapter;
import com.obdato.jianpu.bean.HeaderBean;
import com.obdato.jianpu.bean.JpEditBean;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.ui.EditJpActivity;
import com.obdato.jianpu.ui.customview.wheelview.WheelView;
import com.obdato.jianpu.utils.ConvertJson;
import com.obdato.jianpu.utils.FileUtils;
import com.obdato.jianpu.utils.IntralTimeUtil;
import com.obdato.jianpu.utils.MapUtils;
import com.obdato.jianpu.utils.ThreadPoolController;
import com.telsanix.main.R;
import com.telsanix.main.TestUtil;
import com.telsanix.main.ui.MineWebViewActvivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import backend.BackendServer;

/**
 * Jobs 26-34: the score editor driven through its views.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /** Header 歌/甲/乙 3/4 speed 96 原调 D 选调 E; a bar, "5'" with one underline and lyric 啊, a flat "3." with a dash, a bar. */
    static final String SCORE = "歌@甲@乙@3/4@96@D@E$@@0@0@0@0@0@0@1@0@@0@0-0-0@@0@0@0@0@0"
            + "$啊@@5@1@0@1@0@0@0@0@@0@0-0-0@@0@0@0@0@0$@@3@0@0@0@1@1@0@1@@0@0-0-0@@0@0@0@0@0$@@0@0@0@0@0@0@1@0@@0@0-0-0@@0@0@0@0@0";
    /**
     * Set by open and replaced on each reopen: the activity, its score list and that list's
     * adapter.
     */
    private EditJpActivity a;
    private RecyclerView rv;
    private FirstEditAdapter adapter;

    @Before
    public void setUp() {
        // Opening a 3/4 score leaves partCount at 3, so it is put back to 4 before each test.
        Constant.partCount = 4;
        // With musicLoad true the play button needs no sound loading; job31 sets it false to see
        // the button wait for the sounds.
        Constant.musicLoad = true;
    }

    private void open(String text) {
        // null skips writing, so the editor reads whatever the file holds: job26 writes "" first
        // to get a blank score, job32 reopens to read what save wrote.
        if (text != null) {
            FileUtils.saveToFile(RuntimeEnvironment.getApplication(), text, "dtjp.txt");
        }
        a = Robolectric.buildActivity(EditJpActivity.class).setup().get();
        rv = a.findViewById(R.id.activity_jp_edit_recycle);
        adapter = (FirstEditAdapter) rv.getAdapter();
        // With no item animator, changed items are rebound at once instead of through animations
        // while tests look them up.
        rv.setItemAnimator(null);
        // The list can fill after setup returns, so its first items are polled for before any tap.
        assertTrue(TestUtil.waitFor(() -> adapter.getItemCount() > 0));
        idle();
    }

    private static void idle() {
        // Robolectric's main looper is paused, so posted work runs only when time is advanced; 50
        // ms is enough for each click's follow-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private List<JpEditBean.Note> notes() {
        return adapter.getData();
    }

    private HeaderBean header() {
        return notes().get(0).getHeaderBean();
    }

    /** Item view at position of the list with the given id (shown in a's window). */
    private View item(int list, int position) {
        RecyclerView r = a.findViewById(list);
        idle();
        // A view holder exists only for laid-out positions, so an off-screen one is scrolled to
        // and laid out first.
        if (r.findViewHolderForAdapterPosition(position) == null) {
            r.scrollToPosition(position);
            idle();
        }
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private void tap(int list, int position, int id) {
        View item = item(list, position);
        (id == 0 ? item : item.findViewById(id)).performClick();
        idle();
    }

    private void select(int position) {
        tap(R.id.activity_jp_edit_recycle, position, 0);
    }

    private static PopupWindow pop() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the wheel popup with the header view id, turns it to index and confirms. */
    private void wheel(int headerView, int index) {
        tap(R.id.activity_jp_edit_recycle, 0, headerView);
        View pop = pop().getContentView();
        ((WheelView) pop.findViewById(R.id.pop_window_wheel)).setValue(index);
        pop.findViewById(R.id.pop_window_confirm).performClick();
        idle();
    }

    @Test
    public void job26OpenReadsFileOrBlankScore() {
        // SCORE gives five entries: header, bar line, two notes, bar line; its 3/4 sets partCount
        // to 3.
        open(SCORE);
        assertEquals(5, notes().size());
        assertEquals("歌", header().getTitle());
        assertEquals("3", header().getJz1());
        assertEquals(3, Constant.partCount);
        assertEquals("D", header().getYd());
        assertEquals("E", header().getXd());
        JpEditBean.Note n = notes().get(2);
        assertEquals("5", n.getLineText());
        assertEquals(1, n.getTopDian());
        assertEquals("啊", n.getText());
        // The "3" note is shown with its flat half.
        assertTrue(notes().get(3).isShowHalf());
        assertTrue(TestUtil.texts(rv).containsAll(List.of("歌", "原调:1=D", "选调:1=E", "速度:96", "5", "3", "啊")));
        a.finish();
        FileUtils.saveToFile(RuntimeEnvironment.getApplication(), "", "dtjp.txt");
        open(null);
        // An empty file opens the blank score: 12 entries in 4/4 with bar lines at 1, 6 and 11.
        assertEquals(12, notes().size());
        assertEquals("4", header().getJz1());
        assertTrue(notes().get(1).isPart() && notes().get(6).isPart() && notes().get(11).isPart());
    }

    @Test
    public void job27HeaderFieldsAndWheel() {
        open(null);
        ((EditText) item(R.id.activity_jp_edit_recycle, 0).findViewById(R.id.adapter_header_title)).setText("新歌");
        assertEquals("新歌", header().getTitle());
        // Wheel indices map to choices by position: ds 2 is D, xd 5 is F, speed 20 is 60.
        wheel(R.id.adapter_header_ds, 2);
        assertEquals("D", header().getYd());
        wheel(R.id.adapter_header_xd, 5);
        assertEquals("F", header().getXd());
        wheel(R.id.adapter_header_speed, 20);
        assertEquals("60", header().getSpeed());
        assertTrue(TestUtil.texts(rv).containsAll(List.of("原调:1=D", "选调:1=F", "速度:60")));
        // Choosing 3 beats rebuilds the blank list as ten entries, with bar lines at 1, 5 and 9.
        wheel(R.id.adapter_header_jz_all, 1);
        assertEquals(3, Constant.partCount);
        assertEquals("3", header().getJz1());
        assertEquals(10, notes().size());
        assertTrue(notes().get(5).isPart() && notes().get(9).isPart());
    }

    @Test
    public void job28NotesKeysAndGuards() {
        open(null);
        // A key with nothing selected is refused; a duration key with a bar line selected is
        // refused too.
        tap(R.id.guitar_input_white_recycle, 23, R.id.adapter_keybord_white_bg);
        assertEquals("请选中要修改的音符", toast());
        select(1);
        tap(R.id.guitar_input_recycle, 5, 0);
        assertEquals("无法操作小节", toast());
        select(2);
        // White key 22 gives "7" with a low dot; black key 23 then gives "2" with no dot and the
        // half shown.
        tap(R.id.guitar_input_white_recycle, 22, R.id.adapter_keybord_white_bg);
        JpEditBean.Note n = notes().get(2);
        assertEquals("7", n.getLineText());
        assertEquals(1, n.getBottomDian());
        tap(R.id.guitar_input_black_recycle, 23, R.id.adapter_keybord_black_bg);
        assertEquals("2", n.getLineText());
        assertEquals(0, n.getBottomDian());
        assertTrue(n.isShowHalf());
        // Tool keys 5 and 2, then the float button, leave two underlines, one right line and a
        // right dot; key 3 clears both kinds of line.
        tap(R.id.guitar_input_recycle, 5, 0);
        tap(R.id.guitar_input_recycle, 2, 0);
        click(R.id.activity_jp_edit_yf_float);
        assertEquals(2, n.getUnderLine());
        assertEquals(1, n.getRightLineCount());
        assertEquals(1, n.getRightDian());
        tap(R.id.guitar_input_recycle, 3, 0);
        assertEquals(0, n.getUnderLine() + n.getRightLineCount());
        // Add inserts a note after the selected one and selects it, 12 to 13; delete takes it out
        // again.
        click(R.id.activity_jp_edit_yf_add);
        assertEquals(13, notes().size());
        assertTrue(notes().get(3).isSelected());
        click(R.id.activity_jp_edit_yf_delete);
        assertEquals(12, notes().size());
        select(2);
        // The grace note starts as "0" and is selected, so white key 25 changes it to "3" and
        // leaves the main note "2".
        click(R.id.activity_jp_edit_yiyin);
        assertEquals("0", n.getAppoggiaturaText());
        assertTrue(n.isAppoggiaturaSelected());
        tap(R.id.guitar_input_white_recycle, 25, R.id.adapter_keybord_white_bg);
        assertEquals("3", n.getAppoggiaturaText());
        assertEquals("2", n.getLineText());
        // While the grace note is selected, both duration key 0 and delete are refused with the
        // grace note message.
        tap(R.id.guitar_input_recycle, 0, 0);
        assertEquals("无法操作倚音", toast());
        click(R.id.activity_jp_edit_yf_delete);
        assertEquals("无法操作倚音", toast());
        select(3);
        tap(R.id.guitar_input_recycle, 0, 0);
        assertEquals("0", notes().get(3).getLineText());
    }

    @Test
    public void job29BarsRepeatsAndTies() {
        open(null);
        // Input tab 0 shows the bar tools; tool 1 adds a bar to the right of the selected bar,
        // tool 0 to its left, five entries each.
        tap(R.id.activity_jp_edit_input, 0, 0);
        select(3);
        tap(R.id.guitar_xj_recycle, 1, 0);
        assertEquals(17, notes().size());
        assertTrue(notes().get(11).isPart() && notes().get(16).isPart());
        tap(R.id.guitar_xj_recycle, 0, 0);
        assertEquals(22, notes().size());
        assertTrue(notes().get(1).isPart() && notes().get(6).isPart());
        select(8);
        tap(R.id.guitar_xj_recycle, 3, 0);
        assertEquals(1, notes().get(6).getFangState());
        tap(R.id.guitar_xj_recycle, 2, 0);
        assertEquals("请选择重复结束", toast());
        select(13);
        // Tool 4 on 13 closes the repeat, with 2 on 9 and 3 on 16; the start inside the bar at 8
        // then stops that bar's delete.
        tap(R.id.guitar_xj_recycle, 4, 0);
        assertEquals(2, notes().get(9).getFangState());
        assertEquals(3, notes().get(16).getFangState());
        select(8);
        tap(R.id.guitar_xj_recycle, 2, 0);
        assertEquals("包含重复开始,禁止删除", toast());
        select(18);
        // Tool 5 marks the tie start at 18; an end at 17 is refused, and an end at 20 marks 18, 19
        // and 20 as asserted.
        tap(R.id.guitar_xj_recycle, 5, 0);
        select(17);
        tap(R.id.guitar_xj_recycle, 6, 0);
        assertEquals("延音线结束位于延音线开始的后面", toast());
        select(20);
        tap(R.id.guitar_xj_recycle, 6, 0);
        assertEquals("0-0-1", notes().get(18).getYyxState());
        assertEquals("0-1-0", notes().get(19).getYyxState());
        assertEquals("1-0-0", notes().get(20).getYyxState());
        // Deleting the bar holding 2 is allowed and takes out five entries, 22 to 17.
        select(2);
        tap(R.id.guitar_xj_recycle, 2, 0);
        assertEquals(17, notes().size());
        select(1);
        // On the bar line at 1, tools 8 and 11 set its text to "dxcxd", then "x"; tool 0 is
        // refused on a bar line; tool 12 clears the repeat at 1 and 11.
        tap(R.id.guitar_xj_recycle, 8, 0);
        assertEquals("dxcxd", notes().get(1).getPartText());
        tap(R.id.guitar_xj_recycle, 11, 0);
        assertEquals("x", notes().get(1).getPartText());
        tap(R.id.guitar_xj_recycle, 0, 0);
        assertEquals("小节无法进行此操作", toast());
        select(1);
        tap(R.id.guitar_xj_recycle, 12, 0);
        assertEquals(0, notes().get(1).getFangState());
        assertEquals(0, notes().get(11).getFangState());
    }

    @Test
    public void job29TheBackendsScoresTakeBarsInTheirFirstBar() throws Exception {
        // Scores in the backend's scores.json that have a text field are each opened, given a bar
        // to the left of entry 2 (five more entries) and then that bar deleted, back to the first
        // size.
        for (JsonElement score : BackendServer.data("scores.json").getAsJsonArray()) {
            if (!score.getAsJsonObject().has("text")) continue;
            open(score.getAsJsonObject().get("text").getAsString());
            int size = notes().size();
            tap(R.id.activity_jp_edit_input, 0, 0);
            select(2);
            tap(R.id.guitar_xj_recycle, 0, 0);
            assertEquals(size + 5, notes().size());
            select(2);
            tap(R.id.guitar_xj_recycle, 2, 0);
            assertEquals(size, notes().size());
            a.finish();
        }
    }

    @Test
    public void job30Lyrics() {
        open(null);
        // Input tab 1 is the lyric editor; its characters go to notes in order and skip bar lines,
        // so 四 lands on 5, 五 on 7, and 8 is left empty.
        tap(R.id.activity_jp_edit_input, 1, 0);
        EditText gc = a.findViewById(R.id.guitar_gc_edit);
        gc.setText("一二三四五");
        assertEquals("一", notes().get(2).getText());
        assertEquals("四", notes().get(5).getText());
        assertEquals("五", notes().get(7).getText());
        assertEquals("", notes().get(8).getText());
        // Markup tags are removed, and @ and $, the separators of the score text, are dropped from
        // lyrics.
        gc.setText("<b>ab</b>");
        assertEquals("ab", gc.getText().toString());
        gc.setText("c@d$e");
        assertEquals("cde", gc.getText().toString());
        assertEquals("e", notes().get(4).getText());
        // The sync button writes the lyric text onto the notes again, replacing the "x" set by
        // hand with "c".
        notes().get(2).setText("x");
        click(R.id.guitar_gc_synchronization);
        assertEquals("c", notes().get(2).getText());
    }

    @Test
    public void job31PlayInTime() {
        // Sound loading from earlier tests may still run on the shared pool, so the test waits for
        // it to go idle before turning musicLoad off.
        ThreadPoolExecutor pool = ReflectionHelpers.getField(ThreadPoolController.getInstance(), "pool");
        assertTrue(TestUtil.waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty()));
        Constant.musicLoad = false;
        open(SCORE);
        View play = a.findViewById(R.id.activity_edit_play);
        assertEquals(View.INVISIBLE, play.getVisibility());
        MapUtils.getInstance().init(RuntimeEnvironment.getApplication());
        assertTrue(TestUtil.waitFor(() -> play.getVisibility() == View.VISIBLE));
        // The shadow SoundPool's record of played sounds; counting entries shows each note's sound
        // being played once as the note is reached.
        List<?> played = ReflectionHelpers.getField(shadowOf((SoundPool) ReflectionHelpers.getField(MapUtils.getInstance(), "soundPool")), "playedSounds");
        int before = played.size();
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notes().get(2).isSelected());
        assertEquals(before + 1, played.size());
        // The first note's length, computed the way the editor times it; just before it ends note
        // 2 is still selected, and 40 ms later note 3 is selected with a second sound.
        long first = IntralTimeUtil.getTime("4", 1, "96", 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(first - 20));
        assertTrue(notes().get(2).isSelected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertFalse(notes().get(2).isSelected());
        assertTrue(notes().get(3).isSelected());
        assertEquals(before + 2, played.size());
        // After note 3's length playing stops: the play button is off, no third sound is played
        // and no note is selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IntralTimeUtil.getTime("4", 0, "96", 1, 1)));
        assertFalse(play.isSelected());
        assertEquals(before + 2, played.size());
        assertFalse(notes().get(3).isSelected());
    }

    @Test
    public void job32SaveChecksAndWrites() {
        open(null);
        // Save checks the header fields in order, title, composer, lyricist, and shows the first
        // empty one's message.
        click(R.id.activity_jp_edit_save);
        assertEquals("乐谱名不能为空", toast());
        View head = item(R.id.activity_jp_edit_recycle, 0);
        ((EditText) head.findViewById(R.id.adapter_header_title)).setText("春@$");
        ((EditText) head.findViewById(R.id.adapter_header_zq)).setText("");
        click(R.id.activity_jp_edit_save);
        assertEquals("作曲者不能为空", toast());
        ((EditText) head.findViewById(R.id.adapter_header_zq)).setText("某");
        ((EditText) head.findViewById(R.id.adapter_header_zc)).setText("");
        click(R.id.activity_jp_edit_save);
        assertEquals("作词者不能为空", toast());
        ((EditText) head.findViewById(R.id.adapter_header_zc)).setText("某人");
        select(3);
        // White key 24 on entry 3 makes it "2"; after saving the file's title has its @ and $
        // removed.
        tap(R.id.guitar_input_white_recycle, 24, R.id.adapter_keybord_white_bg);
        click(R.id.activity_jp_edit_save);
        assertTrue(TestUtil.waitFor(() -> "保存成功".equals(toast())));
        JpEditBean saved = ConvertJson.encodeStringToBean(FileUtils.getFileStreamToString("dtjp.txt"));
        assertEquals("春", saved.getTitle());
        assertEquals("某", saved.getComposer());
        assertEquals("某人", saved.getLyricist());
        assertEquals("4/4", saved.getJz());
        // The saved bean holds eleven notes against the editor's twelve entries, so editor entry 3
        // is saved note 2.
        assertEquals(11, saved.getNotes().size());
        assertEquals("2", saved.getNotes().get(2).getLineText());
        a.finish();
        open(null);
        assertEquals("春", header().getTitle());
        assertEquals("2", notes().get(3).getLineText());
    }

    @Test
    public void job33PublishToBackend() throws Exception {
        BackendServer.start();
        open(SCORE);
        ((EditText) item(R.id.activity_jp_edit_recycle, 0).findViewById(R.id.adapter_header_title)).setText("发布之歌");
        // Publishing sends the score to the backend, where a keyword search for its title finds an
        // entry of type self.
        click(R.id.activity_jp_edit_public);
        assertTrue(TestUtil.waitFor(() -> "发布成功".equals(toast())));
        assertTrue(TestUtil.get("/api/score/search?keyword=" + URLEncoder.encode("发布之歌", "UTF-8")).toString().contains("\"type\":\"self\""));
    }

    @Test
    public void job34ClearAndTutorial() {
        open(SCORE);
        click(R.id.activity_jp_edit_clear);
        PopupWindow pop = pop();
        assertTrue(TestUtil.texts(pop.getContentView()).contains("您确定要清空当前曲谱嘛？"));
        // Cancel leaves the five entries; confirm resets the list to the blank 12.
        pop.getContentView().findViewById(R.id.pop_cancle).performClick();
        assertEquals(5, notes().size());
        click(R.id.activity_jp_edit_clear);
        pop().getContentView().findViewById(R.id.pop_confirm).performClick();
        idle();
        assertEquals(12, notes().size());
        // The tutorial button opens the in-app web page with Constant.jiaochengUrl.
        click(R.id.activity_jp_edit_jiaocheng);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MineWebViewActvivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constant.jiaochengUrl, next.getStringExtra("url"));
    }
}
