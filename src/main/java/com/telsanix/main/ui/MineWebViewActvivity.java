/*
 * Shows a web page from the launching intent and wraps it with native controls: back, rotate,
 * collect, volume and calls into the page's JavaScript. WebView setup, page loading and collect
 * requests go to the presenter, which reports back through the view callbacks here to show or
 * close the progress dialog and flip the collect state. onCreate must run initedView before
 * getIntentData, because getIntentData uses the presenter and the bound views. The collected flag
 * iSCanle is set from the intent, changed by the collect callbacks and read by the collect button.
 * Long-pressing an image can download it, and the handler then adds the file to the media store.
 */
package com.telsanix.main.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;
import com.obdato.jianpu.ui.BaseActivity;
import com.telsanix.main.R;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.interfaces.HttpDownLoadListener;
import com.obdato.jianpu.interfaces.PopClickLisenter;
import com.telsanix.main.interfaces.WebPageChangedLisenter;
import com.obdato.jianpu.manager.BaseApplication;
import com.telsanix.main.mvp.persenter.activity.MineWebViewActvivityPersenter;
import com.telsanix.main.mvp.views.activity.MineWebViewActvivityViews;
import com.obdato.jianpu.ui.customview.CustomPopupWindow;
import com.obdato.jianpu.ui.customview.CustomProgress;
import com.obdato.jianpu.utils.DownPicUtil;
import com.obdato.jianpu.utils.OrientationUtils;
import com.obdato.jianpu.utils.PopwindowUtil;
import com.obdato.jianpu.utils.ScreenSizeUtils;
import com.obdato.jianpu.utils.SharedPreferencesUtils;
import com.obdato.jianpu.utils.SystemUIUtils;
import com.obdato.jianpu.utils.SystemUtil;
import com.obdato.jianpu.utils.ToastUtil;

import java.io.FileNotFoundException;

public class MineWebViewActvivity extends BaseActivity<MineWebViewActvivityPersenter> implements MineWebViewActvivityViews, View.OnLongClickListener, WebPageChangedLisenter, HttpDownLoadListener, View.OnClickListener {
    @BindView(R.id.activity_mine_webview)
    WebView webView;
    private String webUrl;

    private MineWebViewActvivityPersenter persenter;

    @BindView(R.id.activity_mine_webview_back)
    ImageView back;
    @BindView(R.id.activity_mine_webview_orientation)
    Button orientation;
    @BindView(R.id.activity_mine_webview_title_contain)
    RelativeLayout title_contain;
    @BindView(R.id.activity_mine_webview_collection)
    TextView collection;
    /**
     * Whether the page is already collected: it picks between sending a collect request and
     * showing the cancel-confirm popup.
     */
    private boolean iSCanle = false;
    @BindView(R.id.activity_mine_webview_up)
    ImageView up;
    @BindView(R.id.activity_mine_webview_play)
    ImageView playOrPause;
    @BindView(R.id.activity_mine_webview_down)
    ImageView down;
    /**
     * Tracks the play/pause icon state only; the page is reset to not playing on every page start.
     */
    private boolean isScroll = false;
    @BindView(R.id.activity_yin_si_agree)
            TextView zx;
    private String id, type;
    private CustomPopupWindow popupWindow;
    private AudioManager audioManager;
    /**
     * The popup text size is cached after the first build. It is 0 until then, and every later
     * rebuild applies the cached value.
     */
    private float textSize = 0;
    /**
     * Width and height of the popup container, taken from its first inflation and applied again to
     * each rebuilt popup.
     */
    private int[] size = new int[2];

    @Override
    protected MineWebViewActvivityPersenter buildPresenter() {
        return new MineWebViewActvivityPersenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window features and fullscreen flags are set before super.onCreate, which inflates
        // the layout and binds the views.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        SystemUIUtils.hideBottomUIMenu2(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor), false);
        initedView();
        intedPopwindow();
        getIntentData();
    }

    private void initData() {
        // Without a token the action button is hidden. With a token it is shown only when the url
        // equals Constant.ZXUrl, ignoring case; otherwise the layout's own visibility stays.
        if (TextUtils.isEmpty(Constant.token)) {
            zx.setVisibility(View.GONE);
        } else {
            if (webUrl.equalsIgnoreCase(Constant.ZXUrl)) {
                zx.setVisibility(View.VISIBLE);
            }
        }
    }

    private void intedPopwindow() {
        // The popup is rebuilt from a fresh inflation on each call, so it is called again after
        // rotation to pick up the new screen size.
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_cancle, null);
        popupWindow = new CustomPopupWindow.Builder(this)
                .view(popView)//显示的布局
                .widthpx(ScreenSizeUtils.getScreenSize()[0])//宽度
                .heightpx(ScreenSizeUtils.getScreenSize()[1])// 高度
                .addViewOnclick(R.id.pop_cancle, this)
                .addViewOnclick(R.id.pop_confirm, this)
                .isFocusable(true)//是否获取焦点
                .build();
        TextView content = popView.findViewById(R.id.pop_content);
        TextView confirm = popView.findViewById(R.id.pop_confirm);
        TextView cancle = popView.findViewById(R.id.pop_cancle);
        LinearLayout contain = popView.findViewById(R.id.pop_contain);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contain.getLayoutParams();
        if (size[0] == 0) {
            size[0] = params.width;
            size[1] = params.height;
        } else {
            params.width = size[0];
            params.height = size[1];
            contain.setLayoutParams(params);
        }
        if (textSize == 0) {
            textSize = content.getTextSize();
            // x / (x / 16) is 16 for any nonzero x, so when the measured size is, say, 42px the
            // cached value becomes 16. setTextSize later applies it in its default sp unit.
            textSize = (float) ((double) textSize / (textSize / 16f));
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
            id = intent.getStringExtra("id");
            type = intent.getStringExtra("type");
            // A "cancle" extra of true means the page starts already collected. It forces the
            // collect button visible with the cancel background, even when no type was passed.
            iSCanle = intent.getBooleanExtra("cancle", false);
            initData();
            if (TextUtils.isEmpty(type)) {
                collection.setVisibility(View.INVISIBLE);
            } else {
                collection.setVisibility(View.VISIBLE);
            }
            if (iSCanle) {
                collection.setVisibility(View.VISIBLE);
                collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
            }
            // Loading starts only once the intent extras are read, since the presenter needs
            // webUrl.
            persenter.creatData(webView, webUrl);
        }
        SystemUtil.print("##############webUrl:" + webUrl);
    }

    private void initedView() {
        BaseApplication.addActivity(this);
        // The presenter must exist before initeWebView and getIntentData call it.
        persenter = new MineWebViewActvivityPersenter(this);
        webView.setOnLongClickListener(this);
        back.setOnClickListener(this);
        title_contain.setOnClickListener(this);
        collection.setOnClickListener(this);
        orientation.setOnClickListener(this);
        up.setOnClickListener(this);
        down.setOnClickListener(this);
        playOrPause.setOnClickListener(this);
        zx.setOnClickListener(this);
        // The activity passes itself three times, as the presenter's listener for page changes,
        // loading and downloads.
        persenter.initeWebView(webView, this, this, this);
        initPlayWork();
    }

    @Override
    public boolean onLongClick(View v) {
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // Only plain images and linked images offer the save popup; other hit types do nothing.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            PopwindowUtil.getInstance().makePopupWindow(this, new PopClickLisenter() {
                @Override
                public void confirm() {
                    DownPicUtil.downPic(hitTestResult.getExtra(), new DownPicUtil.DownFinishListener() {
                        @Override
                        public void getDownPath(String path) {
                            // The download callback only posts the path; the handler below does
                            // the media-store insert.
                            Toast.makeText(MineWebViewActvivity.this, "下载完成", Toast.LENGTH_LONG).show();
                            Log.i("", "######pic:" + path);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = path;
                            handler.sendMessage(message);
                        }
                    });
                }

                @Override
                public void cancle() {

                }
            }).showAtLocation(webView, Gravity.CENTER, 0, 0);
        }
        // The long press is consumed in every case, so the WebView's own long-press handling never
        // runs.
        return true;
    }

    private void initPlayWork() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    }

    private void upAudio() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FX_FOCUS_NAVIGATION_UP);
    }

    private void downAudio() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FX_FOCUS_NAVIGATION_UP);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events change the volume, so one press moves one step. The event still
        // goes on to super.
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

    /**
     * A Handler built without a Looper uses the looper of the thread that creates it. Here that is
     * the activity's thread, since fields are set up during construction.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String path = (String) msg.obj;
                String[] split = path.split("/");
                // The file name is the last '/' segment, e.g. "/sdcard/Pictures/a.jpg" gives
                // "a.jpg".
                String fileName = split[split.length - 1];
                Log.i("", "######fileName:" + fileName);
                try {
                    MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), path, fileName, null);
                } catch (FileNotFoundException e) {
                    Log.i("", "################eee:" + e);
                    e.printStackTrace();
                    // If the file cannot be found, it returns before the gallery scan, so no
                    // success toast is shown.
                    return;
                }
                // 最后通知图库更新
                getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                Toast.makeText(MineWebViewActvivity.this, "图片保存图库成功", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        SystemUtil.print("############onPageStarted");
        // A new page is not playing, so the flag and icon are reset to play.
        isScroll = false;
        playOrPause.setImageResource(R.drawable.statelist_play);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void webPaeChage(String url) {
        System.out.println("############url:" + url);
        // Any url containing "thread" opens the video detail screen instead of only being
        // reported.
        if (url.contains("thread")) {
            String tid = dealWithUrl(url);
            Intent intent = new Intent(this, VideoDeatilActivity.class);
            System.out.println("############tid:" + tid);
            intent.putExtra("tid", tid);
            startActivity(intent);
        }
    }

    /**
     * Returns the text between the first and second '-'. For example, "forum/thread-123-1-1.html"
     * gives "123". Without a '-' the index error is caught and "" is returned.
     */
    public String dealWithUrl(String url) {
        String tid = "";
        try {
            String[] split = url.split("-");
            tid = split[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tid;
    }

    @Override
    public void onStartLoad() {
        showProgressDialog();
    }

    @Override
    public void onFailed() {
        closeProgressDialog();
        Toast toast = Toast.makeText(this, getResources().getString(R.string.connect_error), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onSuccess(String s) {
        closeProgressDialog();
    }

    private CustomProgress mDialog;

    @Override
    public void showProgressDialog() {
        // Any open dialog is closed first, so at most one is held in mDialog.
        closeProgressDialog();
        mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Canceling by the user drops the reference, so a later close does not dismiss it
                // again.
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
    public void collectSuccess() {
        collection.setBackground(getResources().getDrawable(R.mipmap.collect_cancle));
        // The flag changes only after the presenter confirms, so the next tap shows the cancel
        // popup.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_mine_webview_back:
                // From a value of 1 the back button rotates to portrait and rebuilds the popup and
                // title bar for the new size instead of closing.
                if (OrientationUtils.getLandOrPortrait(this) == 1) {
                    OrientationUtils.setPortrait(this);
                    intedPopwindow();
                    iniedTop();
                } else {
                    finish();
                }
                break;
            case R.id.activity_mine_webview_collection:
                System.out.println("###########iSCanle:" + iSCanle);
                if (!iSCanle) {
                    if (TextUtils.isEmpty(Constant.token)) {
                        ToastUtil.getlongToast(this, "请登录后收藏").show();
                    } else {
                        // "1" asks to collect; the confirm button below sends "0" to cancel. The
                        // dialog stays up until a presenter callback closes it.
                        persenter.collectUrl(id, type, "1");
                        showProgressDialog();
                    }
                } else {
                    popupWindow.showAtLocation(collection, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.activity_mine_webview_orientation:
                // A value of 1 rotates to portrait and 0 to landscape. Any other value leaves the
                // orientation as is, but the title bar and popup are still laid out again.
                if (OrientationUtils.getLandOrPortrait(this) == 1) {
                    OrientationUtils.setPortrait(this);
                } else if (OrientationUtils.getLandOrPortrait(this) == 0) {
                    OrientationUtils.setLandSpace(this);
                }
                iniedTop();
                intedPopwindow();
                break;
            case R.id.activity_mine_webview_up:
                webView.loadUrl("javascript:plus()");
                break;
            case R.id.activity_mine_webview_down:
                webView.loadUrl("javascript:sub()");
                break;
            case R.id.activity_mine_webview_play:
                // Both branches call the page's initialize(); only the flag and the icon differ.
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
            case R.id.pop_cancle:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.pop_confirm:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                persenter.collectUrl(id, type, "0");
                showProgressDialog();
                break;
            // Saves the ZXZH flag as true in shared preferences and closes the screen.
            case R.id.activity_yin_si_agree:
                Toast.makeText(BaseApplication.getContext(), "注销成功", Toast.LENGTH_LONG).show();
                SharedPreferencesUtils.saveBooleanData(BaseApplication.getContext(), Constant.ZXZH, true);
                finish();
                break;
        }
    }

    private void iniedTop() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title_contain.getLayoutParams();
        new Button(this).setLayoutParams(layoutParams);
        // A value of 1 gives the title area weight 5; a value of 0 gives 2.5.
        if (OrientationUtils.getLandOrPortrait(this) == 1) {
            layoutParams.weight = 5.0f;
        } else if (OrientationUtils.getLandOrPortrait(this) == 0) {
            layoutParams.weight = 2.5f;
        }
        title_contain.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves through page history only while there is an earlier entry and the current
            // url differs from the start url. Back from the start url never returns to pages
            // before it.
            if (webView.copyBackForwardList().getCurrentIndex() > 0 && !webView.getUrl().equals(webUrl)) {
                webView.goBack();
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                } else {
                    OrientationUtils.setPortrait(this);
                }
            }
        }
        // Every key is consumed here, including non-back keys, so super.onKeyDown never runs.
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's history is kept in the same bundle, so restoreState can bring it back
        // after the activity is recreated.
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
        try {
            // Only http and https data URIs are loaded into the open page. An intent without data
            // throws, and the catch ignores it.
            Uri data = intent.getData();
            String scheme = data.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                webView.loadUrl(data.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The screen stays on only while the activity is resumed; onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed so it does not outlive its activity window, and the activity is
        // dropped from the list it joined in initedView.
        closeProgressDialog();
        BaseApplication.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // An open cancel-confirm popup is closed when the activity leaves the foreground.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
