/*
 * Drives MainActivity under Robolectric against the local BackendServer, checking the bottom bar,
 * how its tabs hide and show pages, the double-back exit window and the handling of JumpBean
 * events. Each test builds a fresh activity only after the backend is started, the default
 * EventBus is replaced and the static Constant token and update flag are cleared, because those
 * statics outlive a single test in the same JVM. tearDown runs the activity to destroyed and
 * clears the token again. The tab helper clicks a radio button and drains the main looper, and
 * page looks a fragment up by tag.
 */
package com.telsanix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdato.jianpu.bean.JumpBean;
import com.obdato.jianpu.constant.Constant;
import com.telsanix.main.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Kept beside the activity so tests can drive lifecycle steps such as pause and resume, and so
     * tearDown can finish the lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // Without a new default bus, activities from earlier tests that were never destroyed could
        // also receive the JumpBean posts made below.
        TestUtil.resetEventBus();
        Constant.token = "";
        Constant.updateUserInfo = false;
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // first tab and its page already exist when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Finishes the lifecycle so this activity does not stay alive into the next test.
        controller.pause().stop().destroy();
        Constant.token = "";
    }

    /**
     * The click may post work to the main looper, such as a committed fragment transaction, so the
     * looper is idled before the caller asserts anything.
     */
    private void tab(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers null for a tag whose page has not been added yet; the start test shows only one
     * fragment exists until another tab is chosen.
     */
    private Fragment page(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Expects the home button checked with only the home page added, five buttons in a fixed label
     * order, and on each button no left drawable and a top drawable sized to two thirds of its
     * minimum size. The last permission request must use code 200 and include external storage
     * writing.
     */
    @Test
    public void startShowsFiveTabsTheFirstPageAndAsksForStorage() {
        RadioGroup all = activity.findViewById(R.id.activity_main_bottom_all);
        assertEquals(5, all.getChildCount());
        assertEquals(R.id.activity_main_bottom_home, all.getCheckedRadioButtonId());
        assertTrue(page("homeFragment").isVisible());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        String[] labels = new String[5];
        for (int i = 0; i < 5; i++) {
            RadioButton button = (RadioButton) all.getChildAt(i);
            labels[i] = button.getText().toString();
            Drawable[] drawables = button.getCompoundDrawables();
            assertNull(drawables[0]);
            // Integer arithmetic: a 72 by 72 icon must have bounds of 72 * 2 / 3 = 48 on each
            // side.
            assertEquals(drawables[1].getMinimumWidth() * 2 / 3, drawables[1].getBounds().width());
            assertEquals(drawables[1].getMinimumHeight() * 2 / 3, drawables[1].getBounds().height());
        }
        assertEquals(Arrays.asList("首页", "教程", "搜索", "收藏", "我的"), Arrays.asList(labels));
        // the chosen tab's icon is drawn in its checked state
        assertNotEquals(((RadioButton) all.getChildAt(0)).getCompoundDrawables()[1].getCurrent().getConstantState(),
                ((RadioButton) all.getChildAt(1)).getCompoundDrawables()[1].getCurrent().getConstantState());
        // Only the latest request is recorded, so storage must be part of that last request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /**
     * Walks mine, collect and home while logged out, then logs in and collects through the
     * backend, and expects collect to reload when shown again. The update flag is left for mine,
     * which clears it and refreshes its header.
     */
    @Test
    public void tabsHideAndShowPagesAndCollectAndMineRefreshWhenShownAgain() throws Exception {
        tab(R.id.activity_main_bottom_mine);
        assertTrue(page("homeFragment").isHidden());
        assertTrue(page("mineFragment").isVisible());
        tab(R.id.activity_main_bottom_conlect);
        assertTrue(page("mineFragment").isHidden());
        assertTrue(page("collectFragment").isVisible());
        // logged out, the collect page says what the backend said
        RecyclerView collected = page("collectFragment").getView().findViewById(R.id.fragment_score_recycle);
        TextView hint = page("collectFragment").getView().findViewById(R.id.fragment_score_hint);
        // The hint is filled from a backend reply, so the test polls, idling the looper between
        // checks, until it is shown and non-empty.
        assertTrue(TestUtil.waitFor(() -> hint.isShown() && hint.getText().length() > 0));
        assertEquals(0, collected.getAdapter().getItemCount());
        // the mine page refreshes only once it has been paused
        controller.pause().resume();
        tab(R.id.activity_main_bottom_home);
        assertTrue(page("homeFragment").isVisible());
        assertTrue(page("collectFragment").isHidden());

        // a user who has collected a score, and the flag a membership change sets
        String token = TestUtil.get("/api/user/login?unionid=shell-user&username=shell").getAsJsonObject("data").get("token").getAsString();
        // The score is collected by calling the backend directly, not through the app, so the
        // collect page can only learn of it by reloading.
        TestUtil.get("/api/collect/dynamic?token=" + token + "&music_id=1&title=shell");
        Constant.token = token;
        Constant.updateUserInfo = true;

        tab(R.id.activity_main_bottom_conlect);
        assertTrue(TestUtil.waitFor(() -> collected.getAdapter().getItemCount() == 1));
        // Showing the collect page must leave the flag set for the mine page.
        assertTrue(Constant.updateUserInfo);
        TextView vip = page("mineFragment").getView().findViewById(R.id.fragment_mine_header_vip);
        // While hidden, the mine page has not refreshed, so its header is still blank.
        assertEquals("", vip.getText().toString());
        tab(R.id.activity_main_bottom_mine);
        assertTrue(page("collectFragment").isHidden());
        assertTrue(page("mineFragment").isVisible());
        // Showing the mine page consumes the flag.
        assertFalse(Constant.updateUserInfo);
        assertTrue(TestUtil.waitFor(() -> vip.getText().toString().startsWith("注册用户")));
    }

    /**
     * Presses at 0, 2100 and 3100 ms of looper time: the second comes after the two-second window
     * and only starts a new one, and the third is 1000 ms after it, so the activity finishes.
     */
    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // other keys, volume among them, are left to the system
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // too late: the second press opens a new window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
        // lets the window close, so no later start begins inside it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /**
     * A state of -1 leaves the checked tab alone; a state of 3 checks the mine button, which shows
     * its page and hides home.
     */
    @Test
    public void jumpBeanOtherThanMinusOneSelectsTheMineTab() {
        RadioGroup all = activity.findViewById(R.id.activity_main_bottom_all);
        JumpBean stay = new JumpBean();
        stay.setState(-1);
        // The looper is idled so that delivery, and any UI work it posts, completes before the
        // check.
        EventBus.getDefault().post(stay);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.activity_main_bottom_home, all.getCheckedRadioButtonId());
        JumpBean jump = new JumpBean();
        jump.setState(3);
        EventBus.getDefault().post(jump);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.activity_main_bottom_mine, all.getCheckedRadioButtonId());
        assertTrue(page("mineFragment").isVisible());
        assertTrue(page("homeFragment").isHidden());
    }
}
