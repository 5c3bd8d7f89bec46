/*
 * Every public method here passes its arguments unchanged to the ApiService method of the same
 * name and hands the resulting Observable to toSubscribe. toSubscribe attaches the caller's
 * CommonSubscriber and returns it as the Disposable, so a screen can cancel the request. All calls
 * share one static ApiService that getApi builds on first use. Gson converts the request and
 * response bodies, and the RxJava2 adapter turns each service method into an Observable.
 */
package com.obdato.jianpu.network;

import com.google.gson.JsonObject;
import com.obdato.jianpu.bean.ScoreCollectBean;
import com.obdato.jianpu.bean.SelfDetailBean;
import com.obdato.jianpu.bean.UploadBean;
import com.obdato.jianpu.constant.Constant;
import com.telsanix.main.bean.JiaoChengBean;
import com.telsanix.main.bean.JiaoChengDetailBean;
import com.telsanix.main.bean.MemberBean;
import com.telsanix.main.bean.ScoreListBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends each backend call on an io thread and answers its subscriber on the main thread.
 */
public class NetWorks {
    /**
     * Stays null until the first getApi call. After that the same service object is reused for
     * every request.
     */
    private static ApiService api;

    public static ApiService getApi() {
        if (api == null) {
            // Retrofit rejects a base URL that does not end in "/", so one is appended to
            // Constant.API_SERVER. Relative paths declared in ApiService resolve against this URL.
            api = new Retrofit.Builder().baseUrl(Constant.API_SERVER + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
        }
        return api;
    }

    /**
     * subscribeOn runs the HTTP call on an io thread, and observeOn moves onNext, onError and
     * onComplete to the Android main thread. subscribeWith returns the subscriber itself, which is
     * a DisposableObserver, so calling dispose on it cancels delivery.
     */
    private static <T> Disposable toSubscribe(Observable<T> observable, CommonSubscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
    }

    // scores
    public static Disposable getScoreList(CommonSubscriber<ScoreListBean> subscriber) {
        return toSubscribe(getApi().getScoreList(), subscriber);
    }

    public static Disposable searchScore(CommonSubscriber<ScoreListBean> subscriber, String keyword) {
        return toSubscribe(getApi().searchScore(keyword), subscriber);
    }

    /**
     * The token and JSON body are passed to the service as given. The caller builds the body.
     */
    public static Disposable collectDynamic(CommonSubscriber<ScoreCollectBean> subscriber, String token, JsonObject body) {
        return toSubscribe(getApi().collectDynamic(token, body), subscriber);
    }

    public static Disposable collectOt(CommonSubscriber<ScoreCollectBean> subscriber, String token, JsonObject body) {
        return toSubscribe(getApi().collectOt(token, body), subscriber);
    }

    public static Disposable cancleDynamic(CommonSubscriber<ScoreCollectBean> subscriber, String token, JsonObject body) {
        return toSubscribe(getApi().cancleDynamic(token, body), subscriber);
    }

    public static Disposable cancleOt(CommonSubscriber<ScoreCollectBean> subscriber, String token, JsonObject body) {
        return toSubscribe(getApi().cancleOt(token, body), subscriber);
    }

    /**
     * The token is passed straight through. The result has the same ScoreListBean type as the
     * plain list and the search.
     */
    public static Disposable getCollectScores(CommonSubscriber<ScoreListBean> subscriber, String token) {
        return toSubscribe(getApi().getCollectScores(token), subscriber);
    }

    public static Disposable getSelfDetail(CommonSubscriber<SelfDetailBean> subscriber, String id) {
        return toSubscribe(getApi().getSelfDetail(id), subscriber);
    }

    // editor
    public static Disposable uploadFile(CommonSubscriber<UploadBean> subscriber, MultipartBody.Part file, RequestBody zm, RequestBody qjm,
                                        RequestBody yd, RequestBody jp, RequestBody jz, RequestBody gc, RequestBody tz,
                                        RequestBody name, RequestBody devices) {
        // The file part and the nine text parts are passed in the order ApiService.uploadFile
        // declares them. Swapping two RequestBody arguments here sends the values under the wrong
        // parts.
        return toSubscribe(getApi().uploadFile(file, zm, qjm, yd, jp, jz, gc, tz, name, devices), subscriber);
    }

    // tutorials
    public static Disposable getJiaoCheng(CommonSubscriber<JiaoChengBean> subscriber) {
        return toSubscribe(getApi().getJiaoCheng(), subscriber);
    }

    /**
     * fid and page are both strings and are passed without any check.
     */
    public static Disposable getJiaoChengDetail(CommonSubscriber<JiaoChengDetailBean> subscriber, String fid, String page) {
        return toSubscribe(getApi().getJiaoChengDetail(fid, page), subscriber);
    }

    public static Disposable searchJiaoCheng(CommonSubscriber<JiaoChengDetailBean> subscriber, String keyword) {
        return toSubscribe(getApi().searchJiaoCheng(keyword), subscriber);
    }

    // account
    public static Disposable login(CommonSubscriber<MemberBean> subscriber, String unionid, String username) {
        // The account result arrives as a MemberBean, the same type that getUserInfo and pay
        // return.
        return toSubscribe(getApi().login(unionid, username), subscriber);
    }

    public static Disposable getUserInfo(CommonSubscriber<MemberBean> subscriber, String token) {
        return toSubscribe(getApi().getUserInfo(token), subscriber);
    }

    public static Disposable pay(CommonSubscriber<MemberBean> subscriber, String token) {
        return toSubscribe(getApi().pay(token), subscriber);
    }

    /**
     * The full URL goes to the service as given. The raw ResponseBody reaches onNext on the main
     * thread, like every other result here.
     */
    public static Disposable downloadFile(CommonSubscriber<ResponseBody> subscriber, String url) {
        return toSubscribe(getApi().downloadFile(url), subscriber);
    }
}
