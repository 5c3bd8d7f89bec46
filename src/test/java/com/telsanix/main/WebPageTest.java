/*
 * Tests the in-app web page screen against BackendServer. open builds it with the help URL and
 * optional id and type extras, which are used only by collecting. Robolectric's WebView loads
 * nothing and calls no client methods, so tests invoke the WebViewClient callbacks and the
 * long-click handler themselves and read loaded URLs and history from the shadow. Collecting goes
 * through the backend with the static Constant.token, which setUp clears for each test. Toasts and
 * popups are read from Robolectric shadows, and the results of collecting are counted through the
 * backend itself.
 */
package com.telsanix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obdato.jianpu.constant.Constant;
import com.telsanix.main.ui.MineWebViewActvivity;
import com.telsanix.main.ui.VideoDeatilActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendServer;

/**
 * The web page screen (MineWebViewActvivity) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        Constant.token = "";
    }

    /**
     * Tests that do not collect pass null for the id and type.
     */
    private static MineWebViewActvivity open(String id, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineWebViewActvivity.class)
                .putExtra("url", Constant.helpUrl).putExtra("id", id).putExtra("type", type);
        return Robolectric.buildActivity(MineWebViewActvivity.class, intent).setup().get();
    }

    private static WebView web(MineWebViewActvivity page) {
        return page.findViewById(R.id.activity_mine_webview);
    }

    private static boolean dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * The toast follows a backend reply, so the test polls for it.
     */
    private static boolean toast(String text) {
        return TestUtil.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Answers only the most recently shown popup window.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Counts the current token's collected items by asking the backend directly, independent of
     * what the screen shows.
     */
    private static int collected() throws Exception {
        return TestUtil.get("/api/collect/list?token=" + Constant.token).getAsJsonArray("data").size();
    }

    @Test
    public void pageLoadsFollowsThreadLinksStepsBackTurnsAndDrivesThePage() {
        MineWebViewActvivity page = open(null, null);
        WebView web = web(page);
        assertEquals(Constant.helpUrl, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A started load shows the progress dialog, and the finished callback closes it.
        client.onPageStarted(web, Constant.helpUrl, null);
        assertTrue(dialogShown());
        client.onPageFinished(web, Constant.helpUrl);
        assertFalse(dialogShown());

        // The thread id is the piece after the first dash, "42" here, and it is passed as "tid" to
        // the video detail screen.
        client.shouldOverrideUrlLoading(web, Constant.API_SERVER + "/forum/thread-42-1-1.html");
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoDeatilActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("tid"));

        // The page controls each load a javascript: URL calling plus, sub or initialize in the
        // page.
        page.findViewById(R.id.activity_mine_webview_up).performClick();
        assertEquals("javascript:plus()", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.activity_mine_webview_down).performClick();
        assertEquals("javascript:sub()", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.activity_mine_webview_play).performClick();
        assertEquals("javascript:initialize()", shadowOf(web).getLastLoadedUrl());
        AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 5, a single volume-up key press must raise the music stream to 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Turning to landscape gives the title container weight 5.0; the back button in landscape
        // turns back to portrait with weight 2.5.
        page.findViewById(R.id.activity_mine_webview_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        LinearLayout.LayoutParams title = (LinearLayout.LayoutParams) page.findViewById(R.id.activity_mine_webview_title_contain).getLayoutParams();
        assertEquals(5.0f, title.weight, 0);
        // back in landscape turns to portrait
        page.findViewById(R.id.activity_mine_webview_back).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertEquals(2.5f, title.weight, 0);

        // the back key steps back in history, then finishes
        // the host's web view keeps no history of its own: a followed link is recorded here
        shadowOf(web).pushEntryToHistory(Constant.helpUrl);
        // With two entries there is one step back. The first back press calls goBack once and
        // keeps the screen open, and the second finishes it.
        shadowOf(web).pushEntryToHistory(Constant.publishUrl);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void collectAndCancelThroughTheBackend() throws Exception {
        // Logs in through the backend so the token is known there before the screen is opened.
        Constant.token = TestUtil.get("/api/user/login?unionid=web-collect&username=n").getAsJsonObject("data").get("token").getAsString();
        MineWebViewActvivity page = open("1", "dynamic");
        // The first click collects. The second, on an item already collected, asks for
        // confirmation in a popup before cancelling.
        page.findViewById(R.id.activity_mine_webview_collection).performClick();
        assertTrue(toast("收藏成功"));
        assertEquals(1, collected());
        assertFalse(dialogShown());
        page.findViewById(R.id.activity_mine_webview_collection).performClick();
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.pop_confirm).performClick();
        assertTrue(toast("取消收藏成功"));
        assertEquals(0, collected());
    }

    @Test
    public void collectNeedsAValidToken() {
        // With no token the click only toasts and never opens a dialog. With a token the backend
        // does not know, the dialog opens, closes when the request fails, and the same toast
        // follows.
        MineWebViewActvivity page = open("1", "ot");
        page.findViewById(R.id.activity_mine_webview_collection).performClick();
        assertEquals("请登录后收藏", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // a token the backend does not know: the request fails and the dialog closes
        Constant.token = "unknown";
        page.findViewById(R.id.activity_mine_webview_collection).performClick();
        assertTrue(dialogShown());
        assertTrue(TestUtil.waitFor(() -> !dialogShown()));
        assertEquals("请登录后收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPressedImageIsSavedToTheGallery() {
        MineWebViewActvivity page = open(null, null);
        // The hit test reports an image whose URL is served by the backend, so confirming the
        // popup saves that image and toasts success.
        shadowOf(web(page)).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, Constant.API_SERVER + "/api/user/avatar?openid=web"));
        // the host's web view keeps no long-click listener, so the press is handed to the screen
        page.onLongClick(web(page));
        popup().getContentView().findViewById(R.id.pop_confirm).performClick();
        assertTrue(toast("图片保存图库成功"));
    }

    @Test
    public void threadIdIsTheSecondDashPiece() {
        MineWebViewActvivity page = open(null, null);
        assertEquals("42", page.dealWithUrl(Constant.API_SERVER + "/forum/thread-42-1-1.html"));
        assertEquals("", page.dealWithUrl("nodash"));
        page.webPaeChage(Constant.API_SERVER + "/page/help-1");
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
