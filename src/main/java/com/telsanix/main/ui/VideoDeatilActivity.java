/*
 * Shows one tutorial thread: loads the backend's thread page for the "tid" extra into a web view
 * and, once a page finishes, copies the page's title into the header. The back view closes the
 * screen.
 */
package com.telsanix.main.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.mvp.persenter.BasePresenter;
import com.obdato.jianpu.ui.BaseActivity;
import com.telsanix.main.R;

/**
 * One tutorial thread (extra "tid") as its web page from the backend.
 */
public class VideoDeatilActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.activity_video_detail_back)
    ImageView back;
    @BindView(R.id.activity_video_detail_title)
    TextView title;
    @BindView(R.id.activity_video_detail_webview)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected BasePresenter buildPresenter() {
        // No presenter is used here; BaseActivity gets null.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back.setOnClickListener(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                title.setText(view.getTitle());
            }
        });
        // A tid of "42" gives API_SERVER + "/page/thread-42"; a missing extra is null and appears
        // as "null" in the URL.
        webView.loadUrl(Constant.API_SERVER + "/page/thread-" + getIntent().getStringExtra("tid"));
    }

    @Override
    public void onClick(View v) {
        // back is the only view given this listener, so no id check is needed.
        finish();
    }
}
