/*
 * Drives three score screens under Robolectric against a local backend: the numeric web page with
 * its auto-scroll, speed buttons and settings round trip, the settings screen, and the self score
 * list with playback. Each test starts the backend and registers this instance on the default
 * EventBus, so JumpBean events posted by the screens land in jumps. Delayed work runs only as a
 * test advances the main looper with idleFor, and note timing is measured with
 * SystemClock.uptimeMillis. Opening a score in the editor is checked in two steps: first the
 * dtjp.txt file and preferences the screen writes, then an EditJpActivity launched from the
 * captured intent.
 */
package com.obdato.jianpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.obdato.jianpu.adapter.FirstEditAdapter;
import com.obdato.jianpu.bean.JumpBean;
import com.obdato.jianpu.bean.SelfDetailBean;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.ui.EditJpActivity;
import com.obdato.jianpu.ui.HtmlDetailActivity;
import com.obdato.jianpu.ui.SelfDetailActivity;
import com.obdato.jianpu.ui.SettingActivity;
import com.obdato.jianpu.ui.customview.wheelview.WheelView;
import com.obdato.jianpu.utils.FileUtils;
import com.obdato.jianpu.utils.MapUtils;
import com.obdato.jianpu.utils.SharedPreferencesUtils;
import com.obdato.jianpu.utils.ThreadPoolController;
import com.telsanix.main.TestUtil;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import backend.BackendServer;
import backend.ScoreCrypt;

/**
 * Jobs 23-25: the numeric score page with its settings, and the self score view.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreDetailTest {
    /**
     * Application context used to build the launch intents for the detail screens.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * States of received JumpBean events in arrival order; only the settings exit test reads it,
     * expecting a single state 3.
     */
    private final List<Integer> jumps = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // The default EventBus outlives each test instance, so registration is undone in tearDown;
        // an instance left registered would keep collecting events posted by later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onJump(JumpBean bean) {
        jumps.add(bean.getState());
    }

    private static void idleFor(long millis) {
        // Runs the main looper tasks that fall due within the given time, moving the Robolectric
        // clock forward by that amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String scoreText(int id) throws Exception {
        // Scans the backend's scores.json array for the entry with this id and returns its text;
        // null when no entry matches, so a comparison with the saved file then fails.
        for (JsonElement score : BackendServer.data("scores.json").getAsJsonArray()) {
            if (score.getAsJsonObject().get("id").getAsInt() == id) {
                return score.getAsJsonObject().get("text").getAsString();
            }
        }
        return null;
    }

    private ActivityController<HtmlDetailActivity> numericScreen() {
        // Launches the numeric page for score 3 through create, start and resume; the controller
        // is returned so a test can later pause and destroy the activity.
        return Robolectric.buildActivity(HtmlDetailActivity.class, new Intent(app, HtmlDetailActivity.class).putExtra("id", 3)).setup();
    }

    private HtmlDetailActivity numericPage() {
        return numericScreen().get();
    }

    private SelfDetailActivity selfView(int id) {
        return Robolectric.buildActivity(SelfDetailActivity.class, new Intent(app, SelfDetailActivity.class).putExtra("id", id)).setup().get();
    }

    private static String speedShown() {
        // The speed toast has a custom view, so its number is read from the pop_speed_content text
        // view rather than from the toast text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.pop_speed_content)).getText().toString();
    }

    private static List<Integer> selected(FirstEditAdapter adapter) {
        // Collects the positions whose selected flag is set; during playback exactly one is
        // expected, the highlighted note.
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isSelected()) selected.add(i);
        }
        return selected;
    }

    /** Idles until the note at pos is the one highlighted; answers the time. */
    private static long highlight(FirstEditAdapter adapter, int pos) {
        // Polls in 5 ms clock steps at most 600 times, giving a note up to 3000 ms of simulated
        // time to become the only selection; the returned uptime is accurate to about 5 ms.
        for (int i = 0; i < 600 && !selected(adapter).equals(List.of(pos)); i++) idleFor(5);
        assertEquals(List.of(pos), selected(adapter));
        return SystemClock.uptimeMillis();
    }

    private static SelfDetailBean detail(String jsonFilename) {
        // Builds a code-0 detail reply whose json_filename carries the given score text and whose
        // tempo is 60, so tests can call updateDetail directly without the backend.
        return new Gson().fromJson("{code:0,msg:'',data:{json_filename:'" + jsonFilename
                + "',o_signature:'C',key_signature:'C',time_signature:'4/4',singer:'',beats_per_minute:60}}", SelfDetailBean.class);
    }

    @Test
    public void numericPageScrollsStepsSpeedAndOpensTheScoreInTheEditor() throws Exception {
        ActivityController<HtmlDetailActivity> screen = numericScreen();
        HtmlDetailActivity page = screen.get();
        WebView web = page.findViewById(R.id.activity_html_detail_webview);
        // Score 3 loads its page from the backend's numeric path with the id as query parameter.
        assertEquals(Constant.API_SERVER + "/scn/numeric?id=3", web.getUrl());
        TextView gun = page.findViewById(R.id.activity_html_detail_gun);
        gun.performClick();
        // The scroll button is a toggle; while scrolling its label switches to the pause text.
        assertEquals("暂停", gun.getText().toString());
        idleFor(700); // first step after 300 ms, then one every 150 ms at speed 0
        // Within 700 ms steps fall at 300, 450 and 600 ms; three steps give an offset of 6, so
        // each step scrolls 2 pixels.
        assertEquals(6, web.getView().getScrollY());
        gun.performClick();
        assertEquals("滚动", gun.getText().toString());
        idleFor(600);
        // While paused no step runs, so the offset holds at 6 across 600 ms.
        assertEquals(6, web.getView().getScrollY());
        // pause and play again before the first step: only the new steps run, at 300 and 450 ms
        gun.performClick();
        idleFor(100);
        gun.performClick();
        gun.performClick();
        idleFor(550);
        // Two new steps add 4 to reach 10; had the step left from the first play at 300 ms also
        // fired, 200 ms into the wait, the offset would be 12.
        assertEquals(10, web.getView().getScrollY());
        gun.performClick();

        page.findViewById(R.id.activity_html_detail_up).performClick();
        // One up click raises the stored speed_count from 0 to 1 and toasts the new value.
        assertEquals(1, SharedPreferencesUtils.getIntData(page, "speed_count", 0));
        assertEquals("1", speedShown());

        page.findViewById(R.id.activity_html_detail_setting).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        // receiveResult below finds this request code, 200, from the same intent.
        assertEquals(200, settings.requestCode);
        // Clearing the recorded starts leaves only what the result handling launches for the
        // following checks.
        shadowOf(page).clearNextStartedActivities();
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_OK, new Intent().putExtra("exit", 0));
        // Exit value 0 makes the page fetch the score detail and open the editor; that start
        // arrives asynchronously, hence the wait.
        assertTrue(TestUtil.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(EditJpActivity.class.getName(), editor.getComponent().getClassName());
        // The file holds the backend's text for score 3 unchanged, and time signature, tempo and
        // key are copied into preferences for the editor.
        assertEquals(scoreText(3), FileUtils.getFileStreamToString("dtjp.txt"));
        assertEquals("4/4", SharedPreferencesUtils.getStringData(page, "time_signature", ""));
        assertEquals("88", SharedPreferencesUtils.getStringData(page, "beats_per_minute", ""));
        assertEquals("C", SharedPreferencesUtils.getStringData(page, "o_signature", ""));

        // The editor gets the exact intent the page started, so it reads the file and preferences
        // written above.
        EditJpActivity edit = Robolectric.buildActivity(EditJpActivity.class, editor).setup().get();
        FirstEditAdapter notes = (FirstEditAdapter) ((RecyclerView) edit.findViewById(R.id.activity_jp_edit_recycle)).getAdapter();
        // Score 3 yields 20 rows: a header row with the title at position 0, and the note at
        // position 3 checked by its lyric.
        assertTrue(TestUtil.waitFor(() -> notes.getItemCount() == 20));
        assertEquals("小星星", notes.getData().get(0).getHeaderBean().getTitle());
        assertEquals("闪", notes.getData().get(3).getText());

        // leaving the screen ends the scrolling
        gun.performClick();
        // Tearing the activity down must cancel pending steps; the offset read after destroy stays
        // fixed over a further second.
        screen.pause().stop().destroy();
        int y = web.getView().getScrollY();
        idleFor(1000);
        assertEquals(y, web.getView().getScrollY());
    }

    @Test
    public void settingsStoreTheSwitchAndEditWithABackendToken() throws Exception {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        Switch open = settings.findViewById(R.id.activity_setting_switch);
        // The switch starts on; a click stores false under OPENJPQ, and a fresh settings screen
        // then starts unchecked from that stored value.
        assertTrue(open.isChecked());
        open.performClick();
        assertFalse(SharedPreferencesUtils.getBooleanData(settings, Constant.OPENJPQ, true));
        assertFalse(((Switch) Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.activity_setting_switch)).isChecked());

        // A token from the backend login route is saved as NETTOKEN, so edit finishes with
        // RESULT_OK and exit 0 instead of asking to log in.
        String token = TestUtil.get("/api/user/login?unionid=detail&username=detail").getAsJsonObject("data").get("token").getAsString();
        SharedPreferencesUtils.saveStringData(settings, Constant.NETTOKEN, token);
        settings.findViewById(R.id.activity_setting_edit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(0, shadowOf(settings).getResultIntent().getIntExtra("exit", -1));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void selfViewShowsPlaysChangesSpeedAndEdits() throws Exception {
        // this app's samples are loaded and no earlier app's loading is still running
        ThreadPoolExecutor tasks = ReflectionHelpers.getField(ThreadPoolController.getInstance(), "pool");
        // Waits until the shared pool is idle and the app's ACTION broadcast has been sent before
        // the sample map is renumbered.
        assertTrue(TestUtil.waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty() && shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().stream().anyMatch(intent -> "com.obdato.jianpu.ACTION".equals(intent.getAction()))));
        // Robolectric's sound pool gives every sample id 0: number them so the plays tell which
        Map<String, Integer> sounds = ReflectionHelpers.getField(MapUtils.getInstance(), "sounds");
        // Name order fixes the mapping: the name at index i gets id i + 1, which the played-sound
        // check reverses with soundId - 1.
        List<String> names = new ArrayList<>(sounds.keySet());
        for (int i = 0; i < names.size(); i++) sounds.put(names.get(i), i + 1);
        SelfDetailActivity view = selfView(4);
        RecyclerView list = view.findViewById(R.id.activity_self_recycle);
        FirstEditAdapter adapter = (FirstEditAdapter) list.getAdapter();
        // Score 4 gives 21 rows; the wait also needs row 0 laid out because its header speed view
        // is clicked next.
        assertTrue(TestUtil.waitFor(() -> adapter.getItemCount() == 21 && list.findViewHolderForAdapterPosition(0) != null));
        assertTrue(TestUtil.texts(list).contains("欢乐颂"));
        assertTrue(TestUtil.texts(list).contains("速度:100"));

        // the speed popup sets the tempo: 120 gives a quarter note 500 ms
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_header_speed).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((WheelView) popup.getContentView().findViewById(R.id.pop_window_wheel)).setValue(80);
        popup.getContentView().findViewById(R.id.pop_window_confirm).performClick();
        assertEquals("120", adapter.getData().get(0).getHeaderBean().getSpeed());

        // each note for its duration (3. 750, 2 with an underline 250, 2 - 1000), bar lines skipped
        list.setItemAnimator(null); // its change animations would move the test clock
        ImageView play = view.findViewById(R.id.activity_self_play);
        play.performClick();
        // Each pair is an adapter position and how long, in ms at tempo 120, it stays highlighted;
        // positions not listed are never highlighted.
        int[][] steps = {{2, 500}, {3, 500}, {4, 500}, {5, 500}, {7, 500}, {8, 500}, {9, 500}, {10, 500},
                {12, 500}, {13, 500}, {14, 500}, {15, 500}, {17, 750}, {18, 250}, {19, 1000}};
        long shown = highlight(adapter, 2);
        for (int i = 1; i < steps.length; i++) {
            // The gap into position 5 is not timed because the pause stretches it; the next step
            // is timed from when 5 appeared.
            if (steps[i][0] == 5) {
                play.performClick(); // pause holds the note, play goes on from the next
                idleFor(3000);
                assertEquals(List.of(4), selected(adapter));
                play.performClick();
                shown = highlight(adapter, 5);
                continue;
            }
            long next = highlight(adapter, steps[i][0]);
            // The time between two highlights must match the earlier note's length within 20 ms,
            // e.g. 750 ms from position 17 to 18.
            assertEquals(steps[i - 1][1], next - shown, 20);
            shown = next;
        }
        // Position 19 lasts 1000 ms, so after that the run has ended and the play button is no
        // longer selected.
        idleFor(1000);
        assertFalse(play.isSelected());
        List<String> played = new ArrayList<>();
        SoundPool pool = ReflectionHelpers.getField(MapUtils.getInstance(), "soundPool");
        // Robolectric records each play; mapping each sound id back through the renumbering gives
        // names in play order, 15 notes for the 15 steps.
        for (Object playback : (List<?>) ReflectionHelpers.getField(shadowOf(pool), "playedSounds")) {
            played.add(names.get(((ShadowSoundPool.Playback) playback).soundId - 1));
        }
        assertEquals(List.of("E4", "E4", "F4", "G4", "G4", "F4", "E4", "D4", "C4", "C4", "D4", "E4", "E4", "D4", "D4"), played);
        // a new run starts with the first note alone highlighted
        play.performClick();
        // A fresh run must leave position 2 as the only selection, with nothing still highlighted
        // from the earlier run; the second click stops it.
        highlight(adapter, 2);
        play.performClick();

        view.findViewById(R.id.activity_self_edit).performClick();
        assertTrue(TestUtil.waitFor(() -> shadowOf(view).peekNextStartedActivity() != null));
        assertEquals(EditJpActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        // The editor file begins with the score header, fields joined by @ and ended by $; its
        // tempo field still reads 100, not the 120 picked in the popup.
        assertTrue(FileUtils.getFileStreamToString("dtjp.txt").startsWith("欢乐颂@贝多芬@席勒@4/4@100@C@C$"));
    }

    @Test
    public void speedStaysWithinMinus14And14() {
        HtmlDetailActivity page = numericPage();
        // Twenty up clicks stop at 14; forty down clicks cover the 28 steps to -14 and the
        // remaining ones are held at that floor.
        for (int i = 0; i < 20; i++) page.findViewById(R.id.activity_html_detail_up).performClick();
        assertEquals(14, SharedPreferencesUtils.getIntData(page, "speed_count", 0));
        assertEquals("14", speedShown());
        for (int i = 0; i < 40; i++) page.findViewById(R.id.activity_html_detail_down).performClick();
        assertEquals(-14, SharedPreferencesUtils.getIntData(page, "speed_count", 0));
        assertEquals("-14", speedShown());
    }

    @Test
    public void settingsWithoutTokenAskToLoginAndExit1PostsJumpAndCloses() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // With no NETTOKEN saved, edit shows the login popup instead of returning a result.
        settings.findViewById(R.id.activity_setting_edit).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("请先登录", ((TextView) popup.getContentView().findViewById(R.id.pop_login_content)).getText().toString());
        // Cancel only closes the popup; the settings screen stays open.
        popup.getContentView().findViewById(R.id.pop_login_cancle).performClick();
        assertFalse(popup.isShowing());
        assertFalse(settings.isFinishing());
        settings.findViewById(R.id.activity_setting_edit).performClick();
        // Confirm returns exit 1 and finishes settings.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_login_confirm).performClick();
        assertEquals(1, shadowOf(settings).getResultIntent().getIntExtra("exit", -1));
        assertTrue(settings.isFinishing());

        HtmlDetailActivity page = numericPage();
        page.findViewById(R.id.activity_html_detail_setting).performClick();
        Intent toSettings = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).clearNextStartedActivities();
        // A cancelled result with no data leaves the page open.
        shadowOf(page).receiveResult(toSettings, Activity.RESULT_CANCELED, null);
        assertFalse(page.isFinishing());
        // Delivering the exit 1 result from the settings screen above makes the page post JumpBean
        // state 3 and finish without starting the editor.
        shadowOf(page).receiveResult(toSettings, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        assertEquals(List.of(3), jumps);
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aScoreThatDoesNotDecryptIsKeptAsItCame() {
        HtmlDetailActivity page = numericPage();
        // Text that does not decrypt is saved to dtjp.txt as received and the editor still opens;
        // tempo 60 comes from the hand-built detail.
        page.updateDetail(detail("not-sm4"));
        assertTrue(TestUtil.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        assertEquals("not-sm4", FileUtils.getFileStreamToString("dtjp.txt"));
        assertEquals("60", SharedPreferencesUtils.getStringData(page, "beats_per_minute", ""));
    }

    @Test
    public void aJsonScoreShowsAndAnEmptyOneSaysSoAndCloses() throws Exception {
        // An id the backend lacks yields a not-found toast but leaves the view open.
        SelfDetailActivity unknown = selfView(99);
        assertTrue(TestUtil.waitFor(() -> "曲谱不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(unknown.isFinishing());

        SelfDetailActivity view = selfView(4);
        FirstEditAdapter adapter = (FirstEditAdapter) ((RecyclerView) view.findViewById(R.id.activity_self_recycle)).getAdapter();
        assertTrue(TestUtil.waitFor(() -> adapter.getItemCount() == 21));
        // Encrypted JSON replaces the rows: header title J and one note row whose lineText is 5.
        view.updateDetail(detail(ScoreCrypt.encrypt("{\"title\":\"J\",\"jz\":\"3/4\",\"notes\":[{\"lineText\":\"5\"}]}")));
        assertEquals("J", adapter.getData().get(0).getHeaderBean().getTitle());
        assertEquals("5", adapter.getData().get(1).getLineText());
        // An encrypted empty score makes the view toast a fetch failure and finish.
        view.updateDetail(detail(ScoreCrypt.encrypt("")));
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        assertTrue(view.isFinishing());
    }
}
