/*
 * Exercises the tutorial tab, category detail, thread page and search screens against the fixed
 * data served by BackendServer. watch replaces a route with a wrapper that records the page
 * parameter of each request in asked, then either answers an error or passes the request to the
 * route it replaced. The replaced routes are kept in swapped and put back in tearDown. list waits
 * until a RecyclerView holds an exact item count with no dialog open, and click scrolls a position
 * into layout before clicking its item. category opens the tutorial tab, clicks a category and
 * builds the detail activity from the intent that click recorded.
 */
package com.telsanix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.ui.customview.CustomProgress;
import com.telsanix.main.ui.JiaoChengDetailActviity;
import com.telsanix.main.ui.MainActivity;
import com.telsanix.main.ui.SearchActivity;
import com.telsanix.main.ui.VideoDeatilActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Predicate;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    /**
     * Maps each watched path to the route it replaced, as returned by BackendServer.route.
     */
    private final Map<String, BackendServer.Route> swapped = new HashMap<>();
    /**
     * Written while the backend handles requests and read by the test thread as it waits, so a
     * concurrent list is used.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
    }

    @After
    public void tearDown() {
        // Puts each replaced route back so later tests get the normal answers.
        swapped.forEach(BackendServer::route);
    }

    /** Notes each page asked of path and answers an error where fail holds. */
    private void watch(String path, Predicate<BackendServer.Request> fail) {
        // The wrapper cannot capture the old route, because route() returns it only after the
        // wrapper exists, so it looks it up in swapped at request time.
        swapped.put(path, BackendServer.route(path, r -> {
            asked.add(r.get("page"));
            return fail.test(r) ? BackendServer.error(1, "服务器繁忙") : swapped.get(path).handle(r);
        }));
    }

    private static boolean dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Waiting for both the count and a closed dialog means a request has finished; with a count of
     * 0 it means a load completed and left the list empty.
     */
    private static RecyclerView list(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        assertTrue(TestUtil.waitFor(() -> list.getAdapter().getItemCount() == count && !dialogShown()));
        return list;
    }

    /**
     * Positions outside the laid-out range have no view holder, so the list is scrolled first. If
     * no holder appears in time, the click throws.
     */
    private static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestUtil.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Builds a new MainActivity on each call and waits until the tutorial page's list view exists.
     */
    private static MainActivity tutorialTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_bottom_jiao_cheng).performClick();
        TestUtil.waitFor(() -> main.findViewById(R.id.fragment_jiao_cheng_recycle) != null);
        return main;
    }

    /**
     * Robolectric only records started activities, so the detail screen is built by hand from the
     * recorded intent.
     */
    private JiaoChengDetailActviity category(int position) {
        MainActivity main = tutorialTab();
        click(list(main, R.id.fragment_jiao_cheng_recycle, 3), position);
        return Robolectric.buildActivity(JiaoChengDetailActviity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicking the second category opens a CustomProgress dialog and starts the detail screen. Its
     * extras carry the id, title, focus count under the key "foucusCount", icon URL and
     * description.
     */
    @Test
    public void tutorialTabListsCategoriesAndOpensOne() {
        MainActivity main = tutorialTab();
        click(list(main, R.id.fragment_jiao_cheng_recycle, 3), 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomProgress);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(JiaoChengDetailActviity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("fid"));
        assertEquals("吉他弹唱", intent.getStringExtra("title"));
        assertEquals("860", intent.getStringExtra("foucusCount"));
        assertEquals(Constant.API_SERVER + "/img/guitar.png", intent.getStringExtra("icon"));
        assertEquals("看着简谱弹唱，常用和弦与扫弦节奏。", intent.getStringExtra("content"));
    }

    @Test
    public void categoryShowsItsFirstPage() {
        JiaoChengDetailActviity detail = category(0);
        list(detail, R.id.actvitiy_jiao_cheng_detail_recycle, 10);
        assertEquals("简谱入门", ((TextView) detail.findViewById(R.id.actvitiy_jiao_cheng_detail_title)).getText().toString());
        TextView focus = detail.findViewById(R.id.actvitiy_jiao_cheng_detail_focus);
        assertEquals("教程 25  关注 1280", focus.getText().toString());
        Spanned spans = (Spanned) focus.getText();
        StringBuilder red = new StringBuilder();
        for (ForegroundColorSpan span : spans.getSpans(0, spans.length(), ForegroundColorSpan.class)) {
            assertEquals(detail.getResources().getColor(R.color.common_red), span.getForegroundColor());
            red.append(spans.subSequence(spans.getSpanStart(span), spans.getSpanEnd(span))).append(' ');
        }
        assertEquals("25 1280 ", red.toString());
        assertEquals("从音符、节拍到调号，一步步学会读简谱。", ((TextView) detail.findViewById(R.id.actvitiy_jiao_cheng_detail_content)).getText().toString());
        detail.findViewById(R.id.actvitiy_jiao_cheng_detail_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void threadOpensItsPage() throws Exception {
        JiaoChengDetailActviity detail = category(0);
        click(list(detail, R.id.actvitiy_jiao_cheng_detail_recycle, 10), 2);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("103", intent.getStringExtra("tid"));
        VideoDeatilActivity video = Robolectric.buildActivity(VideoDeatilActivity.class, intent).setup().get();
        String url = shadowOf((WebView) video.findViewById(R.id.activity_video_detail_webview)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>简谱入门第3课：升降记号</h2>"));
        }
    }

    @Test
    public void searchFindsThreadsByKeyword() {
        MainActivity main = tutorialTab();
        main.findViewById(R.id.fragment_jiao_cheng_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView empty = search.findViewById(R.id.activity_search_empty);
        search.findViewById(R.id.activity_search_btn).performClick();
        assertTrue(TestUtil.waitFor(() -> empty.isShown()));
        assertEquals("请输入搜索关键字", empty.getText().toString());
        ((TextView) search.findViewById(R.id.activity_search_keyword)).setText("节奏");
        search.findViewById(R.id.activity_search_btn).performClick();
        click(list(search, R.id.activity_search_recycle, 6), 5);
        assertFalse(empty.isShown());
        assertEquals("203", shadowOf(search).getNextStartedActivity().getStringExtra("tid"));
        ((TextView) search.findViewById(R.id.activity_search_keyword)).setText("钢琴");
        search.findViewById(R.id.activity_search_btn).performClick();
        list(search, R.id.activity_search_recycle, 0);
        assertTrue(TestUtil.waitFor(() -> empty.isShown()));
        assertEquals("没有找到相关教程", empty.getText().toString());
    }

    @Test
    public void nextPageLoadsAtTheEndUntilTotalCountAndAFailedPageIsAskedAgain() {
        watch("/api/tutorial/threads", r -> {
            // Parking the handler for half a second keeps page 3 pending while the test scrolls to
            // the end again.
            if (r.get("page").equals("3")) LockSupport.parkNanos(500_000_000L);
            // The current request is recorded before this check, so a size of 2 matches only the
            // first page-2 request.
            return r.get("page").equals("2") && asked.size() == 2;
        });
        JiaoChengDetailActviity detail = category(0);
        RecyclerView threads = list(detail, R.id.actvitiy_jiao_cheng_detail_recycle, 10);
        threads.scrollToPosition(9);
        assertTrue(TestUtil.waitFor(() -> asked.size() == 2 && !dialogShown()));
        assertEquals(10, threads.getAdapter().getItemCount());
        threads.scrollToPosition(0);
        // A condition that never holds turns waitFor into a 100 ms pause that keeps idling the
        // looper.
        TestUtil.waitFor(() -> false, 100);
        threads.scrollToPosition(9);
        list(detail, R.id.actvitiy_jiao_cheng_detail_recycle, 20);
        threads.scrollToPosition(19);
        // the end again while page 3 is on its way asks for nothing more
        TestUtil.waitFor(() -> false, 100);
        threads.scrollToPosition(0);
        TestUtil.waitFor(() -> false, 100);
        threads.scrollToPosition(19);
        list(detail, R.id.actvitiy_jiao_cheng_detail_recycle, 25);
        threads.scrollToPosition(24);
        // Leaves time for any extra page request to reach the backend before the recorded requests
        // are checked.
        TestUtil.waitFor(() -> false, 300);
        assertEquals("[1, 2, 2, 3]", asked.toString());
    }

    @Test
    public void failingRequestClosesTheDialogAndShowsNothing() {
        // an error answer for the categories, a server failure (HTTP 500) for the threads
        watch("/api/tutorial/categories", r -> true);
        list(tutorialTab(), R.id.fragment_jiao_cheng_recycle, 0);
        watch("/api/tutorial/threads", r -> {
            throw new IllegalStateException("down");
        });
        // Built directly with category id 1 rather than through a click, so the categories route
        // is not asked a second time.
        JiaoChengDetailActviity detail = Robolectric.buildActivity(JiaoChengDetailActviity.class,
                new Intent().putExtra("fid", "1")).setup().get();
        list(detail, R.id.actvitiy_jiao_cheng_detail_recycle, 0);
        assertEquals("[, 1]", asked.toString());
    }
}
