/*
 * Checks the main screen's home, search and collect tabs against a local backend: a test clicks a
 * bottom tab, finds the visible fragment's list and waits for the adapter to fill, then clicks a
 * row and inspects the intent it starts. The helpers chain in that order: list picks a tab and
 * waits for a minimum row count, shown searches only visible fragments for a view, and open clicks
 * a laid-out row and returns the recorded start. Constant.token is cleared before and after each
 * test, so tabs load signed out unless a test logs in.
 */
package com.obdato.jianpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.ui.DynamicGraphDetailLandActvivity;
import com.obdato.jianpu.ui.DynamicGraphDeteailActivity;
import com.obdato.jianpu.ui.HtmlDetailActivity;
import com.obdato.jianpu.ui.SelfDetailActivity;
import com.telsanix.main.R;
import com.telsanix.main.TestUtil;
import com.telsanix.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Jobs 18-20: the home, search and collect tabs against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreListTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        Constant.token = "";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Constant.token = "";
    }

    private static boolean waitFor(BooleanSupplier condition) {
        // Backend replies arrive asynchronously, so these waits allow up to 20 seconds.
        return TestUtil.waitFor(condition, 20000);
    }

    /** The shown tab's list once it holds at least count scores (other tests may publish more). */
    private RecyclerView list(int tab, int count) {
        main.findViewById(tab).performClick();
        // The tab's fragment may attach after the click; the list is looked up only once a
        // fragment exists.
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() > 0);
        RecyclerView list = shown(R.id.fragment_score_recycle);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() >= count));
        return list;
    }

    private <T extends View> T shown(int id) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Hidden tab fragments can hold views with the same id, so only a visible fragment
            // counts; null when none shows the id.
            if (page.isVisible() && page.getView().findViewById(id) != null) {
                return page.getView().findViewById(id);
            }
        }
        return null;
    }

    private Intent open(RecyclerView list, int position) {
        // A row can be clicked only once its view holder exists; the returned intent is null if
        // the click starts nothing.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeListsTheScoresAndOpensOne() {
        RecyclerView list = list(R.id.activity_main_bottom_home, 5);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Score 1 heads the home list and opens the dynamic detail with its page URL, id, title,
        // type dynamic and cancle false, against true when opened from the collect tab.
        assertEquals("茉莉花", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_score_title)).getText().toString());
        Intent intent = open(list, 0);
        assertEquals(DynamicGraphDeteailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Constant.API_SERVER + "/page/score?id=1", intent.getStringExtra("url"));
        assertEquals(1, intent.getIntExtra("id", 0));
        assertEquals("茉莉花", intent.getStringExtra("title"));
        assertEquals("dynamic", intent.getStringExtra("type"));
        assertFalse(intent.getBooleanExtra("cancle", true));
    }

    @Test
    public void searchFindsByKeywordAndAnEmptyKeywordSaysSo() {
        main.findViewById(R.id.activity_main_bottom_search).performClick();
        waitFor(() -> shown(R.id.fragment_search_edit) != null);
        EditText edit = shown(R.id.fragment_search_edit);
        RecyclerView list = shown(R.id.fragment_score_recycle);
        TextView hint = shown(R.id.fragment_score_hint);
        edit.setText("天空");
        shown(R.id.fragment_search_button).performClick();
        // A keyword matching score 5 yields exactly one row.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(5, open(list, 0).getIntExtra("id", 0));
        edit.setText(" ");
        shown(R.id.fragment_search_button).performClick();
        // A blank keyword empties the list and shows the enter-a-keyword prompt.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0 && hint.isShown()));
        assertEquals("请输入搜索关键字", hint.getText().toString());
        edit.setText("没有这首");
        shown(R.id.fragment_search_button).performClick();
        // A keyword with no match shows the no-scores hint.
        assertTrue(waitFor(() -> "暂无曲谱".equals(hint.getText().toString())));
    }

    @Test
    public void collectTabShowsTheUsersScoresOpenedAsCollected() throws Exception {
        RecyclerView list = list(R.id.activity_main_bottom_conlect, 0);
        TextView hint = shown(R.id.fragment_score_hint);
        // Signed out, the collect tab shows the log-in-to-view prompt.
        assertTrue(waitFor(() -> "请登录后查看收藏".equals(hint.getText().toString()) && hint.isShown()));
        Constant.token = TestUtil.get("/api/user/login?unionid=lists-c&username=n").getAsJsonObject("data").get("token").getAsString();
        // Logs in and collects score 2 through the backend API, outside the UI.
        TestUtil.get("/api/collect/ot?token=" + Constant.token + "&music_id=2&title=" + URLEncoder.encode("送别", "UTF-8"));
        // shown again: reloaded
        list(R.id.activity_main_bottom_home, 5);
        list(R.id.activity_main_bottom_conlect, 1);
        assertFalse(hint.isShown());
        Intent intent = open(list, 0);
        assertEquals(DynamicGraphDeteailActivity.class.getName(), intent.getComponent().getClassName());
        // A collected row opens with type ot and cancle true.
        assertEquals("ot", intent.getStringExtra("type"));
        assertTrue(intent.getBooleanExtra("cancle", false));
    }

    @Test
    public void aScoreOpensByItsType() {
        RecyclerView list = list(R.id.activity_main_bottom_home, 5);
        // Home positions 0 to 3 cover each type: 0 and 1 dynamic, 2 numeric with id 3, 3 self with
        // id 4.
        assertEquals(DynamicGraphDeteailActivity.class.getName(), open(list, 1).getComponent().getClassName());
        Intent numeric = open(list, 2);
        assertEquals(HtmlDetailActivity.class.getName(), numeric.getComponent().getClassName());
        assertEquals(3, numeric.getIntExtra("id", 0));
        Intent self = open(list, 3);
        assertEquals(SelfDetailActivity.class.getName(), self.getComponent().getClassName());
        assertEquals(4, self.getIntExtra("id", 0));
        // Under the landscape qualifier the same dynamic score opens the landscape activity with
        // the same URL.
        RuntimeEnvironment.setQualifiers("+land");
        Intent land = open(list, 0);
        assertEquals(DynamicGraphDetailLandActvivity.class.getName(), land.getComponent().getClassName());
        assertEquals(Constant.API_SERVER + "/page/score?id=1", land.getStringExtra("url"));
    }
}
