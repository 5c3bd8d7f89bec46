/*
 * Shows the server's numeric page for a given id in a WebView and can scroll it on a timer at an
 * adjustable speed. onCreate binds the views, builds a reusable speed toast, configures the
 * WebView and loads the URL built from the intent's "id". If the settings screen returns OK with
 * exit 0, the presenter is asked for the item's detail. updateDetail then decodes the payload,
 * stores header fields in shared preferences and runs writeRun on a pool thread. writeRun writes a
 * text file and sends message 0, so EditJpActivity is started from the main-thread handler. Any
 * other exit value posts a JumpBean with state 3 and closes the screen.
 */
package com.obdato.jianpu.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.obdato.jianpu.R;
import com.obdato.jianpu.bean.JumpBean;
import com.obdato.jianpu.bean.SelfDetailBean;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.interfaces.WebPageChangedLisenter;
import com.obdato.jianpu.mvp.persenter.activity.HtmlDetailActivityPersenter;
import com.obdato.jianpu.mvp.views.activity.IHtmlDetailActivityViews;
import com.obdato.jianpu.ui.customview.CustomProgress;
import com.obdato.jianpu.ui.web.GuitarClient;
import com.obdato.jianpu.utils.JpTxtUtil;
import com.obdato.jianpu.utils.NavigationBarUtils;
import com.obdato.jianpu.utils.SharedPreferencesUtils;
import com.obdato.jianpu.utils.Sm4Util;
import com.obdato.jianpu.utils.SystemUtil;
import com.obdato.jianpu.utils.ThreadPoolController;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class HtmlDetailActivity extends BaseActivity<HtmlDetailActivityPersenter> implements IHtmlDetailActivityViews
        , View.OnClickListener, WebPageChangedLisenter {
    @BindView(R.id.activity_html_detail_back)
    ImageView back;
    @BindView(R.id.activity_html_detail_webview)
    WebView mWebView;
    @BindView(R.id.activity_html_detail_setting)
    TextView setting;
    @BindView(R.id.activity_html_detail_down)
    LinearLayout down;
    @BindView(R.id.activity_html_detail_gun)
    TextView gun;
    @BindView(R.id.activity_html_detail_up)
    LinearLayout up;
    private Toast toast;
    /**
     * initData appends the id once, so for id 42 this becomes the base followed by
     * "/scn/numeric?id=42".
     */
    private String url = Constant.API_SERVER + "/scn/numeric?id=";
    /**
     * Set by updateDetail and read by writeRun on a pool thread, so it must hold the decoded text
     * before writeRun is submitted.
     */
    private String content = "";
    private int id;
    private CustomProgress mDialog;

    private TextView speed;

    /**
     * True while auto-scroll is on. A queued tick that finds it false ends the chain without
     * rescheduling.
     */
    private boolean isGun = false;

    private int count = 0;

    /**
     * Created with no looper argument during construction, so it handles messages on the main
     * thread. Message 0 opens the editor after the text file is written, and message 1 is one
     * auto-scroll tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    startActivity(new Intent(HtmlDetailActivity.this, EditJpActivity.class));
                    break;

                case 1:

                    if (!isGun) {
                        return;
                    }

                    // The speed is read again on every tick, so presses of up and down change the
                    // next delay without restarting the scroll.
                    int speedCount = SharedPreferencesUtils.getIntData(HtmlDetailActivity.this, "speed_count", 0);

                    mWebView.scrollBy(0, 2);

                    // The delay is 150 - speedCount*10 ms. For example, speedCount 3 gives 120 ms
                    // between 2-pixel steps. The button limits keep it between 10 and 290 ms.
                    mHandler.sendEmptyMessageDelayed(1, 150 - speedCount * 10);

                    count++;

                    break;


            }
        }
    };

    /**
     * Runs on a pool thread when updateDetail submits it. It deletes the old text file, creates a
     * new one and writes content, then sends message 0 so the editor is started from the handler
     * on the main thread.
     */
    private Runnable writeRun = new Runnable() {
        @Override
        public void run() {

            // The result of deleteTxt is only logged; the file is created again whether or not the
            // delete succeeded.
            SystemUtil.print("###################flag:" + JpTxtUtil.deleteTxt());

            try {
                JpTxtUtil.creatNewFile(HtmlDetailActivity.this);
                JpTxtUtil.saveToFile(content);

                mHandler.sendEmptyMessage(0);

            } catch (IOException e) {
                // A write failure is rethrown unchecked on the pool thread, so message 0 is never
                // sent and the editor does not open.
                throw new RuntimeException(e);
            }
        }
    };

    @Override
    protected HtmlDetailActivityPersenter buildPresenter() {
        return new HtmlDetailActivityPersenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_html_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the init methods below, because all of them use the bound fields.
        ButterKnife.bind(this);

        SystemUtil.print("###############HtmlDetailActivity");

        NavigationBarUtils.hideBottomNavigationBar(this);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.common_white), true);

        initView();
        initSpeed();
        initWebView();
        initData();
    }

    /**
     * Builds one toast with a custom view. The up and down buttons update its text and show it
     * again, so repeated presses reuse the same toast.
     */
    private void initSpeed() {
        toast = new Toast(getApplicationContext());
        View toastView = getLayoutInflater().inflate(R.layout.pop_speed, null);
        speed = toastView.findViewById(R.id.pop_speed_content);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
    }

    private void initData() {
        // A missing extra gives id 0, which is still appended and loaded.
        id = getIntent().getIntExtra("id", 0);
        url = url + id;
        SystemUtil.print("##############url:" + url);
        mWebView.loadUrl(url);

    }

    private void initWebView() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebSettings.setBlockNetworkImage(false);

        mWebSettings.setPluginState(WebSettings.PluginState.ON);

        mWebSettings.setUseWideViewPort(true);

        // 设置此属性，可任意比例缩放。大视图模式
        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setSupportZoom(true);

        mWebSettings.setBuiltInZoomControls(true);

        mWebSettings.setDisplayZoomControls(false);

        mWebSettings.setSavePassword(true);

        mWebSettings.setSaveFormData(true);

        mWebSettings.setNeedInitialFocus(true);

        mWebSettings.supportMultipleWindows();

        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebSettings.setLoadsImagesAutomatically(true);

        // Pages are always fetched from the network instead of the cache, so each load shows the
        // server's current content.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        mWebSettings.setAppCacheEnabled(true);

        mWebSettings.setDomStorageEnabled(true);

        mWebSettings.setDatabaseEnabled(true);

        mWebSettings.setJavaScriptEnabled(true);

        mWebSettings.setAllowFileAccess(true);

        mWebSettings.setAllowUniversalAccessFromFileURLs(false);

        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setGeolocationDatabasePath("/data/data/com.telsanix.main/databases/");

        mWebSettings.setDomStorageEnabled(true);


        // The client reports page events back through this activity's WebPageChangedLisenter
        // methods.
        GuitarClient client = new GuitarClient();
        client.setOnWebPageChangedLisenter(this);
        mWebView.setWebViewClient(client);

        // The argument is a percentage, so pages open at twice their normal scale.
        mWebView.setInitialScale(200);
    }

    private void initView() {
        back.setOnClickListener(this);
        setting.setOnClickListener(this);
        down.setOnClickListener(this);
        gun.setOnClickListener(this);
        up.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_html_detail_back:
                finish();
                break;
            case R.id.activity_html_detail_down:
                // Lowering speedCount makes the delay longer. At -14 the delay is 290 ms; another
                // press would give -15 and 300 ms, so it is undone and the value stays at -14.
                int speedCount = SharedPreferencesUtils.getIntData(this, "speed_count", 0);
                speedCount -= 1;
                if (150 - speedCount * 10 >= 300) {
                    speedCount += 1;
                }
                SharedPreferencesUtils.saveIntData(this, "speed_count", speedCount);
                speed.setText("" + speedCount);
                toast.show();
                break;
            case R.id.activity_html_detail_gun:
                // Pausing only flips the flag. The tick already queued sees it false and stops
                // rescheduling.
                if (isGun) {
                    isGun = false;
                    gun.setText("滚动");
                } else {
                    isGun = true;
                    gun.setText("暂停");

                    // A tick still pending from before the pause is dropped. The first tick fires
                    // after 300 ms; each later tick is rescheduled from handleMessage.
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1, 300);
                }
                break;
            case R.id.activity_html_detail_setting:
                // onActivityResult uses request code 200 to decide whether to fetch the detail.
                startActivityForResult(new Intent(this, SettingActivity.class), 200);


                break;
            case R.id.activity_html_detail_up:
                speedCount = SharedPreferencesUtils.getIntData(this, "speed_count", 0);
                speedCount += 1;
                // Raising speedCount makes the delay shorter. At 14 the delay is 10 ms; 15 would
                // give 0, which is below 10, so the press is undone.
                if (150 - speedCount * 10 < 10) {
                    speedCount -= 1;
                }
                SharedPreferencesUtils.saveIntData(this, "speed_count", speedCount);
                speed.setText("" + speedCount);
                toast.show();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other result leaves the page as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        // exit 0, which is also the default when the extra is missing, goes on to fetch the
        // detail. Any other value leaves this screen.
        int exit = data.getIntExtra("exit", 0);

        if (exit == 0) {
            switch (requestCode) {
                case 200:
                    showProgressDialog("数据处理中，清稍等...");
                    // updateDetail and ononFailed both close this dialog when the presenter
                    // responds.
                    mPresenter.getSelfDetail("" + id);
                    break;
            }
        } else {
            JumpBean jumpBean = new JumpBean();
            jumpBean.setState(3);
            EventBus.getDefault().post(jumpBean);
            finish();
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {

    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        System.out.println("@@@@@@@@@@@onPageFinished");
    }

    @Override
    public void webPaeChage(String s) {

    }

    /**
     * Any earlier dialog is dismissed first, so at most one is shown. Cancelling it clears
     * mDialog, so closeProgressDialog does not dismiss it a second time.
     */
    public void showProgressDialog(String message) {
        closeProgressDialog();

        mDialog = CustomProgress.show(this, message, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog = null;
            }
        });
    }

    public void closeProgressDialog() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void ononFailed(String message) {
        closeProgressDialog();
    }

    @Override
    public void updateDetail(SelfDetailBean data) {
        closeProgressDialog();
        // content starts as the Json_filename field of the response and is then replaced by its
        // decoded form. If decoding throws, the error is logged and the undecoded string is
        // written instead.
        content = data.getData().getJson_filename();
        SystemUtil.print("###########content:" + content);

        try {
            content = Sm4Util.decodeByStr(content, "YOUR_SM4_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
            SystemUtil.print("#############Exception:" + e);
        }
        // Header values are stored under fixed keys; beats per minute is stored as a string.
        saveHeader(data);

        // Submitted only after content is set, because writeRun reads that field.
        ThreadPoolController.getInstance().fetchData(writeRun);
    }

    private void saveHeader(SelfDetailBean data) {
        SharedPreferencesUtils.saveStringData(this, "o_signature", data.getData().getO_signature());
        SharedPreferencesUtils.saveStringData(this, "key_signature", data.getData().getKey_signature());
        SharedPreferencesUtils.saveStringData(this, "time_signature", data.getData().getTime_signature());
        SharedPreferencesUtils.saveStringData(this, "singer", data.getData().getSinger());
        SharedPreferencesUtils.saveStringData(this, "beats_per_minute", data.getData().getBeats_per_minute() + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending scroll ticks, so none runs after the WebView is destroyed.
        mHandler.removeMessages(1);
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Loads the same URL again every time the activity pauses.
            mWebView.loadUrl(url);
        }
    }
}
