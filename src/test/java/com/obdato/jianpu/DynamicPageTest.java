/*
 * Robolectric tests drive the portrait and landscape score screens against a local backend,
 * reading the backend's collection list to check what the screens send. Most tests log in through
 * the backend and put the token into the static Constant.token, which the screens and the
 * presenter read. Each test then opens a screen with url, id, title, type and cancle extras and
 * checks the web view's loaded URLs, its client, toasts, popups and stored preferences. One test
 * drives the presenter alone through a proxy view that records each call. The membership test also
 * listens on the default EventBus for the jump that the membership popup posts.
 */
package com.obdato.jianpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.obdato.jianpu.bean.JumpBean;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.mvp.persenter.activity.DynamicGraphDetailActvivityPersenter;
import com.obdato.jianpu.mvp.views.activity.IDynamicGraphDetailActvivityViews;
import com.obdato.jianpu.ui.DynamicGraphDetailLandActvivity;
import com.obdato.jianpu.ui.DynamicGraphDeteailActivity;
import com.obdato.jianpu.utils.SharedPreferencesUtils;
import com.telsanix.main.TestUtil;
import com.telsanix.main.ui.MineWebViewActvivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.UserRoutes;

/**
 * Jobs 21-22: the dynamic score page in portrait and landscape, its collect calls and the
 * membership gate on video links.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicPageTest {
    /**
     * States of the JumpBean events seen by onJump; it fills only while this test object is
     * registered on the default EventBus, which only the video test does, around one click.
     */
    private final List<Integer> jumps = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The backend is started before every test, then the static token is emptied so each test
        // starts logged out unless it logs in itself.
        BackendServer.start();
        Constant.token = "";
    }

    @After
    public void tearDown() {
        // Constant.token is static and outlives the test, so it is emptied here too, or the next
        // test class would start logged in.
        Constant.token = "";
    }

    private static boolean waitFor(BooleanSupplier condition) {
        // Polls the condition with a limit of 20000 passed to TestUtil.waitFor and returns whether
        // it came true, so callers can assert on the result.
        return TestUtil.waitFor(condition, 20000);
    }

    private static String login(String union) throws Exception {
        // Logs in through the backend's GET route with a fixed username and returns data.token;
        // each test passes its own unionid, so the collection asserted later belongs to that
        // test's user alone.
        return TestUtil.get("/api/user/login?unionid=" + union + "&username=n").getAsJsonObject("data").get("token").getAsString();
    }

    /** The user's collection as "id type title" lines. */
    private static List<String> collected(String token) throws Exception {
        // Joins id, type and title with single spaces; the list's toString then reads like "[2 ot
        // 送别]", or "[]" when data is an empty array.
        List<String> lines = new ArrayList<>();
        for (JsonElement e : TestUtil.get("/api/collect/list?token=" + token).getAsJsonArray("data")) {
            lines.add(e.getAsJsonObject().get("id").getAsString() + " " + e.getAsJsonObject().get("type").getAsString() + " " + e.getAsJsonObject().get("title").getAsString());
        }
        return lines;
    }

    private static <T extends Activity> T open(Class<T> screen, int id, String title, String type, boolean cancle) {
        // The url extra is the backend score page for the id, which the tests expect as the web
        // view's first load; "cancle" is passed under the key the screens read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", Constant.API_SERVER + "/page/score?id=" + id)
                .putExtra("id", id).putExtra("title", title).putExtra("type", type).putExtra("cancle", cancle);
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first page load has happened before any assertion.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static android.webkit.WebView web(Activity page) {
        // getView() yields the platform WebView, the one Robolectric can shadow to read the last
        // loaded URL, the WebViewClient and the hit test result.
        return ((WebView) page.findViewById(R.id.activity_dynamic_webview)).getView();
    }

    private static PopupWindow popup() {
        // The most recently shown popup in the whole application; callers use it right after the
        // click that opens one, so it is that click's popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static boolean toast(String text) {
        // Toasts after a collect or cancel come after a network reply, so the latest toast text is
        // polled rather than read once.
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Subscribe
    public void onJump(JumpBean jumpBean) {
        jumps.add(jumpBean.getState());
    }

    @Test
    public void portraitPageLoadsTheScoreCollectsAndCancels() throws Exception {
        Constant.token = login("lists-p");
        DynamicGraphDeteailActivity page = open(DynamicGraphDeteailActivity.class, 2, "送别", "ot", false);
        assertEquals(Constant.API_SERVER + "/page/score?id=2", shadowOf(web(page)).getLastLoadedUrl());
        page.findViewById(R.id.activity_dynamic_webview_up).performClick();
        assertEquals("javascript:plus()", shadowOf(web(page)).getLastLoadedUrl());
        page.findViewById(R.id.activity_dynamic_webview_play).performClick();
        assertEquals("javascript:initialize()", shadowOf(web(page)).getLastLoadedUrl());
        // A volume-down key sent to the page lowers the music stream by one step: set to 5 here,
        // it reads 4 afterwards.
        AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The first click collects with the page's extras, so the backend list holds id 2, type ot
        // and title 送别.
        page.findViewById(R.id.activity_dynamic_webview_collection).performClick();
        assertTrue(toast("收藏成功"));
        assertEquals("[2 ot 送别]", collected(Constant.token).toString());
        // Once collected, the same button no longer sends at once but asks first; only the popup's
        // confirm cancels, after which the list is empty.
        page.findViewById(R.id.activity_dynamic_webview_collection).performClick();
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.pop_confirm).performClick();
        assertTrue(toast("取消收藏成功"));
        assertEquals("[]", collected(Constant.token).toString());
    }

    @Test
    public void cancellationPageButtonStoresZXZHAndCloses() throws Exception {
        // Opened with Constant.ZXUrl as its url and no id, the page shows the agree button, which
        // stores ZXZH as true and finishes the page.
        Constant.token = login("lists-zx");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicGraphDeteailActivity.class).putExtra("url", Constant.ZXUrl).putExtra("type", "ot");
        DynamicGraphDeteailActivity page = Robolectric.buildActivity(DynamicGraphDeteailActivity.class, intent).setup().get();
        View button = page.findViewById(R.id.activity_yin_si_agree);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertTrue(SharedPreferencesUtils.getBooleanData(page, Constant.ZXZH, false));
        assertTrue(page.isFinishing());
        // Puts the ZXZH preference back to false after the check.
        SharedPreferencesUtils.saveBooleanData(page, Constant.ZXZH, false);
    }

    @Test
    public void landscapePageHidesThePageCallsOfADynamicScoreAndCancelsItsCollect() throws Exception {
        Constant.token = login("lists-l");
        // The item is collected on the backend beforehand, so the page, opened with cancle set to
        // true, has something to cancel.
        TestUtil.get("/api/collect/dynamic?token=" + Constant.token + "&music_id=1&title=a");
        DynamicGraphDetailLandActvivity page = open(DynamicGraphDetailLandActvivity.class, 1, "茉莉花", "dynamic", true);
        assertEquals(Constant.API_SERVER + "/page/score?id=1", shadowOf(web(page)).getLastLoadedUrl());
        // For this dynamic score the up and play buttons are INVISIBLE while the collect button
        // stays VISIBLE.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.activity_dynamic_webview_up).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.activity_dynamic_webview_play).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.activity_dynamic_webview_collection).getVisibility());
        // Only a change is asserted: the orientation button must request a different orientation
        // from the one the page started with.
        int orientation = page.getRequestedOrientation();
        page.findViewById(R.id.activity_dynamic_webview_orientation).performClick();
        assertNotEquals(orientation, page.getRequestedOrientation());

        // With cancle true the first click already leads to the confirm popup instead of
        // collecting.
        page.findViewById(R.id.activity_dynamic_webview_collection).performClick();
        popup().getContentView().findViewById(R.id.pop_confirm).performClick();
        assertTrue(toast("取消收藏成功"));
        assertEquals("[]", collected(Constant.token).toString());
    }

    @Test
    public void collectSendsItsPayloadToThePathOfTheType() throws Exception {
        List<String> said = new ArrayList<>();
        // The proxy records each view call as its method name, plus ":" and the first argument
        // when there are arguments, so results from the presenter's background work can be polled
        // by text.
        IDynamicGraphDetailActvivityViews views = (IDynamicGraphDetailActvivityViews) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IDynamicGraphDetailActvivityViews.class}, (proxy, method, args) -> said.add(method.getName() + (args == null ? "" : ":" + args[0])));
        DynamicGraphDetailActvivityPersenter persenter = new DynamicGraphDetailActvivityPersenter(views);
        // The token is still empty here, so collecting is refused on the client with the login
        // message.
        persenter.collectUrl("1", "ot", "1", "茉莉花");
        assertTrue(waitFor(() -> said.contains("onLoadFailed:请登录后收藏")));
        Constant.token = login("lists-r");
        // The list then reads 茉莉花 rather than the 我的茉莉花 passed here, and its type is dynamic.
        persenter.collectUrl("1", "dynamic", "1", "我的茉莉花");
        assertTrue(waitFor(() -> said.contains("collectSuccess")));
        assertEquals("[1 dynamic 茉莉花]", collected(Constant.token).toString());
        // The third argument "0" asks for a cancel instead of a collect.
        persenter.collectUrl("1", "dynamic", "0", "我的茉莉花");
        assertTrue(waitFor(() -> said.contains("collectCancleSuccess")));
        // Cancelling an ot item this user never collected, with a null title, fails with the
        // backend's message passed to collectCancleFailed.
        persenter.collectUrl("1", "ot", "0", null);
        assertTrue(waitFor(() -> said.contains("collectCancleFailed:没有收藏该曲谱")));
    }

    @Test
    public void aVideoLinkPlaysOnlyForALoggedInMember() throws Exception {
        // The chuanshipin page is the video link guarded by the membership check; other backend
        // pages load normally.
        String video = Constant.API_SERVER + "/page/chuanshipin?id=2";
        DynamicGraphDeteailActivity page = open(DynamicGraphDeteailActivity.class, 2, "送别", "ot", false);
        android.webkit.WebViewClient client = shadowOf(web(page)).getWebViewClient();
        // false means the web view loads an ordinary score URL itself; for the video URL the
        // client returns true, shows the membership popup and leaves the URL unloaded.
        assertFalse(client.shouldOverrideUrlLoading(web(page), Constant.API_SERVER + "/page/score?id=1"));
        assertTrue(client.shouldOverrideUrlLoading(web(page), video));
        assertTrue(popup().isShowing());
        assertNotEquals(video, shadowOf(web(page)).getLastLoadedUrl());
        // the membership popup: the agreement tick, the user agreement page, and its confirm
        View pop = popup().getContentView();
        // Ticking the popup's box stores mine_agree as true.
        pop.findViewById(R.id.pop_check).performClick();
        assertTrue(SharedPreferencesUtils.getBooleanData(page, "mine_agree", false));
        // The agreement link starts the in-app web page with Constant.serviceUrl.
        pop.findViewById(R.id.pop_chek_yhxy).performClick();
        Intent agreement = shadowOf(page).getNextStartedActivity();
        assertEquals(MineWebViewActvivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(Constant.serviceUrl, agreement.getStringExtra("url"));
        // Registering only around the confirm click means jumps holds exactly what that click
        // posts: a single state of 3, and the page finishes.
        EventBus.getDefault().register(this);
        pop.findViewById(R.id.pop_confirm).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals("[3]", jumps.toString());
        assertTrue(page.isFinishing());

        // logged in, not a member: the popup again; a member: the video loads
        Constant.token = login("lists-m");
        page = open(DynamicGraphDeteailActivity.class, 2, "送别", "ot", false);
        client = shadowOf(web(page)).getWebViewClient();
        // Logged in but not a member, the video is still held back.
        client.shouldOverrideUrlLoading(web(page), video);
        assertNotEquals(video, shadowOf(web(page)).getLastLoadedUrl());
        // UserRoutes.paid is true only for this one pay request and is turned off again at once,
        // so later requests see it false.
        UserRoutes.paid = true;
        TestUtil.get("/api/user/pay?token=" + Constant.token);
        UserRoutes.paid = false;
        // A fresh page, opened after paying, is expected to store "22" under Constant.MEMBER; once
        // it has, the video URL loads.
        DynamicGraphDeteailActivity member = open(DynamicGraphDeteailActivity.class, 2, "送别", "ot", false);
        assertTrue(waitFor(() -> "22".equals(SharedPreferencesUtils.getStringData(member, Constant.MEMBER, ""))));
        shadowOf(web(member)).getWebViewClient().shouldOverrideUrlLoading(web(member), video);
        assertEquals(video, shadowOf(web(member)).getLastLoadedUrl());
    }

    @Test
    public void longPressWithoutStorageAsksAndADenialPointsToSettings() {
        DynamicGraphDeteailActivity page = open(DynamicGraphDeteailActivity.class, 2, "送别", "ot", false);
        // The hit test result makes the long press look like a press on an image at the backend
        // avatar URL.
        shadowOf(web(page)).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, Constant.API_SERVER + "/api/user/avatar"));
        page.onLongClick(page.findViewById(R.id.activity_dynamic_webview));
        // Confirming the permission popup requests storage with request code 200, the code the
        // result calls below answer.
        popup().getContentView().findViewById(R.id.pop_confirm_pm).performClick();
        assertEquals(200, shadowOf(page).getLastRequestedPermission().requestCode);
        // A denial shows the permission panel and a toast; the panel's start button opens this
        // app's details settings; a later grant hides the panel as GONE.
        page.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(page.findViewById(R.id.activity_dynamic_webview_permission_all).isShown());
        assertEquals("无存储权限，无法下载图片", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.activity_dynamic_webview_permission_start).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        page.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, page.findViewById(R.id.activity_dynamic_webview_permission_all).getVisibility());
    }
}
