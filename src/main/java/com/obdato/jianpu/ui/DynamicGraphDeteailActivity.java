/*
 * Shows a web page in a WebView under a title bar, with controls to go back, collect or uncollect
 * the page, switch orientation, scroll the page, change the volume and cancel the account.
 * onCreate runs initedView, intedPopwindow, getIntentData and iniedTop in that order.
 * getIntentData reads the extras, fetches user info when a token exists and has the presenter load
 * the URL. The presenter reports back through the view callbacks: collect results flip iSCanle,
 * and update() sets isMember, which decides whether "chuanshipin" links open or a login prompt
 * appears. A long press on an image downloads it, and the handler then adds the file to the
 * gallery.
 */
package com.obdato.jianpu.ui;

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

public class DynamicGraphDeteailActivity extends BaseActivity<DynamicGraphDetailActvivityPersenter> implements IDynamicGraphDetailActvivityViews, View.OnLongClickListener, WebPageChangedLisenter, HttpDownLoadListener, View.OnClickListener {

    @BindView(R.id.activity_dynamic_webview)
    WebView webView;
    /**
     * Holds the "url" extra. The presenter loads it, initData compares it with Constant.ZXUrl, and
     * onKeyDown compares it with the current page to decide whether back leaves the activity.
     */
    private String webUrl;
    /**
     * The int "id" extra as text, so "0" when the extra is absent. It is passed to collectUrl.
     */
    private String id;
    private String type;
    @BindView(R.id.activity_dynamic_webview_title_contain)
    RelativeLayout title_contain;
    @BindView(R.id.activity_dynamic_webview_collection)
    TextView collection;
    @BindView(R.id.activity_dynamic_webview_back)
    ImageView back;
    @BindView(R.id.activity_dynamic_webview_orientation)
    Button orientation;
    @BindView(R.id.activity_dynamic_webview_permission_all)
    LinearLayout permissionAll;
    @BindView(R.id.activity_dynamic_webview_permission_start)
    TextView permissionStart;
    @BindView(R.id.activity_dynamic_progress)
    ProgressBar progressBar;

    @BindView(R.id.activity_dynamic_webview_up)
    ImageView up;
    @BindView(R.id.activity_dynamic_webview_down)
    ImageView down;
    @BindView(R.id.activity_dynamic_webview_play)
    ImageView playOrPause;
    @BindView(R.id.activity_yin_si_agree)
    TextView cancelAccount;

    private DynamicGraphDetailActvivityPersenter persenter;
    /**
     * Cached popup text size. It is 0 until the first intedPopwindow call and is applied to the
     * popups built after that.
     */
    private float textSize = 0;
    /**
     * Cached width and height of the popup's pop_contain layout. A first entry of 0 means nothing
     * is stored yet.
     */
    private int[] size = new int[2];
    private CustomPopupWindow pop;
    private CustomPopupWindow popupWindow;
    private CustomPopupWindow permissionPop;
    private CustomProgress mDialog;
    /**
     * True while the page counts as collected. A tap on collection then opens the uncollect
     * confirmation instead of collecting. The "cancle" extra, collectSuccess and
     * collectCancleSuccess set it.
     */
    private boolean iSCanle = false;

    /**
     * Scroll mode toggled by the play button. onPageStarted resets it, so every new page starts
     * out of scroll mode.
     */
    private boolean isScroll = false;
    private String title;
    private AudioManager audioManager;
    /**
     * Request code for the LoginActivity started from the login popup.
     */
    private int member_code = 1003;//登录的一些跳转

    private ImageView check;
    /**
     * Set only by update(). It gates loading of "chuanshipin" URLs in webPaeChage.
     */
    private boolean isMember = false;//是否会员

    @Override
    protected DynamicGraphDetailActvivityPersenter buildPresenter() {
        return new DynamicGraphDetailActvivityPersenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUIUtils.hideBottomUIMenu2(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_white), true);//设置状态栏
        SystemUtil.print("#####################DynamicGraphDeteailActivity");
        // Must run before getIntentData, because getIntentData goes through persenter and the
        // listeners and WebView setup made here.
        initedView();
        intedPopwindow();
        getIntentData();
        // The weight is set after the views exist, and iniedTop runs again on each orientation
        // toggle.
        iniedTop();
    }


    private void initData() {
        // With no token the cancel-account button stays hidden. With a token, user info is
        // requested, and the answer arrives later in update(). The button shows only when the page
        // URL equals Constant.ZXUrl, ignoring case.
        if(TextUtils.isEmpty(Constant.token)){
            cancelAccount.setVisibility(View.GONE);
        }else {
            persenter.getUserInfo(Constant.token);
            if(webUrl.equalsIgnoreCase(Constant.ZXUrl)){
                cancelAccount.setVisibility(View.VISIBLE);
            }
        }
    }


    private void intedPopwindow() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_cancle, null);
        popupWindow = new CustomPopupWindow.Builder(this)
                .view(popView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle, this)
                .addViewOnclick(R.id.pop_confirm, this)
                .isFocusable(true)
                .build();


        TextView content = popView.findViewById(R.id.pop_content);
        TextView confirm = popView.findViewById(R.id.pop_confirm);
        TextView cancle = popView.findViewById(R.id.pop_cancle);
        LinearLayout contain = popView.findViewById(R.id.pop_contain);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contain.getLayoutParams();
        // The first build records the layout's width and height. Later builds, such as after an
        // orientation toggle, put those values back onto the newly inflated layout.
        if (size[0] == 0) {
            size[0] = layoutParams.width;
            size[1] = layoutParams.height;
        } else {
            layoutParams.width = size[0];
            layoutParams.height = size[1];
            contain.setLayoutParams(layoutParams);
        }
        if (textSize == 0) {
            textSize = content.getTextSize();
            // textSize / (textSize / 16) is 16 for any nonzero size, e.g. 48 / (48 / 16) = 48 / 3
            // = 16. Later builds pass 16 to setTextSize, which reads it in scaled pixels.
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
            SystemUtil.print("##########webUrl:" + webUrl);
            // Prefixing "" turns the int into a string, so a missing extra gives "0".
            id = "" + intent.getIntExtra("id", 0);
            SystemUtil.print("##########id:" + id);
            title = intent.getStringExtra("title");
            type = intent.getStringExtra("type");
            iSCanle = intent.getBooleanExtra("cancle", false);
            initData();
            // No type hides collection. "dynamic" hides collection and the up, down and play
            // buttons. Any other type shows collection.
            if (TextUtils.isEmpty(type)) {
                collection.setVisibility(View.INVISIBLE);
            } else {
                if (type.equals("dynamic")) {
                    collection.setVisibility(View.INVISIBLE);
                    up.setVisibility(View.INVISIBLE);
                    down.setVisibility(View.INVISIBLE);
                    playOrPause.setVisibility(View.INVISIBLE);
                } else {
                    collection.setVisibility(View.VISIBLE);
                }
            }

            // A true "cancle" extra overrides the rules above. Collection is shown with the
            // collected background, matching iSCanle.
            if (iSCanle) {
                collection.setVisibility(View.VISIBLE);
                collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
            }

            // Page loading is left to the presenter, which gets the bound WebView and the URL.
            persenter.creatData(webView, webUrl);
        }
        SystemUtil.print("##############webUrl:" + webUrl);

    }

    private void initedView() {
        // Registers with BaseApplication. onDestroy removes the activity again.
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
        cancelAccount.setOnClickListener(this);
        permissionStart.setOnClickListener(this);
        persenter.initeWebView(webView, DynamicGraphDeteailActivity.this, DynamicGraphDeteailActivity.this, DynamicGraphDeteailActivity.this);
        initPlayWork();
    }

    /**
     * WebView长按下载图片
     */
    @Override
    public boolean onLongClick(View v) {
        SystemUtil.print("#############onLongClick");
        // Both branches return true, so the WebView never handles the long press itself. Without
        // storage permission, the permission popup opens, and its confirm button asks for the
        // permission with request code 200.
        if (getWriteStorage()) {
            downloadPic();
        } else {
            initPermissionPop();
            permissionPop.showAtLocation(collection,Gravity.CENTER,0,0);
            return true;
        }
        return true;
    }

    /**
     * 初始化请求权限的pop
     */
    private void initPermissionPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_permission, null);
        permissionPop = new CustomPopupWindow.Builder(this)
                .view(popView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle_pm, this)
                .addViewOnclick(R.id.pop_confirm_pm, this)
                .isFocusable(true)
                .build();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // Code 200 comes from the permission popup's confirm. If granted, the download is
                // retried and the settings banner hidden. If denied, or if the results are empty,
                // the banner stays visible so the user can open the app settings.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    downloadPic();
                    permissionAll.setVisibility(View.GONE);
                }else {
                    permissionAll.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "无存储权限，无法下载图片", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }

    }

    private void  downloadPic(){
        //获取图片的路径：
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // Only a press on an image, plain or inside a link, opens the save dialog. Any other press
        // does nothing, and getExtra() then gives the image address to download.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            //弹出保存图片的对话框
            PopClickLisenter clickLisenter = new PopClickLisenter() {
                @Override
                public void confirm() {
                    //获取图片的路径：
                    DownPicUtil.downPic(hitTestResult.getExtra(), new DownPicUtil.DownFinishListener() {
                        @Override
                        public void getDownPath(final String downPath) {
                            Log.i("", "######pic:" + downPath);
                            // The finished path goes to the handler as message 1. The handler,
                            // created on the main thread, handles the gallery insert and the
                            // toast.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = downPath;
                            handler.sendMessage(message);

                        }
                    });
                }

                @Override
                public void cancle() {

                }
            };
            PopwindowUtil.getInstance().makePopupWindow(this, clickLisenter).showAtLocation(webView, Gravity.CENTER, 0, 0);
        }
    }

    public boolean getWriteStorage() {
        // Checks the write-storage permission. Both the long press and onResume call it.
        return CheckAudioPermission.checkPermission(DynamicGraphDeteailActivity.this,"android.permission.WRITE_EXTERNAL_STORAGE");
    }



    private void initPlayWork() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    private void upAudio() {
        // Raises or lowers the music stream by one step and shows the system volume UI.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_SHOW_UI);
    }

    private void downAudio() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on key down, so one press moves the volume one step. The event still goes on
        // to super.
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
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        SystemUtil.print("############onPageStarted");
        // A new page starts outside scroll mode with the play icon, whatever the previous page was
        // doing.
        isScroll = false;
        playOrPause.setImageResource(R.drawable.statelist_play);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
    }


    @Override
    public void onProgressChanged(int newProgress) {
        // The bar shows the progress below 100 and hides at 100.
        if (newProgress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);

        }
    }

    @Override
    public void webPaeChage(String url) {
        System.out.println("############webPaeChage.url:" + url);
        // Only URLs containing "chuanshipin" are handled here. A token plus member status loads
        // the URL. Any other case opens the membership popup instead.
        if (url.contains("chuanshipin")) {
            System.out.println("############token:" + Constant.token);
            if (!TextUtils.isEmpty(Constant.token) && isMember) {
                //跳转播放页面
                webView.loadUrl(url);

            } else {
                //请求登录，是否会员
                intedPop();
                pop.showAtLocation(webView, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * A new popup is built on every call. It reuses the popwindow_cancle layout but hides the
     * WeChat login and pop_all and shows the confirm button and the bottom row.
     */
    private void intedPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_cancle, null);
        ImageView weixinLogin = popView.findViewById(R.id.pop_login_weixin);
        TextView confirm = popView.findViewById(R.id.pop_confirm);
        View line = popView.findViewById(R.id.pop_line);
        LinearLayout pop_all = popView.findViewById(R.id.pop_all);
        // The agreement checkbox starts from the saved "mine_agree" flag. Taps on it reach the
        // pop_check case in onClick.
        check = popView.findViewById(R.id.pop_check);
        boolean isChecked = SharedPreferencesUtils.getBooleanData(this, "mine_agree", false);
        check.setSelected(isChecked);
        check.setOnClickListener(this);
        LinearLayout pop_bottom = popView.findViewById(R.id.pop_bottom);
        weixinLogin.setVisibility(View.GONE);
        confirm.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        pop_bottom.setVisibility(View.VISIBLE);
        pop_all.setVisibility(View.GONE);

        String content = this.getResources().getString(R.string.web_member);
        pop = new CustomPopupWindow.Builder(this)
                .view(popView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pop.isShowing()) {
                            pop.dismiss();
                        }
                    }
                })
                .addViewOnclick(R.id.pop_confirm, new View.OnClickListener() {
                    // This popup has its own pop_confirm listener. The pop_confirm case in onClick
                    // therefore serves only the uncollect popup built in intedPopwindow.
                    @Override
                    public void onClick(View v) {
                        if (pop.isShowing()) {
                            pop.dismiss();
                        }
                        JumpBean jumpBean = new JumpBean();
                        // Posts a JumpBean with state 3 to the default EventBus, then closes this
                        // activity.
                        jumpBean.setState(3);
                        EventBus.getDefault().post(jumpBean);
                        finish();
                    }
                })
                .addViewOnclick(R.id.pop_login_weixin, this)
                .addViewOnclick(R.id.pop_chek_yhxy, this)
                .addViewOnclick(R.id.pop_chek_ysxy, this)
                .setContent(R.id.pop_content, content)
                .isFocusable(true)
                .build();
    }

    @Override
    public void onStartLoad() {
        showProgressDialog();
    }

    @Override
    public void onSuccess(String url) {
        closeProgressDialog();
    }

    @Override
    public void onFailed() {
        closeProgressDialog();
        Toast toast = Toast.makeText(DynamicGraphDeteailActivity.this, getResources().getString(R.string.connect_error), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void showProgressDialog() {
        // Any open dialog is closed first, so mDialog refers to at most one dialog. Cancelling the
        // dialog clears the reference, so a later close does not dismiss it twice.
        closeProgressDialog();
        mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                mDialog = null;
            }
        });
    }

    @Override
    public void closeProgressDialog() {
        if (mDialog != null) {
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
        ToastUtil.getlongToast(this, msg).show();
    }

    @Override
    public void collectSuccess() {
        collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
        iSCanle = true;
        ToastUtil.getlongToast(this, "收藏成功").show();
    }

    @Override
    public void collectCancleSuccess() {
        collection.setBackground(getResources().getDrawable(R.drawable.collect_selector));
        iSCanle = false;
        ToastUtil.getlongToast(this, "取消收藏成功").show();
    }

    @Override
    public void collectCancleFailed(String msg) {
        ToastUtil.getlongToast(this, msg).show();
    }

    @Override
    public void update(String code) {
        // Stores the raw code under Constant.MEMBER before checking it.
        SharedPreferencesUtils.saveStringData(this, Constant.MEMBER, code);
        // Only "22" or "21", ignoring case, makes the user a member. An empty, null or any other
        // code clears isMember.
        if ((!TextUtils.isEmpty(code) && code.equalsIgnoreCase("22")) || (!TextUtils.isEmpty(code) && code.equalsIgnoreCase("21"))) {
            isMember = true;
        } else {
            isMember = false;
        }
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                String filePath = (String) msg.obj;
                // The file name is the last path segment, e.g. "/sdcard/pic/a.jpg" gives "a.jpg".
                String[] segments = filePath.split("/");
                String fileName = segments[segments.length - 1];
                Log.i("", "######fileName:" + fileName);
                try {
                    // If the file is missing, the catch returns early, and no scan broadcast or
                    // success toast follows.
                    MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), filePath, fileName, null);
                } catch (FileNotFoundException e) {
                    Log.i("", "################eee:" + e);
                    e.printStackTrace();
                    return;
                }
                // 最后通知图库更新
                getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                Toast.makeText(DynamicGraphDeteailActivity.this, "图片保存图库成功", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // A single dispatcher for the title-bar views and for popup buttons registered with this
        // activity.
        switch (v.getId()) {
            case R.id.activity_dynamic_webview_back:
                // Goes back in web history first and closes the activity only when there is
                // nothing to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else finish();
                break;
            case R.id.pop_check://勾选同意协议
                check.setSelected(!check.isSelected());
                SharedPreferencesUtils.saveBooleanData(this, "mine_agree", check.isSelected());
                break;

            case R.id.activity_dynamic_webview_collection://收藏
                System.out.println("###########iSCanle:" + iSCanle);
                // When not collected, a token is required, or a login toast shows. Then collectUrl
                // is called with "1" and the progress dialog shown. When already collected, the
                // confirmation popup opens, and its confirm calls collectUrl with "0".
                if (!iSCanle) {
                    if (!TextUtils.isEmpty(Constant.token)) {
                    } else {
                        ToastUtil.getlongToast(this, "请登录后收藏").show();
                        return;
                    }
                    persenter.collectUrl(id, type, "1", title);
                    showProgressDialog();
                    return;
                } else {
                    popupWindow.showAtLocation(collection, Gravity.CENTER, 0, 0);
                    return;
                }

            case R.id.activity_dynamic_webview_up:
                // The up and down buttons call the page's plus() and sub() script functions.
                webView.loadUrl("javascript:plus()");
                break;

            case R.id.activity_yin_si_agree://注销账号
                // Cancelling only stores Constant.ZXZH as true and closes the activity. No
                // presenter call is made here.
                Toast.makeText(BaseApplication.getContext(), "注销成功", Toast.LENGTH_LONG).show();
                SharedPreferencesUtils.saveBooleanData(BaseApplication.getContext(), Constant.ZXZH, true);
                finish();
                break;

            case R.id.activity_dynamic_webview_down:
                webView.loadUrl("javascript:sub()");
                break;

            case R.id.activity_dynamic_webview_permission_start://设置权限
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                break;

            case R.id.activity_dynamic_webview_play://滚动模式切换
                // The same initialize() script call is made in both branches. Only isScroll and
                // the play or pause icon differ.
                if (isScroll) {
                    isScroll = false;
                    webView.loadUrl("javascript:initialize()");
                    playOrPause.setImageResource(R.drawable.statelist_play);
                } else {
                    isScroll = true;
                    webView.loadUrl("javascript:initialize()");
                    playOrPause.setImageResource(R.drawable.statelist_pause);
                }
                break;

            case R.id.activity_dynamic_webview_orientation:
                // A value of 1 switches to portrait and 0 to landscape. The title weight and the
                // uncollect popup are then rebuilt for the new orientation.
                if (OrientationUtils.getLandOrPortrait(this) == 1) {
                    OrientationUtils.setPortrait(this);
                } else if (OrientationUtils.getLandOrPortrait(this) == 0) {
                    OrientationUtils.setLandSpace(this);
                }
                iniedTop();
                intedPopwindow();
                break;

            case R.id.pop_confirm:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                persenter.collectUrl(id, type, "0", title);
                showProgressDialog();
                break;

            case R.id.pop_cancle:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;

            case R.id.pop_cancle_pm:
                if (permissionPop.isShowing()) {
                    permissionPop.dismiss();
                }
                break;

            case R.id.pop_confirm_pm://设置权限
                if (permissionPop.isShowing()) {
                    permissionPop.dismiss();
                }
                // The runtime request is made only from Android 6.0 (API 23) up. On older versions
                // nothing is requested here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断android6.0 以上
                    new PermissionUtils(DynamicGraphDeteailActivity.this);
                    PermissionUtils.needPermission(200);
                }
                break;

            case R.id.pop_login_weixin://第三方登录
                // The agreement flag must be saved as true first. Otherwise a toast asks the user
                // to tick it, and the popup stays open.
                if(!SharedPreferencesUtils.getBooleanData(DynamicGraphDeteailActivity.this,"mine_agree",false)){
                    ToastUtil.getlongToast(DynamicGraphDeteailActivity.this,"请勾选同意协议，再次点击").show();
                    return;
                }
                if (pop.isShowing()) {
                    pop.dismiss();
                }
                startActivityForResult(new Intent(DynamicGraphDeteailActivity.this, LoginActivity.class), member_code);
                break;

            case R.id.pop_chek_yhxy:
                Intent serviceIntent;
                // Constant.hs_screen equal to 1 picks the landscape agreement page, and any other
                // value the portrait one. The same holds for the privacy case below.
                if (Constant.hs_screen == 1) {
                    serviceIntent = new Intent(DynamicGraphDeteailActivity.this, MineWebViewLandActvivity.class);
                } else {
                    serviceIntent = new Intent(DynamicGraphDeteailActivity.this, MineWebViewActvivity.class);
                }
                serviceIntent.putExtra("url", Constant.serviceUrl);
                serviceIntent.putExtra("type", 1);
                serviceIntent.putExtra("title", "用户协议");
                startActivity(serviceIntent);
                break;

            case R.id.pop_chek_ysxy:
                Intent privacyIntent;
                if (Constant.hs_screen == 1) {
                    privacyIntent = new Intent(DynamicGraphDeteailActivity.this, MineWebViewLandActvivity.class);
                } else {
                    privacyIntent = new Intent(DynamicGraphDeteailActivity.this, MineWebViewActvivity.class);
                }
                privacyIntent.putExtra("url", Constant.yinSiUrl);
                privacyIntent.putExtra("type", 0);
                privacyIntent.putExtra("title", "隐私政策");
                startActivity(privacyIntent);
                break;
        }
    }

    private void iniedTop() {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title_contain.getLayoutParams();
        Button button = new Button(this);
        button.setLayoutParams(params);
        // 按屏幕方向调整标题栏所占权重
        if (OrientationUtils.getLandOrPortrait(this) == 1) {
            params.weight = 5.0f;

        } else if (OrientationUtils.getLandOrPortrait(this) == 0) {
            params.weight = 2.5f;
        }
        title_contain.setLayoutParams(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //点击返回按钮的时候
            // Back goes through web history only while an earlier entry exists and the current URL
            // differs from the starting webUrl. Otherwise portrait closes the activity and
            // landscape switches to portrait.
            if (webView.copyBackForwardList().getCurrentIndex() > 0 && !(webView.getUrl().equals(webUrl))) {
                webView.goBack();
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    finish();
                } else {
                    OrientationUtils.setPortrait(this);
                }
            }
        }
        // Returns true for every key code, so no key reaches the default onKeyDown handling.
        return true;
    }


    /**
     * 保存webview的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView history into the bundle so that onRestoreInstanceState can rebuild it
        // after recreation.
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
        // Loads the new intent's data URI. An intent without data throws here, and the catch
        // leaves the current page in place.
        try {
            webView.loadUrl(intent.getData().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置屏幕常亮
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // After a return from the settings screen, the banner is hidden once storage permission
        // has been granted.
        if (permissionAll.getVisibility() == View.VISIBLE && getWriteStorage()) {
            permissionAll.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_webview;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeProgressDialog();
        // Passing true clears the disk cache as well. The WebView is then destroyed, and the
        // activity is removed from the list it joined in initedView.
        webView.clearCache(true);
        webView.clearHistory();
        webView.destroy();
        BaseApplication.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the uncollect confirmation so it does not stay open while the activity is paused.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // 清除屏幕常亮
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
