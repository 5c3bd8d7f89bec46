/*
 * Presenter for a score detail screen that sets up a Tencent X5 WebView, loads pages into it, and
 * sends collect, uncollect and member-info requests through NetWorks. Each request is registered
 * with addSubscribe from BasePresenter, and its result goes back to the views object given to the
 * constructor. collectUrl picks one of four request methods, and each builds a JsonObject keyed by
 * music_id and sends it with Constant.token. The subscriber built by answer closes the progress
 * dialog and reports success or failure for collects and cancels alike.
 */
package com.obdato.jianpu.mvp.persenter.activity;

import android.content.Context;

import com.google.gson.JsonObject;
import com.obdato.jianpu.bean.ScoreCollectBean;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.network.CommonSubscriber;
import com.obdato.jianpu.network.NetWorks;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.obdato.jianpu.interfaces.HttpDownLoadListener;
import com.obdato.jianpu.interfaces.WebPageChangedLisenter;
import com.obdato.jianpu.mvp.moudel.activity.DynamicGraphDetailActvivityModel;
import com.obdato.jianpu.mvp.persenter.BasePresenter;
import com.obdato.jianpu.mvp.views.activity.IDynamicGraphDetailActvivityViews;
import com.obdato.jianpu.ui.web.GuitarClient;
import com.obdato.jianpu.ui.web.JpChromeClient;
import com.obdato.jianpu.utils.SystemUtil;
import com.telsanix.main.bean.MemberBean;

public class DynamicGraphDetailActvivityPersenter extends BasePresenter<IDynamicGraphDetailActvivityViews> {
    /**
     * Every callback in this class goes to this field, which is set once in the constructor.
     */
    private IDynamicGraphDetailActvivityViews views;
    private DynamicGraphDetailActvivityModel model;

    public DynamicGraphDetailActvivityPersenter(IDynamicGraphDetailActvivityViews views) {
        this.views = views;
        model = new DynamicGraphDetailActvivityModel();
    }

    /**
     * Call before creatData so the settings and both clients are in place when the first page
     * loads.
     */
    public void initeWebView(WebView view, Context context,HttpDownLoadListener lisenter,WebPageChangedLisenter lisener2) {
        WebSettings webSettings = view.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//不允许水平滚动
        webSettings.setBlockNetworkImage(false);//网络图不阻塞
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(true);// 缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);//预先设定的缩放控制
        webSettings.setSavePassword(true);//存储密码
        webSettings.setSaveFormData(true);//保存表单数据
        webSettings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置节点
        webSettings.supportMultipleWindows();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        // The constant comes from android.webkit but is passed to the X5 settings, so each page is
        // fetched from the network rather than read from the cache.
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);  // 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);   //开启 database storage API 功能
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);//不允许 file URL 中的 xmlHttpRequest 跨域
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/com.telsanix.main/databases/");// 定位数据库路径
        webSettings.setDomStorageEnabled(true); // 应用可以有DOM 存储

        // Both the page client and the chrome client get the same lisener2, so page events from
        // either one reach a single listener.
        GuitarClient webViewClient = new GuitarClient();
        webViewClient.setOnWebPageChangedLisenter(lisener2);
        view.setWebViewClient(webViewClient);

        JpChromeClient jpChromeClient = new JpChromeClient();
        jpChromeClient.setLisenter(lisener2);
        view.setWebChromeClient(jpChromeClient);
        // The page starts at 200 percent scale, and the zoom settings above let the user change
        // it.
        view.setInitialScale(200);
    }


    /**
     * Loads the URL into whichever WebView is passed in, not one held by the presenter.
     */
    public void creatData(WebView mWebView ,String url) {
        mWebView.loadUrl(url);
    }


    /**
     * A type of "1" collects and any other value cancels, while a urlTYPE of exactly "dynamic"
     * uses the dynamic endpoints and anything else uses the third-party ones. For example, ("42",
     * "ot", "0", t) calls cancleOtCollect("42"). A null type or urlTYPE throws
     * NullPointerException.
     */
    public void collectUrl(String urlid,String urlTYPE,String type,String title) { //type 1收藏 其他取消收藏    urlTYPE:dynamic ot
        if(type.equalsIgnoreCase("1")){//去收藏
            if(urlTYPE.equals("dynamic")){
                collect(urlid,title);
            }else{
                collectOt(urlid,title);
            }
        }else{ //去取消收藏
            if(urlTYPE.equals("dynamic")){
                cancleCollect(urlid);
            }else{
                cancleOtCollect(urlid);
            }
        }
    }


    /**
     * Sends {"music_id": urlid, "title": title}, and answer(true) makes the result report as a
     * collect.
     */
    public void collectOt(String urlid,String title) { //收藏第三方音乐
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", urlid);
        jsonObject.addProperty("title", title);
        SystemUtil.print( "###############jsonObject:"+jsonObject.toString());
        addSubscribe(NetWorks.collectOt(answer(true), Constant.token, jsonObject));
    }


    public void collect(String urlid,String title) { //收藏动态谱
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", urlid);
        jsonObject.addProperty("title", title);
        SystemUtil.print( "###############jsonObject:"+jsonObject.toString());
        addSubscribe(NetWorks.collectDynamic(answer(true), Constant.token, jsonObject));
    }


    /**
     * A cancel sends only music_id with no title, and answer(false) routes its result to the
     * cancel callbacks.
     */
    public void cancleOtCollect(String urlid) { //取消收藏第三方音乐
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", urlid);
        addSubscribe(NetWorks.cancleOt(answer(false), Constant.token, jsonObject));
    }


    public void cancleCollect(String urlid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("music_id", urlid);
        addSubscribe(NetWorks.cancleDynamic(answer(false), Constant.token, jsonObject));
    }


    /**
     * The view is updated with the group id only when code is 0 and data is present, and any other
     * response is dropped without a callback.
     */
    public void getUserInfo(String token) { //会员信息
        addSubscribe(NetWorks.getUserInfo(new CommonSubscriber<MemberBean>() {
            @Override
            public void onNext(MemberBean bean) {
                if (bean.getCode() == 0 && bean.getData() != null) {
                    views.update(bean.getData().getGroupid());
                }
            }
        }, token));
    }


    /**
     * Closes the progress dialog and reports a collect (collect true) or a cancel to the views.
     */
    private CommonSubscriber<ScoreCollectBean> answer(final boolean collect) {
        // The captured collect flag selects which view callbacks report the outcome.
        return new CommonSubscriber<ScoreCollectBean>() {
            @Override
            public void onNext(ScoreCollectBean bean) {
                // The dialog is closed before branching, so it closes on both success and failure.
                views.closeProgressDialog();
                // Only code 0 counts as success, and any other code passes the server's msg to the
                // failure callback.
                if (bean.getCode() == 0) {
                    if (collect) views.collectSuccess(); else views.collectCancleSuccess();
                } else if (collect) {
                    views.onLoadFailed(bean.getMsg());
                } else {
                    views.collectCancleFailed(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // The parent's error handling runs first, and then a fixed message replaces the
                // server text because no response body exists.
                super.onError(t);
                views.closeProgressDialog();
                if (collect) views.onLoadFailed("收藏失败"); else views.collectCancleFailed("取消收藏失败");
            }
        };
    }


}
