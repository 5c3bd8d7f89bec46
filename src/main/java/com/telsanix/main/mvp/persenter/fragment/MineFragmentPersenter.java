/*
 * Runs the account page's login steps, each ending in a callback to the view given at
 * construction. updateUserInfo asks the QQ SDK for the profile and reports the nickname and a
 * downloaded avatar. getUnionId asks for the union id, getNetToken trades the union id and name
 * for a backend token with group data, and getUserInfo loads the member record by that token. The
 * Tencent instance passed to updateUserInfo is kept and reused by getUnionId, so updateUserInfo
 * must come first. QQ errors and cancels end in loginFailed, backend failures in onLoadFailed.
 */
package com.telsanix.main.mvp.persenter.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obdato.jianpu.mvp.persenter.BasePresenter;
import com.obdato.jianpu.network.CommonSubscriber;
import com.obdato.jianpu.network.NetWorks;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.telsanix.main.bean.MemberBean;
import com.telsanix.main.mvp.views.fragment.MineFragmentViews;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * The login chain of the account page: QQ profile (name, avatar), union id, backend token, and
 * the user info by token.
 */
public class MineFragmentPersenter extends BasePresenter<MineFragmentViews> {
    private MineFragmentViews views;
    private Tencent tencent;

    public MineFragmentPersenter(MineFragmentViews views) {
        this.views = views;
    }

    public void updateUserInfo(Tencent tencent, Context context) {
        this.tencent = tencent;
        tencent.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // The profile arrives as a JSONObject; optString yields an empty string for a
                // missing key, so a missing nickname shows as an empty name.
                JSONObject json = (JSONObject) response;
                getHeaderImg(json.optString("figureurl_qq_2"));
                views.updateName(json.optString("nickname"));
            }

            @Override
            public void onError(UiError e) {
                views.loginFailed();
            }

            @Override
            public void onCancel() {
                views.loginFailed();
            }
        });
    }

    private void getHeaderImg(String url) {
        addSubscribe(NetWorks.downloadFile(new CommonSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {
                // decodeStream returns null for bytes it cannot decode, and then the view's avatar
                // is not updated; no onError is overridden here, so download errors go to
                // CommonSubscriber's own handling.
                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                if (bitmap != null) {
                    views.updateHeaderImg(bitmap);
                }
            }
        }, url));
    }

    /**
     * The union id of the session given to updateUserInfo (token is its QQ access token).
     */
    public void getUnionId(Context context, String token) {
        // Uses the field set by updateUserInfo; if this runs first, the field is still null and
        // this line throws.
        tencent.getUnionId(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                views.updateUnion(((JSONObject) response).optString("unionid"));
            }

            @Override
            public void onError(UiError e) {
                views.loginFailed();
            }

            @Override
            public void onCancel() {
                views.loginFailed();
            }
        });
    }

    public void getNetToken(String unionId, String uname) {
        addSubscribe(NetWorks.login(new CommonSubscriber<MemberBean>() {
            @Override
            public void onNext(MemberBean bean) {
                // Both a zero code and non-null data are needed; otherwise the view gets
                // onLoadFailed rather than loginFailed.
                if (bean.getCode() == 0 && bean.getData() != null) {
                    MemberBean.Data data = bean.getData();
                    views.updateNetToken(data.getToken(), data.getGroupid(), data.getFreadextra(), data.getGroupexpiry());
                } else {
                    views.onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }
        }, unionId, uname));
    }

    public void getUserInfo(String token) {
        addSubscribe(NetWorks.getUserInfo(new CommonSubscriber<MemberBean>() {
            @Override
            public void onNext(MemberBean bean) {
                if (bean.getCode() == 0 && bean.getData() != null) {
                    views.updateUserInfo(bean.getData());
                } else {
                    views.onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable t) {
                views.onLoadFailed();
            }
        }, token));
    }
}
