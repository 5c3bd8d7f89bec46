/*
 * Declares the backend's HTTP calls as a Retrofit interface. Each method maps to one path relative
 * to the base URL and returns an RxJava Observable of the decoded answer. Calls made for a
 * signed-in user send the token in a header named token. Collect and cancel calls send a JSON
 * body, login posts form fields, and the score upload posts a multipart form. downloadFile takes a
 * full URL instead of a path and returns the raw body.
 */
package com.obdato.jianpu.network;

import com.google.gson.JsonObject;
import com.obdato.jianpu.bean.ScoreCollectBean;
import com.obdato.jianpu.bean.SelfDetailBean;
import com.obdato.jianpu.bean.UploadBean;
import com.telsanix.main.bean.JiaoChengBean;
import com.telsanix.main.bean.JiaoChengDetailBean;
import com.telsanix.main.bean.MemberBean;
import com.telsanix.main.bean.ScoreListBean;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The backend's calls.
 */
public interface ApiService {
    // scores
    @GET("api/score/list")
    Observable<ScoreListBean> getScoreList();

    @GET("api/score/search")
    Observable<ScoreListBean> searchScore(@Query("keyword") String keyword);

    /**
     * The body is a free-form JsonObject, so its keys are set by the caller and not checked here.
     */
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

    /**
     * id travels as a query parameter; Retrofit leaves a null id out of the URL.
     */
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
    Observable<JiaoChengBean> getJiaoCheng();

    /**
     * Both parameters are strings, so the caller formats the page number as text.
     */
    @GET("api/tutorial/threads")
    Observable<JiaoChengDetailBean> getJiaoChengDetail(@Query("fid") String fid, @Query("page") String page);

    @GET("api/tutorial/search")
    Observable<JiaoChengDetailBean> searchJiaoCheng(@Query("keyword") String keyword);

    // account
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<MemberBean> login(@Field("unionid") String unionid, @Field("username") String username);

    @GET("api/user/info")
    Observable<MemberBean> getUserInfo(@Header("token") String token);

    @POST("api/user/pay")
    Observable<MemberBean> pay(@Header("token") String token);

    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
