/*
 * Draws a single anti-aliased dark grey line across the view's full bounds.
 */
package com.obdato.jianpu.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 延音线结束处的斜线: 左上到右下
 */
public class DiagonalLineView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiagonalLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF333333);
        // The stroke width equals the display density, which is one dp: for example, 3 px on a
        // screen with density 3.0.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line uses the whole view and ignores padding.
        canvas.drawLine(0, 0, getWidth(), getHeight(), paint);
    }
}
