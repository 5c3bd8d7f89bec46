/*
 * Builds a full-screen CustomPopupWindow from the popwindow_cancle layout with a preset message.
 * Its confirm and cancel buttons each close the window and then report to the given listener. The
 * singleton keeps no state, so each call inflates a new view and builds a new window.
 */
package com.obdato.jianpu.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obdato.jianpu.R;
import com.obdato.jianpu.interfaces.PopClickLisenter;
import com.obdato.jianpu.ui.customview.CustomPopupWindow;

/**
 * The popup that offers to save a long-pressed image.
 */
public class PopwindowUtil {
    /**
     * Created on first use; getInstance is not synchronized.
     */
    private static PopwindowUtil instance;

    public static PopwindowUtil getInstance() {
        if (instance == null) {
            instance = new PopwindowUtil();
        }
        return instance;
    }

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public CustomPopupWindow makePopupWindow(Context context, final PopClickLisenter lisenter) {
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_cancle, null);
        final CustomPopupWindow popupWindow = new CustomPopupWindow.Builder(context)
                .view(view)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .setContent(R.id.pop_content, context.getString(R.string.core_pop_save_pic))
                .isFocusable(true)
                .build();
        view.findViewById(R.id.pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so a callback that opens another popup does not
                // stack it on this one.
                popupWindow.dismiss();
                lisenter.confirm();
            }
        });
        view.findViewById(R.id.pop_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                lisenter.cancle();
            }
        });
        return popupWindow;
    }
}
