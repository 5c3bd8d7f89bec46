package com.obdato.jianpu.network;

import com.obdato.jianpu.bean.SelfDetailBean;
import com.obdato.jianpu.bean.UploadBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The backend's calls.
 */
public interface ApiService {
    // scores
    @GET("api/score/detail")
    Observable<SelfDetailBean> getSelfDetail(@Query("id") String id);

    // editor
    @Multipart
    @POST("api/score/upload")
    Observable<UploadBean> uploadFile(@Part MultipartBody.Part file, @Part("zm") RequestBody zm, @Part("qjm") RequestBody qjm,
                                      @Part("yd") RequestBody yd, @Part("jp") RequestBody jp, @Part("jz") RequestBody jz,
                                      @Part("gc") RequestBody gc, @Part("tz") RequestBody tz, @Part("name") RequestBody name,
                                      @Part("devices") RequestBody devices);

    // tutorials

    // account
}
