package com.obdato.jianpu.network;

import com.google.gson.JsonObject;
import com.obdato.jianpu.bean.ScoreCollectBean;
import com.telsanix.main.bean.ScoreListBean;
import retrofit2.http.Body;
import retrofit2.http.Header;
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
    @GET("api/score/list")
    Observable<ScoreListBean> getScoreList();

    @GET("api/score/search")
    Observable<ScoreListBean> searchScore(@Query("keyword") String keyword);

    @POST("api/collect/dynamic")
    Observable<ScoreCollectBean> collectDynamic(@Header("token") String token, @Body JsonObject body);

    @POST("api/collect/ot")
    Observable<ScoreCollectBean> collectOt(@Header("token") String token, @Body JsonObject body);

    @POST("api/collect/dynamic/cancel")
    Observable<ScoreCollectBean> cancleDynamic(@Header("token") String token, @Body JsonObject body);

    @POST("api/collect/ot/cancel")
    Observable<ScoreCollectBean> cancleOt(@Header("token") String token, @Body JsonObject body);

    @GET("api/collect/list")
    Observable<ScoreListBean> getCollectScores(@Header("token") String token);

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
    @GET("api/tutorial/categories")
    Observable<com.telsanix.main.bean.JiaoChengBean> getJiaoCheng();

    @GET("api/tutorial/threads")
    Observable<com.telsanix.main.bean.JiaoChengDetailBean> getJiaoChengDetail(@Query("fid") String fid, @Query("page") String page);

    @GET("api/tutorial/search")
    Observable<com.telsanix.main.bean.JiaoChengDetailBean> searchJiaoCheng(@Query("keyword") String keyword);

    // account
    @retrofit2.http.FormUrlEncoded
    @POST("api/user/login")
    Observable<com.telsanix.main.bean.MemberBean> login(@retrofit2.http.Field("unionid") String unionid, @retrofit2.http.Field("username") String username);

    @GET("api/user/info")
    Observable<com.telsanix.main.bean.MemberBean> getUserInfo(@retrofit2.http.Header("token") String token);

    @POST("api/user/pay")
    Observable<com.telsanix.main.bean.MemberBean> pay(@retrofit2.http.Header("token") String token);

    @GET
    Observable<okhttp3.ResponseBody> downloadFile(@retrofit2.http.Url String url);
}
