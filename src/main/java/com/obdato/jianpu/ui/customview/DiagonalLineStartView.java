/*
 * Inherits the parent's paint but draws the opposite diagonal, from the bottom-left corner to the
 * top-right.
 */
package com.obdato.jianpu.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * 延音线开始处的斜线: 左下到右上
 */
public class DiagonalLineStartView extends DiagonalLineView {
    public DiagonalLineStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The parent's onDraw is not called, so its own top-left-to-bottom-right line is not drawn
        // here.
        canvas.drawLine(0, getHeight(), getWidth(), 0, paint);
    }
}
