/*
 * Shows a web page in a WebView with a toolbar for collecting the page, stepping a value up or
 * down, toggling play state, switching orientation and going back. In onCreate the views are wired
 * first, which also builds the presenter and sets up the WebView; then the cancel-collection popup
 * is built, the launching Intent is read and the page is loaded, and the toolbar weight is set
 * last. The presenter reports network, collection and membership results back through the view
 * callbacks. Those callbacks update the shared fields iSCanle, isMember and mDialog. Page events
 * from the WebView drive the progress bar, the play icon and a membership gate on certain URLs.
 * Long-pressing an image saves it to the gallery once write-storage permission is held, asking for
 * it through a popup otherwise.
 */
package com.obdato.jianpu.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.tencent.smtt.sdk.WebView;
import com.obdato.jianpu.R;
import com.telsanix.main.ui.MineWebViewActvivity;
import com.obdato.jianpu.bean.JumpBean;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.interfaces.HttpDownLoadListener;
import com.obdato.jianpu.interfaces.PopClickLisenter;
import com.obdato.jianpu.interfaces.WebPageChangedLisenter;
import com.obdato.jianpu.manager.BaseApplication;
import com.obdato.jianpu.mvp.persenter.activity.DynamicGraphDetailActvivityPersenter;
import com.obdato.jianpu.mvp.views.activity.IDynamicGraphDetailActvivityViews;
import com.obdato.jianpu.ui.customview.CustomPopupWindow;
import com.obdato.jianpu.ui.customview.CustomProgress;
import com.obdato.jianpu.utils.CheckAudioPermission;
import com.obdato.jianpu.utils.DownPicUtil;
import com.obdato.jianpu.utils.OrientationUtils;
import com.obdato.jianpu.utils.PermissionUtils;
import com.obdato.jianpu.utils.PopwindowUtil;
import com.obdato.jianpu.utils.ScreenSizeUtils;
import com.obdato.jianpu.utils.SharedPreferencesUtils;
import com.obdato.jianpu.utils.SystemUIUtils;
import com.obdato.jianpu.utils.SystemUtil;
import com.obdato.jianpu.utils.ToastUtil;

import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：动态详情页(横屏)
 */
public class DynamicGraphDetailLandActvivity extends BaseActivity<DynamicGraphDetailActvivityPersenter> implements View.OnLongClickListener, WebPageChangedLisenter
        , HttpDownLoadListener, View.OnClickListener, IDynamicGraphDetailActvivityViews {
    @BindView(R.id.activity_dynamic_webview)
    WebView webView;
    @BindView(R.id.activity_dynamic_webview_back)
    ImageView back;
    @BindView(R.id.activity_dynamic_webview_collection)
    TextView collection;
    @BindView(R.id.activity_dynamic_webview_orientation)
    Button orientation;
    @BindView(R.id.activity_dynamic_webview_title_contain)
    RelativeLayout title_contain;
    @BindView(R.id.activity_dynamic_progress)
    ProgressBar progressBar;
    @BindView(R.id.activity_dynamic_webview_up)
    ImageView up;
    @BindView(R.id.activity_dynamic_webview_down)
    ImageView down;
    @BindView(R.id.activity_dynamic_webview_play)
    ImageView playOrPause;
    @BindView(R.id.activity_yin_si_agree)
    TextView zx;//注销按钮
    @BindView(R.id.activity_dynamic_webview_permission_all)
    LinearLayout permissionAll;//权限布局
    @BindView(R.id.activity_dynamic_webview_permission_start)
    TextView permissionStart;//开启权限

    /**
     * Initial URL from the Intent; the back key compares against it so going back stops at the
     * first page.
     */
    private String webUrl;
    private String title;//传递的标题给收藏时用
    /**
     * "dynamic" hides the collection and playback controls; any other non-empty value shows the
     * collection button.
     */
    private String type;
    private int id;

    /**
     * At most one progress dialog is tracked here; it is null whenever no dialog is showing.
     */
    private CustomProgress mDialog;

    /**
     * Rebuilt on every orientation toggle, so any reference to it must be re-read after
     * intedPopwindow runs.
     */
    private CustomPopupWindow popupWindow;//取消收藏的弹窗
    private CustomPopupWindow pop;//开通会员弹窗
    private CustomPopupWindow permissionPop;//权限弹窗

    private DynamicGraphDetailActvivityPersenter persenter;
    private ImageView check;//会员勾勾选条
    /**
     * popType is not read or written by any code in this class.
     */
    private int popType;
    /**
     * Zero means not yet measured; intedPopwindow fills it on its first call and reapplies it on
     * later calls.
     */
    private float textSize = 0;
    /**
     * Width and height of the popup content, cached on the first build; a zero width marks it as
     * not yet cached.
     */
    private int[] size = new int[2];
    /**
     * True while the page is in the user's collection; it selects between collecting and the
     * cancel-confirmation popup.
     */
    private boolean iSCanle = false;
    private AudioManager audioManager;
    /**
     * Tracks only the play icon state; onPageStarted resets it, so each new page starts on the
     * play icon.
     */
    private boolean isScroll = false;//是否滚动
    private String videoUrl = "";
    /**
     * Request code passed to startActivityForResult when the login screen is opened from the
     * membership popup.
     */
    private int member_code = 1003;
    /**
     * Set by update() from the member code the presenter returns, and read by webPaeChage to gate
     * URLs.
     */
    private boolean isMember = false;//是否会员

    @Override
    protected DynamicGraphDetailActvivityPersenter buildPresenter() {
        return new DynamicGraphDetailActvivityPersenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: initedView creates persenter, which getIntentData then uses to
        // load the page, and popupWindow must exist before any click can show it.
        super.onCreate(savedInstanceState);
        SystemUIUtils.hideBottomUIMenu2(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_white), true);
        initedView();
        intedPopwindow();
        getIntentData();
        iniedTop();
    }

    private void initData() {
        // Without a token nothing else runs here; with one, user info is requested so update() can
        // set isMember.
        if (TextUtils.isEmpty(Constant.token)) {
            zx.setVisibility(View.GONE);
        } else {
            persenter.getUserInfo(Constant.token);
            // Needs webUrl, so this method must run only after getIntentData has read the Intent.
            if (webUrl.equalsIgnoreCase(Constant.ZXUrl)) {
                zx.setVisibility(View.VISIBLE);
            }
        }
    }

    private void intedPopwindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_cancle, null);
        popupWindow = new CustomPopupWindow.Builder(this)
                .view(popView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle, DynamicGraphDetailLandActvivity.this)
                .addViewOnclick(R.id.pop_confirm, DynamicGraphDetailLandActvivity.this)
                .isFocusable(true)
                .build();

        TextView content = popView.findViewById(R.id.pop_content);
        TextView confirm = popView.findViewById(R.id.pop_confirm);
        TextView cancle = popView.findViewById(R.id.pop_cancle);
        LinearLayout contain = popView.findViewById(R.id.pop_contain);

        // On the first build the layout's own size is cached; on later builds (after rotation) the
        // cached size is forced onto the newly inflated view, so the popup keeps its
        // first-measured dimensions.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contain.getLayoutParams();
        if (size[0] == 0) {
            size[0] = params.width;
            size[1] = params.height;
        } else {
            params.width = size[0];
            params.height = size[1];
            contain.setLayoutParams(params);
        }

        // On the first call the measured size goes through the expression below, which reduces to
        // 16 for any non-zero size (48 / (48 / 16) = 16); later calls apply that value to all
        // three text views.
        if (textSize == 0) {
            textSize = content.getTextSize();
            textSize = (float) (((double) textSize) / (textSize / 16));
        } else {
            content.setTextSize(textSize);
            confirm.setTextSize(textSize);
            cancle.setTextSize(textSize);
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            webUrl = intent.getStringExtra("url");
            id = intent.getIntExtra("id", 0);
            type = intent.getStringExtra("type");
            title = intent.getStringExtra("title");
            iSCanle = intent.getBooleanExtra("cancle", false);
            initData();
            // Visibility rules: "dynamic" hides collection, up, down and play; any other non-empty
            // type shows collection; null or empty type hides collection.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("dynamic")) {
                    collection.setVisibility(View.INVISIBLE);
                    up.setVisibility(View.INVISIBLE);
                    down.setVisibility(View.INVISIBLE);
                    playOrPause.setVisibility(View.INVISIBLE);
                } else {
                    collection.setVisibility(View.VISIBLE);
                }
            } else {
                collection.setVisibility(View.INVISIBLE);
            }
            // An already-collected page always shows the collection button with the cancel icon,
            // overriding the type rule above.
            if (iSCanle) {
                collection.setVisibility(View.VISIBLE);
                collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
            }
            // Loading starts only when an Intent exists; without one webUrl stays null.
            persenter.creatData(webView, webUrl);
        }
        SystemUtil.print("##############webUrl:" + webUrl);
    }

    private void initedView() {
        BaseApplication.addActivity(this);
        persenter = new DynamicGraphDetailActvivityPersenter(this);
        webView.setOnLongClickListener(this);
        back.setOnClickListener(this);
        title_contain.setOnClickListener(this);
        collection.setOnClickListener(this);
        orientation.setOnClickListener(this);
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        playOrPause.setOnClickListener(this);
        zx.setOnClickListener(this);
        permissionStart.setOnClickListener(this);
        // The activity passes itself three times as the listener for the presenter's WebView
        // callbacks (page changes, downloads and clicks).
        persenter.initeWebView(webView, this, this, this);
        initPlayWork();
    }

    private void initPermissionPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_permission, null);
        // A new permission popup is built on each long press that lacks permission; its two
        // buttons route back to onClick.
        permissionPop = new CustomPopupWindow.Builder(this)
                .view(popView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle_pm, DynamicGraphDetailLandActvivity.this)
                .addViewOnclick(R.id.pop_confirm_pm, DynamicGraphDetailLandActvivity.this)
                .isFocusable(true)
                .build();
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns true in both branches, so the long press is always consumed and the WebView
        // shows no default menu.
        if (getWriteStorage()) {
            downloadPic();
        } else {
            initPermissionPop();
            permissionPop.showAtLocation(collection, Gravity.CENTER, 0, 0);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 200 matches the request code passed to PermissionUtils.needPermission in onClick; on
            // grant the pending image download is started right away.
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadPic();
                    permissionAll.setVisibility(View.GONE);
                } else {
                    // The permission layout stays visible until onResume finds the permission
                    // granted, for example after the user returns from app settings.
                    permissionAll.setVisibility(View.VISIBLE);
                    // Permission Denied
                    Toast.makeText(this, "无存储权限，无法下载图片", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    private void downloadPic() {
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // Only image hits proceed; long presses on text or plain links do nothing. getExtra()
        // holds the image URL that is downloaded on confirm.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            PopwindowUtil.getInstance().makePopupWindow(this, new PopClickLisenter() {
                @Override
                public void confirm() {
                    DownPicUtil.downPic(hitTestResult.getExtra(), new DownPicUtil.DownFinishListener() {
                        @Override
                        public void getDownPath(String downPath) {
                            Log.i("", "######pic:" + downPath);
                            // The path is handed to the handler as message 1 so the gallery insert
                            // and toast run in handleMessage on the handler's looper.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = downPath;
                            handler.sendMessage(msg);
                        }
                    });
                }

                @Override
                public void cancle() {
                }
            }).showAtLocation(webView, Gravity.CENTER, 0, 0);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String picPath = (String) msg.obj;
                    // The file name is the last '/' segment, e.g. "/sdcard/pics/a.jpg" gives
                    // "a.jpg"; a path without '/' is used whole.
                    String fileeName = picPath.split("/")[picPath.split("/").length - 1];
                    Log.i("", "######fileName:" + fileeName);
                    try {
                        // If the file cannot be found, the method returns before the media scan
                        // broadcast and the success toast.
                        MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), picPath, fileeName, null);
                    } catch (FileNotFoundException e) {
                        Log.i("", "################eee:" + e);
                        e.printStackTrace();
                        return;
                    }
                    // Asks the media scanner to index the file so it shows in the gallery.
                    getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picPath)));
                    Toast.makeText(DynamicGraphDetailLandActvivity.this, "图片保存图库成功", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    public boolean getWriteStorage() {
        return CheckAudioPermission.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void initPlayWork() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    private void upAudio() {
        // FLAG_SHOW_UI displays the system volume slider with each step.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    private void downAudio() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN adjusts the volume, so a press and release counts as one step; the
        // event still goes on to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    upAudio();
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    downAudio();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {

    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        SystemUtil.print("############onPageStarted");
        // A newly started page resets the play toggle to its idle icon.
        isScroll = false;
        playOrPause.setImageResource(R.drawable.statelist_play);
    }

    @Override
    public void webPaeChage(String url) {
        System.out.println("############webPaeChage.url:" + url);
        // Only URLs containing "chuanshipin" are gated: a logged-in member gets the page loaded,
        // anyone else gets the membership popup. Other URLs are not acted on here.
        if (url.contains("chuanshipin")) {
            System.out.println("############token:" + !TextUtils.isEmpty(Constant.token));
            if (!TextUtils.isEmpty(Constant.token) && isMember) {
                webView.loadUrl(url);
            } else {
                intedPop();
                pop.showAtLocation(webView, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * A new popup is inflated each time the gate triggers. It reuses the cancel layout, hides the
     * WeChat login and agreement row and shows the confirm button with the membership text.
     */
    private void intedPop() {
        String content;
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_cancle, null);
        ImageView weixinLogin = popView.findViewById(R.id.pop_login_weixin);
        TextView vipCustom = popView.findViewById(R.id.pop_confirm);
        View line = popView.findViewById(R.id.pop_line);
        LinearLayout chekAgrees = popView.findViewById(R.id.pop_all);
        check = popView.findViewById(R.id.pop_check);
        // The check mark reflects the saved "mine_agree" flag so the choice persists between
        // popups.
        boolean isChecked = SharedPreferencesUtils.getBooleanData(DynamicGraphDetailLandActvivity.this, "mine_agree", false);
        check.setSelected(isChecked);
        check.setOnClickListener(DynamicGraphDetailLandActvivity.this);
        LinearLayout bottom = popView.findViewById(R.id.pop_bottom);
        weixinLogin.setVisibility(View.GONE);
        vipCustom.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);
        chekAgrees.setVisibility(View.GONE);
        content = getResources().getString(R.string.web_member);
        // The cancel and confirm buttons get their own listeners here, so onClick's pop_confirm
        // case is reached only from the cancel-collection popup.
        pop = new CustomPopupWindow.Builder(DynamicGraphDetailLandActvivity.this)
                .view(popView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pop.isShowing()) {
                            pop.dismiss();
                        }
                    }
                })
                .addViewOnclick(R.id.pop_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pop.isShowing()) {
                            pop.dismiss();
                        }
                        // Posts a JumpBean with state 3 on the default EventBus for subscribers
                        // elsewhere to act on, then closes this screen.
                        JumpBean jumpBean = new JumpBean();
                        jumpBean.setState(3);
                        EventBus.getDefault().post(jumpBean);
                        finish();
                    }
                })
                .addViewOnclick(R.id.pop_login_weixin, DynamicGraphDetailLandActvivity.this)
                .addViewOnclick(R.id.pop_chek_yhxy, DynamicGraphDetailLandActvivity.this)
                .addViewOnclick(R.id.pop_chek_ysxy, DynamicGraphDetailLandActvivity.this)
                .setContent(R.id.pop_content, content)
                .isFocusable(true)
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_webview;
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // At 100 the bar is hidden; any lower value shows it with that progress.
        if (newProgress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);//设置进度值
        }
    }

    @Override
    public void onStartLoad() {
        showProgressDialog();
    }

    @Override
    public void onFailed() {
        closeProgressDialog();
        Toast toast = Toast.makeText(this, getResources().getString(R.string.connect_error), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);//设置Toast显示位置
        toast.show();
    }

    @Override
    public void onSuccess(String response) {
        closeProgressDialog();
    }

    @Override
    public void showProgressDialog() {
        // Closing first guarantees only one progress dialog exists; the cancel listener clears
        // mDialog so closeProgressDialog will not dismiss it twice.
        closeProgressDialog();
        mDialog = CustomProgress.show(DynamicGraphDetailLandActvivity.this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog = null;
            }
        });
    }

    @Override
    public void closeProgressDialog() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
    }

    @Override
    public void onLoadFailed(String msg) {
        // Unlike the other failure callbacks this only shows the message and leaves any progress
        // dialog open.
        ToastUtil.getlongToast(DynamicGraphDetailLandActvivity.this, msg).show();
    }

    @Override
    public void collectSuccess() {
        // The presenter calls this after a successful collect; the icon and flag switch so the
        // next tap opens the cancel popup.
        collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
        iSCanle = true;
        ToastUtil.getlongToast(DynamicGraphDetailLandActvivity.this, "收藏成功").show();
    }

    @Override
    public void collectCancleSuccess() {
        collection.setBackground(getResources().getDrawable(R.drawable.collect_selector));
        iSCanle = false;
        ToastUtil.getlongToast(DynamicGraphDetailLandActvivity.this, "取消收藏成功").show();
    }

    @Override
    public void collectCancleFailed(String msg) {
        ToastUtil.getlongToast(DynamicGraphDetailLandActvivity.this, msg).show();
    }

    @Override
    public void update(String member) {
        SharedPreferencesUtils.saveStringData(DynamicGraphDetailLandActvivity.this, Constant.MEMBER, member);
        // Membership is true only for codes "21" or "22" (any case): "22" makes the condition
        // false and sets true; "10", empty or null sets false. The raw code is saved to
        // preferences either way.
        if (TextUtils.isEmpty(member) || !member.equalsIgnoreCase("22") && !member.equalsIgnoreCase("21")) {
            isMember = false;
        } else {
            isMember = true;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.activity_dynamic_webview_permission_start://开启权限
                intent = new Intent();/*开启自定义的Settings*/
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens this app's system settings page so the user can grant storage permission
                // by hand; onResume then rechecks it.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                break;
            case R.id.activity_yin_si_agree://注销认证成功
                Toast.makeText(BaseApplication.getContext(), "注销成功", Toast.LENGTH_LONG).show();
                // Stores the Constant.ZXZH flag as true before closing, for other screens to read.
                SharedPreferencesUtils.saveBooleanData(BaseApplication.getContext(), Constant.ZXZH, true);
                finish();
                break;
            case R.id.activity_dynamic_webview_play://播放或暂停
                // Both branches call the same page function initialize(), which toggles playback
                // on the page side; only the flag and icon differ.
                if (isScroll) {//表示正在滚动
                    isScroll = false;
                    webView.loadUrl("javascript:initialize()");
                    playOrPause.setImageResource(R.drawable.statelist_play);
                } else {
                    isScroll = true;
                    webView.loadUrl("javascript:initialize()");
                    playOrPause.setImageResource(R.drawable.statelist_pause);
                }
                break;
            case R.id.activity_dynamic_webview_up://加数
                webView.loadUrl("javascript:plus()");
                break;
            case R.id.activity_dynamic_webview_down://减数
                webView.loadUrl("javascript:sub()");
                break;
            case R.id.activity_dynamic_webview_back://返回
                // The back button first walks the WebView history and closes the screen only when
                // there is nothing to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();//返回上个页面
                } else {
                    finish();
                }
                break;
            case R.id.activity_dynamic_webview_collection://收藏或者取消收藏
                System.out.println("###########iSCanle:" + iSCanle);
                // Collecting requires a token and sends "1"; an already-collected page instead
                // asks for confirmation, and pop_confirm then sends "0". The progress dialog is
                // closed by onSuccess or onFailed.
                if (!iSCanle) {
                    if (TextUtils.isEmpty(Constant.token)) {
                        ToastUtil.getlongToast(DynamicGraphDetailLandActvivity.this, "请登录后收藏").show();
                        return;
                    }
                    persenter.collectUrl(id + "", type, "1", title);
                    showProgressDialog();
                } else {
                    popupWindow.showAtLocation(collection, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.activity_dynamic_webview_orientation://横竖屏
                // A result of 1 switches to portrait and 0 to landscape; the toolbar weight and
                // the popup are then rebuilt for the new layout.
                if (OrientationUtils.getLandOrPortrait(this) == 1) {
                    OrientationUtils.setPortrait(this);
                } else if (OrientationUtils.getLandOrPortrait(this) == 0) {
                    OrientationUtils.setLandSpace(this);
                }
                iniedTop();
                intedPopwindow();
                break;
            case R.id.pop_confirm_pm://去开启权限
                if (permissionPop.isShowing()) {
                    permissionPop.dismiss();
                }
                // Runtime permission requests exist only from Android M on; older versions grant
                // at install, so nothing is asked there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    new PermissionUtils(this);
                    PermissionUtils.needPermission(200);
                }
                break;
            case R.id.pop_cancle_pm://取消开启权限
                if (permissionPop.isShowing()) {
                    permissionPop.dismiss();
                }
                break;
            case R.id.pop_check://是否同意协议
                check.setSelected(!check.isSelected());
                SharedPreferencesUtils.saveBooleanData(DynamicGraphDetailLandActvivity.this, "mine_agree", check.isSelected());
                break;
            case R.id.pop_login_weixin://登录
                // Login is blocked until the agreement flag is saved as true through pop_check.
                if (!SharedPreferencesUtils.getBooleanData(DynamicGraphDetailLandActvivity.this, "mine_agree", false)) {
                    ToastUtil.getlongToast(DynamicGraphDetailLandActvivity.this, "请勾选同意协议，再次点击").show();
                    return;
                }
                if (pop.isShowing()) {
                    pop.dismiss();
                }
                // Opens login with request code member_code (1003).
                startActivityForResult(new Intent(this, LoginActivity.class), member_code);
                break;
            case R.id.pop_chek_yhxy:
                // hs_screen 1 opens the landscape web screen; any other value opens the default
                // one.
                if (Constant.hs_screen == 1) {//表示横屏
                    intent = new Intent(DynamicGraphDetailLandActvivity.this, MineWebViewLandActvivity.class);
                } else {//表示其他
                    intent = new Intent(DynamicGraphDetailLandActvivity.this, MineWebViewActvivity.class);
                }
                intent.putExtra("url", Constant.serviceUrl);
                intent.putExtra("type", 1);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.pop_chek_ysxy:
                if (Constant.hs_screen == 1) {//表示横屏
                    intent = new Intent(DynamicGraphDetailLandActvivity.this, MineWebViewLandActvivity.class);
                } else {//表示其他
                    intent = new Intent(DynamicGraphDetailLandActvivity.this, MineWebViewActvivity.class);
                }
                intent.putExtra("url", Constant.yinSiUrl);
                intent.putExtra("type", 0);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.pop_confirm://确认取消收藏
                // Confirmed cancellation: dismiss, then ask the presenter to uncollect with flag
                // "0"; collectCancleSuccess flips the icon back.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                persenter.collectUrl(id + "", type, "0", title);
                showProgressDialog();
                break;
            case R.id.pop_cancle://关闭弹窗
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void iniedTop() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title_contain.getLayoutParams();
        // The Button is created and given the params, but it is never added to a layout.
        Button button = new Button(this);
        button.setLayoutParams(params);
        // A result of 1 gives the title bar weight 5 and a result of 0 gives it 2.5; any other
        // result keeps the current weight.
        if (OrientationUtils.getLandOrPortrait(this) == 1) {
            params.weight = 5f;
        } else if (OrientationUtils.getLandOrPortrait(this) == 0) {
            params.weight = 2.5f;
        }
        title_contain.setLayoutParams(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through WebView history only while there is an earlier entry and the
            // current URL is not the initial one. Otherwise portrait closes the screen and
            // landscape first rotates to portrait.
            if (webView.copyBackForwardList().getCurrentIndex() > 0 && !webView.getUrl().equals(webUrl)) {
                webView.goBack();
            } else {
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                } else {
                    OrientationUtils.setPortrait(this);
                }
            }
        }
        // Returns true for every key code, so no key event reaches the superclass through this
        // method.
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's history is stored in the same bundle the activity saves, so restore can
        // rebuild it.
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new Intent without data throws on getData().toString(); it is caught and the current
        // page stays.
        try {
            // 传入url
            webView.loadUrl(intent.getData().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keep-screen-on is set while visible and cleared in onPause.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Hides the permission layout once the permission was granted, for example in system
        // settings.
        if (permissionAll.getVisibility() == View.VISIBLE) {
            if (getWriteStorage()) {
                permissionAll.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeProgressDialog();
        // 删除缓存
        //注意：需要在webview.destory()之前
        webView.clearCache(true);
        // History is cleared and the WebView destroyed before the activity is removed from the
        // application's list.
        webView.clearHistory();
        webView.destroy();
        BaseApplication.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the cancel-collection popup is dismissed here; the membership and permission popups
        // stay as they are.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
