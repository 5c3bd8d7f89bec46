/*
 * Hosts the app's five bottom tabs, each backed by one fragment that is added to a single
 * container on first selection and after that only hidden and shown. initedView wires the event
 * bus, permissions, tab icons and the check listener, and it must run before initFragment, whose
 * checking of the first tab triggers the first fragment add. A Handler serves two jobs: clearing
 * the double-back exit flag two seconds after the first press, and switching to the mine tab when
 * a bus event arrives. The lifecycle hooks keep the screen on while the activity is resumed and
 * forward activity results to every attached fragment.
 */
package com.telsanix.main.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;
import com.obdato.jianpu.ui.BaseActivity;
import com.telsanix.main.R;
import com.obdato.jianpu.bean.JumpBean;
import com.telsanix.main.fragment.CollectFragment;
import com.telsanix.main.fragment.HomePagerFragment;
import com.telsanix.main.fragment.JiaoChengFragment;
import com.telsanix.main.fragment.MineFragment;
import com.telsanix.main.fragment.SearchFragment;
import com.obdato.jianpu.manager.BaseApplication;
import com.obdato.jianpu.mvp.persenter.BasePresenter;
import com.obdato.jianpu.utils.PermissionUtils;
import com.obdato.jianpu.utils.SystemUtil;
import com.telsanix.main.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.activity_main_bottom_home)
    RadioButton home;
    @BindView(R.id.activity_main_bottom_jiao_cheng)
    RadioButton jiao_cheng;
    @BindView(R.id.activity_main_bottom_search)
    RadioButton search;
    @BindView(R.id.activity_main_bottom_conlect)
    RadioButton conlect;
    @BindView(R.id.activity_main_bottom_mine)
    RadioButton mine;
    @BindView(R.id.activity_main_bottom_all)
    RadioGroup all;
    private HomePagerFragment homeFragment;
    private JiaoChengFragment jiaoChengFragment;
    private SearchFragment searchFragment;
    private CollectFragment collectFragment;
    private MineFragment mineFragment;
    private FragmentTransaction transaction;
    /**
     * The fragment now on screen; null until the first tab is checked, which is why each branch
     * tests it before hiding.
     */
    private Fragment currentFragment;
    /**
     * Static, so the flag belongs to the class rather than to one activity; set by the first back
     * press and reset by message 0.
     */
    private static boolean isExit = false;
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter buildPresenter() {
        return null;
    }

    /**
     * Built with no Looper argument, so it runs on the thread that creates the activity, the main
     * thread, where touching the radio button is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isExit = false;
                    break;
                case 1:
                    // setChecked fires onCheckedChanged, which swaps in the mine fragment.
                    mine.setChecked(true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor), false);
        initedView();
        initFragment();
    }

    /**
     * Existing instances are kept; checking the group's first child fires onCheckedChanged, which
     * adds that tab's fragment.
     */
    private void initFragment() {
        if (homeFragment == null) {
            homeFragment = new HomePagerFragment();
        }
        if (jiaoChengFragment == null) {
            jiaoChengFragment = new JiaoChengFragment();
        }
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
        }
        if (collectFragment == null) {
            collectFragment = new CollectFragment();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        ((RadioButton) all.getChildAt(0)).setChecked(true);
    }

    private void initedView() {
        EventBus.getDefault().register(this);
        BaseApplication.addActivity(this);
        // Runtime permission requests apply only from API 23; request code 200 is the one matched
        // in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils permissionUtils = new PermissionUtils(this);
            permissionUtils.needPermission(200);
        }
        RadioButton[] radios = new RadioButton[]{home, conlect, jiao_cheng, search, mine};
        for (int i = 0; i < radios.length; i++) {
            Drawable drawables[] = radios[i].getCompoundDrawables();
            // Shrinks each top icon to two-thirds of its minimum size, so 60x45 becomes 40x30 by
            // integer division. Every button must have a top compound drawable, or drawables[1] is
            // null.
            drawables[1].setBounds(new Rect(0, 0, drawables[1].getMinimumWidth() * 2 / 3, drawables[1].getMinimumHeight() * 2 / 3));
            radios[i].setCompoundDrawables(null, drawables[1], null, null);
        }
        all.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A fresh transaction is made on each change; each branch commits at most once, and
        // nothing is committed when the chosen fragment is already added and visible.
        transaction = getSupportFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.activity_main_bottom_home:
                System.out.println("##############homeFragment");
                if (currentFragment != null && currentFragment != homeFragment) {
                    transaction.hide(currentFragment);
                }
                if (homeFragment.isAdded() && homeFragment.isHidden()) {
                    // commitAllowingStateLoss lets a tab switch go through even after state is
                    // saved instead of throwing; the tag names the fragment in the manager.
                    transaction.hide(currentFragment).show(homeFragment).commitAllowingStateLoss();
                } else if (!homeFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, homeFragment, "homeFragment").commitAllowingStateLoss();
                }
                currentFragment = homeFragment;
                break;
            case R.id.activity_main_bottom_jiao_cheng:
                System.out.println("##############jiaoChengFragment");
                if (currentFragment != null && currentFragment != jiaoChengFragment) {
                    transaction.hide(currentFragment);
                }
                if (jiaoChengFragment.isAdded() && jiaoChengFragment.isHidden()) {
                    transaction.hide(currentFragment).show(jiaoChengFragment).commitAllowingStateLoss();
                } else if (!jiaoChengFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, jiaoChengFragment, "jiaoChengFragment").commitAllowingStateLoss();
                }
                currentFragment = jiaoChengFragment;
                break;
            case R.id.activity_main_bottom_search:
                System.out.println("##############searchFragment");
                if (currentFragment != null && currentFragment != searchFragment) {
                    transaction.hide(currentFragment);
                }
                if (searchFragment.isAdded() && searchFragment.isHidden()) {
                    transaction.hide(currentFragment).show(searchFragment).commitAllowingStateLoss();
                } else if (!searchFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, searchFragment, "searchFragment").commitAllowingStateLoss();
                }
                currentFragment = searchFragment;
                break;
            case R.id.activity_main_bottom_conlect:
                System.out.println("##############collectFragment");
                System.out.println("##############isAdded" + collectFragment.isAdded());
                if (currentFragment != null && currentFragment != collectFragment) {
                    transaction.hide(currentFragment);
                }
                if (collectFragment.isAdded() && collectFragment.isHidden()) {
                    transaction.hide(currentFragment).show(collectFragment).commitAllowingStateLoss();
                    // The collect list is refreshed only when an already added fragment is shown
                    // again, not on its first add.
                    collectFragment.updateData();
                } else if (!collectFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, collectFragment, "collectFragment").commitAllowingStateLoss();
                }
                currentFragment = collectFragment;
                break;
            case R.id.activity_main_bottom_mine:
                System.out.println("##############mineFragment");
                if (currentFragment != null && currentFragment != mineFragment) {
                    transaction.hide(currentFragment);
                }
                if (mineFragment.isAdded() && mineFragment.isHidden()) {
                    transaction.hide(currentFragment).show(mineFragment).commitAllowingStateLoss();
                    // The user info is likewise refreshed only when the added mine fragment is
                    // shown again.
                    mineFragment.updateUserInfo();
                } else if (!mineFragment.isAdded()) {
                    transaction.add(R.id.activity_main_bottom_fragment, mineFragment, "mineFragment").commitAllowingStateLoss();
                }
                currentFragment = mineFragment;
                break;
        }
    }

    public void twiceExit() {
        if (!isExit) {
            isExit = true;
            ToastUtils.getInstance().showToast(getResources().getString(R.string.exit_again));
            // Message 0 clears isExit after 2000 ms, so two presses within two seconds finish the
            // activity: presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s just show
            // the toast twice.
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                twiceExit();
                return true;
        }
        // Back is consumed here; every other key, volume included, gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    protected boolean clearFragmentsTag() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to each fragment the manager holds, whichever one started the request,
        // so each fragment must check requestCode itself.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
        // Pairs with the register call in initedView, so a destroyed activity stops receiving
        // JumpBean events.
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(JumpBean jumpBean) {
        SystemUtil.print("############messageEvent："+jumpBean.getState());
        // Any state other than -1 selects the mine tab, posted through message 1 rather than
        // checked directly.
        if(jumpBean.getState()!=-1){
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 200:
                // The result is only logged; granting or denying changes nothing else here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("用户同意权限", "user granted the permission!");
                } else {
                    // permission denied
                    Log.i("用户不同意权限", "user denied the permission!");
                }
                break;
        }
    }
}
