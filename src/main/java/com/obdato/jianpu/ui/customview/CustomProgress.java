/*
 * Builds, configures and shows the dialog in one static call, using the CustomProgress style and
 * the custom_progress layout. It returns the shown dialog so the caller can dismiss it later.
 */
package com.obdato.jianpu.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdato.jianpu.R;

/**
 * A progress dialog with a message.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgress show(Context context, String message, boolean cancelable, OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context, R.style.CustomProgress);
        dialog.setContentView(R.layout.custom_progress);
        TextView text = dialog.findViewById(R.id.custom_progress_message);
        // A null or empty message hides the text view entirely, leaving the dialog without an
        // empty text line.
        if (TextUtils.isEmpty(message)) {
            text.setVisibility(View.GONE);
        } else {
            text.setText(message);
        }
        dialog.setCancelable(cancelable);
        // The listener runs only when the dialog is cancelled; it may be null.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
