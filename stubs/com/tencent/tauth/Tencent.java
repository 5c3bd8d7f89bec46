/*
 * Stand-in for the QQ sign-in SDK's com.tencent.tauth.Tencent (a sign-in service, not served):
 * login completes at once with a fresh access token, its expiry and a fresh open id, all made
 * here; logout ends the session; a valid session answers its profile (a nickname and an avatar
 * URL on the backend stand-in) and a union id derived from the open id.
 */
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obdato.jianpu.constant.Constant;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class Tencent {
    private String accessToken, openId;
    private long expireTime;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Fragment fragment, String scope, IUiListener listener) {
        listener.onComplete(new JSONObject(Map.of("access_token", UUID.randomUUID().toString(),
                "expires_in", "7776000", "openid", UUID.randomUUID().toString())));
    }

    /** Login answers at once, so no result is ever pending here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void logout(Context context) {
        setAccessToken(null, "0");
        openId = null;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId) && System.currentTimeMillis() < expireTime;
    }

    /** expiresIn is in seconds from now. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void getUserInfo(IUiListener listener) {
        if (valid(listener)) {
            listener.onComplete(new JSONObject(Map.of("nickname", "QQ用户" + openId.substring(0, Math.min(4, openId.length())),
                    "figureurl_qq_2", Constant.API_SERVER + "/api/user/avatar?openid=" + openId)));
        }
    }

    public void getUnionId(IUiListener listener) {
        if (valid(listener)) {
            listener.onComplete(new JSONObject(Map.of("unionid", "UID_" + openId)));
        }
    }

    private boolean valid(IUiListener listener) {
        if (!isSessionValid()) {
            listener.onError(new UiError("no valid session"));
        }
        return isSessionValid();
    }
}
