package com.obdato.jianpu.network;

import com.obdato.jianpu.bean.SelfDetailBean;
import com.obdato.jianpu.bean.UploadBean;
import com.obdato.jianpu.constant.Constant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends each backend call on an io thread and answers its subscriber on the main thread.
 */
public class NetWorks {
    private static ApiService api;

    public static ApiService getApi() {
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(Constant.API_SERVER + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
        }
        return api;
    }

    private static <T> Disposable toSubscribe(Observable<T> observable, CommonSubscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber);
    }

    // scores
    public static Disposable getSelfDetail(CommonSubscriber<SelfDetailBean> subscriber, String id) {
        return toSubscribe(getApi().getSelfDetail(id), subscriber);
    }

    // editor
    public static Disposable uploadFile(CommonSubscriber<UploadBean> subscriber, MultipartBody.Part file, RequestBody zm, RequestBody qjm,
                                        RequestBody yd, RequestBody jp, RequestBody jz, RequestBody gc, RequestBody tz,
                                        RequestBody name, RequestBody devices) {
        return toSubscribe(getApi().uploadFile(file, zm, qjm, yd, jp, jz, gc, tz, name, devices), subscriber);
    }

    // tutorials

    // account
}
