/*
 * Declares two callbacks: one with a loaded SelfDetailBean and one with a failure message.
 */
package com.obdato.jianpu.mvp.views.activity;

import com.obdato.jianpu.bean.SelfDetailBean;

public interface IHtmlDetailActivityViews {
    void updateDetail(SelfDetailBean data);

    void ononFailed(String message);
}
