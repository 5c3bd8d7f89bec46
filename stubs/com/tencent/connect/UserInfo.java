/*
 * Stand-in for the QQ sign-in SDK's com.tencent.connect.UserInfo: the signed-in user's profile,
 * a nickname made from the open id and an avatar URL on the backend stand-in.
 */
package com.tencent.connect;

import android.content.Context;

import com.obdato.jianpu.constant.Constant;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (!token.isSessionValid()) {
            listener.onError(new UiError(100030, "token invalid", "no valid session"));
            return;
        }
        try {
            String openId = token.getOpenId();
            JSONObject profile = new JSONObject();
            profile.put("ret", 0);
            profile.put("nickname", "QQ用户" + openId.substring(0, Math.min(4, openId.length())));
            profile.put("figureurl_qq_2", Constant.API_SERVER + "/api/user/avatar?openid=" + openId);
            listener.onComplete(profile);
        } catch (Exception e) {
            listener.onError(new UiError(-1, "profile failed", String.valueOf(e)));
        }
    }
}
