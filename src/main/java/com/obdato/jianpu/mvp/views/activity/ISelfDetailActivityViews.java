/*
 * Declares the view callbacks; SelfDetailActivityPersenter uses updateDetail on success and
 * ononFailed with a message.
 */
package com.obdato.jianpu.mvp.views.activity;

import com.obdato.jianpu.bean.JpEditBean;
import com.obdato.jianpu.bean.SelfDetailBean;

public interface ISelfDetailActivityViews {
    void onSuccess();

    void ononFailed(String msg);

    void updateDetail(SelfDetailBean bean);

    void updateDetailJson(JpEditBean bean);
}
