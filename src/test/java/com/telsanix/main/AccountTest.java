/*
 * Exercises the account page inside LoginActivity and the membership screen against a local
 * backend and sign-in flow. setUp resets shared statics (the backend token, the refresh flag, the
 * static sign-in client and the paid switch on UserRoutes) so each test starts signed out. open
 * builds a fresh LoginActivity and returns its first fragment, destroying any earlier one; login
 * adds a click on the login row and waits for the registered-user label. Checks read labels, the
 * header image and stored preferences, and read or change the server-side user record through
 * UserRoutes.user.
 */
package com.telsanix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.ui.LoginActivity;
import com.obdato.jianpu.utils.SharedPreferencesUtils;
import com.telsanix.main.fragment.MineFragment;
import com.telsanix.main.ui.MemberActivity;
import com.telsanix.main.ui.MineWebViewActvivity;
import com.telsanix.main.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;
import backend.UserRoutes;

/**
 * The account page (MineFragment in LoginActivity) and membership against the sign-in and
 * backend stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Context context;
    private ActivityController<LoginActivity> controller;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        TestUtil.resetEventBus();
        context = RuntimeEnvironment.getApplication();
        Constant.token = "";
        Constant.updateUserInfo = false;
        // Clearing the static client keeps one test's sign-in state from carrying into the next.
        MineFragment.mTencent = null;
        // Payments stay unpaid until a test sets this.
        UserRoutes.paid = false;
    }

    @After
    public void tearDown() {
        UserRoutes.paid = false;
        if (controller != null) {
            // Destroying the last screen stops its lifecycle callbacks from running into the next
            // test.
            controller.pause().stop().destroy();
        }
    }

    private MineFragment open() {
        // Only one LoginActivity is kept alive, so resume-time refreshes come from the page under
        // test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return (MineFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    private static String text(MineFragment mine, int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    private MineFragment login() {
        MineFragment mine = open();
        mine.getView().findViewById(R.id.fragment_mine_login).performClick();
        // A new sign-in lands in group 9, whose label starts with the registered-user text;
        // waiting on it means the backend round trip is done.
        assertTrue(TestUtil.waitFor(() -> text(mine, R.id.fragment_mine_header_vip).startsWith("注册用户")));
        return mine;
    }

    private String pref(String key) {
        return SharedPreferencesUtils.getStringData(context, key, "");
    }

    @Test
    public void qqLoginShowsProfileGroupAndSavesTheSession() {
        MineFragment mine = login();
        assertTrue(text(mine, R.id.fragment_mine_header_name).startsWith("QQ用户"));
        // The label is the group name, two spaces, a newline and the date DateUtils derives from a
        // seconds value, expected here to be today's.
        assertEquals("注册用户  \n时间:" + DateUtils.timeslashData(String.valueOf(System.currentTimeMillis() / 1000)),
                text(mine, R.id.fragment_mine_header_vip));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        ImageView header = mine.getView().findViewById(R.id.fragment_mine_header);
        // The avatar loads asynchronously, replacing the default resource with a bitmap.
        assertTrue(TestUtil.waitFor(() -> header.getDrawable() instanceof BitmapDrawable));
        // All three sign-in values and the backend token are stored for a later restore.
        assertFalse(pref(Constant.QQTOKEN).isEmpty() || pref(Constant.EXPIRESIN).isEmpty() || pref(Constant.OPENID).isEmpty());
        assertEquals(Constant.token, pref(Constant.NETTOKEN));
        assertEquals("9", UserRoutes.user(Constant.token).get("groupid").getAsString());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.fragment_mine_exit).getVisibility());
        assertEquals(View.INVISIBLE, mine.getView().findViewById(R.id.fragment_mine_login).getVisibility());
    }

    @Test
    public void savedSessionIsRestoredAndRefreshedOnceWhenShownAgain() {
        login();
        // Clearing only the in-memory token means the reopened page must restore it from stored
        // preferences.
        String token = Constant.token;
        Constant.token = "";
        MineFragment mine = open();
        assertTrue(TestUtil.waitFor(() -> text(mine, R.id.fragment_mine_header_vip).startsWith("注册用户")));
        assertTrue(text(mine, R.id.fragment_mine_header_name).startsWith("QQ用户"));
        assertEquals(token, Constant.token);
        // the flag waits for the first pause, then refreshes once
        Constant.updateUserInfo = true;
        // Before the page has paused, the raised flag stays set and nothing reloads.
        mine.updateUserInfo();
        assertTrue(Constant.updateUserInfo);
        controller.pause();
        // After a pause the next call reloads once, clears the flag and shows the server's new
        // group 21.
        UserRoutes.user(token).addProperty("groupid", "21");
        mine.updateUserInfo();
        assertFalse(Constant.updateUserInfo);
        assertTrue(TestUtil.waitFor(() -> text(mine, R.id.fragment_mine_header_vip).startsWith("高级会员")));
    }

    @Test
    public void logoutResetsHeaderAndEveryToken() {
        MineFragment mine = login();
        mine.getView().findViewById(R.id.fragment_mine_exit).performClick();
        assertEquals("未登录", text(mine, R.id.fragment_mine_header_name));
        assertEquals("", text(mine, R.id.fragment_mine_header_vip));
        assertEquals(R.mipmap.header_default, shadowOf(((ImageView) mine.getView().findViewById(R.id.fragment_mine_header)).getDrawable()).getCreatedFromResId());
        assertEquals("", Constant.token);
        // Concatenating all four stored values checks in one assert that each is empty.
        assertEquals("", pref(Constant.QQTOKEN) + pref(Constant.EXPIRESIN) + pref(Constant.OPENID) + pref(Constant.NETTOKEN));
        assertFalse(MineFragment.mTencent.isSessionValid());
    }

    @Test
    public void rowsOpenTheirPages() {
        MineFragment mine = open();
        // Rows and URLs are paired by index.
        int[] rows = {R.id.fragment_mine_publish, R.id.fragment_mine_help, R.id.fragment_mine_yin_si, R.id.fragment_mine_zhu_xiao};
        String[] urls = {Constant.publishUrl, Constant.helpUrl, Constant.yinSiUrl, Constant.ZXUrl};
        for (int i = 0; i < rows.length; i++) {
            mine.getView().findViewById(rows[i]).performClick();
            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(MineWebViewActvivity.class.getName(), started.getComponent().getClassName());
            assertEquals(urls[i], started.getStringExtra("url"));
        }
        mine.getView().findViewById(R.id.fragment_mine_header_open).performClick();
        // The header open button starts membership for a result.
        assertEquals(MemberActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void cancellationPageButtonLogsTheMinePageOut() {
        MineFragment mine = login();
        MineWebViewActvivity page = Robolectric.buildActivity(MineWebViewActvivity.class,
                new Intent(context, MineWebViewActvivity.class).putExtra("url", Constant.ZXUrl)).setup().get();
        View zx = page.findViewById(R.id.activity_yin_si_agree);
        assertTrue(zx.isShown());
        // The agree button on the cancellation page finishes it; the account page shows the logout
        // after the pause and resume that follow.
        zx.performClick();
        assertTrue(page.isFinishing());
        controller.pause().resume();
        assertEquals("未登录", text(mine, R.id.fragment_mine_header_name));
        assertEquals("", Constant.token + pref(Constant.QQTOKEN));
        // Read with a true default, so only a stored false passes.
        assertFalse(SharedPreferencesUtils.getBooleanData(context, Constant.ZXZH, true));
    }

    @Test
    public void membershipPayIsUnpaidUnlessTheBillingStandInIsSetPaid() {
        MineFragment mine = login();
        ActivityController<MemberActivity> member = Robolectric.buildActivity(MemberActivity.class).setup();
        member.get().findViewById(R.id.activity_member_pay).performClick();
        // Unpaid, payment toasts a not-opened message, keeps the screen open and leaves the server
        // group at 9.
        assertTrue(TestUtil.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("未开通")));
        assertFalse(member.get().isFinishing());
        assertEquals("9", UserRoutes.user(Constant.token).get("groupid").getAsString());

        // Once paid, the screen closes and the account page shows group 22 with its badge, and the
        // refresh flag ends cleared.
        UserRoutes.paid = true;
        member.get().findViewById(R.id.activity_member_pay).performClick();
        assertTrue(TestUtil.waitFor(() -> member.get().isFinishing()));
        assertTrue(TestUtil.waitFor(() -> text(mine, R.id.fragment_mine_header_vip).startsWith("会员用户")));
        assertNotNull(((TextView) mine.getView().findViewById(R.id.fragment_mine_header_name)).getCompoundDrawables()[2]);
        assertFalse(Constant.updateUserInfo);
        member.destroy();
    }

    @Test
    public void groupLabelsAndBadge() {
        MineFragment mine = open();
        TextView name = mine.getView().findViewById(R.id.fragment_mine_header_name);
        // Group id to expected label; the badge, the end compound drawable, shows only for ids
        // starting with 2, here 21 and 22.
        String[][] groups = {{"21", "高级会员"}, {"22", "会员用户"}, {"9", "注册用户"}, {"15", "普通用户"}, {"3", "其他用户"}};
        for (String[] group : groups) {
            mine.updateNetToken("t", group[0], "0", "0");
            assertEquals(group[1] + "  \n时间:" + DateUtils.timeslashData("0"), text(mine, R.id.fragment_mine_header_vip));
            assertEquals(group[0].startsWith("2"), name.getCompoundDrawables()[2] != null);
        }
        // a time that is no date leaves the label without its time line
        mine.updateNetToken("t", "22", "0", "soon");
        assertEquals("会员用户", text(mine, R.id.fragment_mine_header_vip));
    }

    @Test
    public void sessionRestoreNeedsAllThreeValuesAndAFailedStepLogsOut() {
        // Only two of the three saved values: the page stays signed out and shows no toast.
        SharedPreferencesUtils.saveStringData(context, Constant.QQTOKEN, "T");
        SharedPreferencesUtils.saveStringData(context, Constant.OPENID, "O");
        MineFragment mine = open();
        assertEquals("未登录", text(mine, R.id.fragment_mine_header_name));
        assertNull(ShadowToast.getLatestToast());

        // an expired session: the profile step fails, says so and resets
        SharedPreferencesUtils.saveStringData(context, Constant.EXPIRESIN, "0");
        // Expiry 0 completes the three values, but the profile step fails and clears the saved
        // ones.
        open();
        assertEquals("QQ登录异常,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref(Constant.QQTOKEN) + pref(Constant.OPENID));

        // a backend token the server does not know: the user info step fails and resets
        MineFragment page = login();
        Constant.token = "unknown";
        // Resume reloads user info with a token the backend rejects, so the page logs out with a
        // network toast.
        controller.pause().resume();
        assertTrue(TestUtil.waitFor(() -> "未登录".equals(text(page, R.id.fragment_mine_header_name))));
        assertEquals("网络开小差,请重新登录", ShadowToast.getTextOfLatestToast());

        // a failed avatar is only the picture: the default header stays and the sign-in goes on
        AtomicBoolean asked = new AtomicBoolean();
        // Swaps in an avatar route that records the call and returns null; the previous route is
        // returned and put back in finally so later tests get it.
        BackendServer.Route avatar = BackendServer.route("/api/user/avatar", r -> {
            asked.set(true);
            return null;
        });
        // Cleared again so this login goes through a fresh sign-in client.
        MineFragment.mTencent = null;
        try {
            MineFragment signedIn = login();
            assertTrue(TestUtil.waitFor(asked::get));
            // The condition is never true, so this just lets 500 ms pass for any late avatar
            // result.
            TestUtil.waitFor(() -> false, 500);
            assertTrue(text(signedIn, R.id.fragment_mine_header_name).startsWith("QQ用户"));
            assertEquals(R.mipmap.header_default, shadowOf(((ImageView) signedIn.getView().findViewById(R.id.fragment_mine_header)).getDrawable()).getCreatedFromResId());
        } finally {
            BackendServer.route("/api/user/avatar", avatar);
        }
    }
}
