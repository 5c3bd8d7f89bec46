/*
 * Callbacks of the account page's login chain: QQ name and avatar, union id, backend token with
 * group fields, member info, and the two failure kinds.
 */
package com.telsanix.main.mvp.views.fragment;

import android.graphics.Bitmap;

import com.telsanix.main.bean.MemberBean;

public interface MineFragmentViews {
    void onLoadSuccess();

    void onLoadFailed();

    void updateHeaderImg(Bitmap bitmap);

    void updateName(String name);

    void updateUnion(String unionId);

    void updateNetToken(String token, String groupId, String freadextra, String time);

    void loginFailed();

    void updateUserInfo(MemberBean.Data data);
}
