/*
 * Builder collects a content view, a size and a focus flag, and build passes them to PopupWindow's
 * constructor. addViewOnclick and setContent reach into the content view directly, so view() must
 * be called before either of them. Every window gets a transparent background and reacts to
 * touches outside itself.
 */
package com.obdato.jianpu.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup built from a layout: its size, focus, the click listeners of its views and a text.
 */
public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(Builder builder) {
        // fullScreen wins over any size that was set. For example, widthpx(300) together with
        // isFullScreen(true) still gives MATCH_PARENT in both directions; without either call,
        // width and height stay WRAP_CONTENT.
        super(builder.contentView, builder.fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : builder.width,
                builder.fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : builder.height, builder.focusable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public static class Builder {
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean fullScreen;
        private boolean focusable;

        /**
         * The context is neither stored nor used.
         */
        public Builder(Context context) {
        }

        public Builder view(View view) {
            contentView = view;
            return this;
        }

        public Builder widthpx(int width) {
            this.width = width;
            return this;
        }

        public Builder heightpx(int height) {
            this.height = height;
            return this;
        }

        public Builder isFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder isFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /**
         * Throws NullPointerException if view() has not been called yet or if viewId is not in the
         * content view.
         */
        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            contentView.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        /**
         * The view with this id must be a TextView, or the cast throws ClassCastException.
         */
        public Builder setContent(int viewId, String content) {
            ((TextView) contentView.findViewById(viewId)).setText(content);
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
