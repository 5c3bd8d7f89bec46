/*
 * Stand-in for the QQ sign-in SDK's com.tencent.tauth.Tencent (a sign-in service, not served):
 * login completes at once with a fresh access token, its expiry and a fresh open id, all made
 * here; logout ends the session.
 */
package com.tencent.tauth;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Fragment fragment, String scope, IUiListener listener) {
        try {
            JSONObject response = new JSONObject();
            response.put("ret", 0);
            response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            response.put("expires_in", "7776000");
            response.put("openid", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            listener.onComplete(response);
        } catch (Exception e) {
            listener.onError(new UiError(-1, "login failed", String.valueOf(e)));
        }
    }

    /** Login answers at once, so no result is ever pending here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void logout(Context context) {
        qqToken.setAccessToken(null, "0");
        qqToken.setOpenId(null);
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return qqToken;
    }
}
