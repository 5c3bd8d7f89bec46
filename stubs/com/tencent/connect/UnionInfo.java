/*
 * Stand-in for the QQ sign-in SDK's com.tencent.connect.UnionInfo: the union id, derived from the
 * session's open id.
 */
package com.tencent.connect;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.security.MessageDigest;

public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        if (TextUtils.isEmpty(token.getAccessToken()) || TextUtils.isEmpty(token.getOpenId())) {
            listener.onError(new UiError(100030, "token invalid", "no session"));
            return;
        }
        try {
            StringBuilder unionId = new StringBuilder("UID_");
            for (byte b : MessageDigest.getInstance("MD5").digest(token.getOpenId().getBytes("UTF-8"))) {
                unionId.append(String.format("%02X", b));
            }
            JSONObject answer = new JSONObject();
            answer.put("client_id", token.getAppId());
            answer.put("openid", token.getOpenId());
            answer.put("unionid", unionId.toString());
            listener.onComplete(answer);
        } catch (Exception e) {
            listener.onError(new UiError(-1, "unionid failed", String.valueOf(e)));
        }
    }
}
