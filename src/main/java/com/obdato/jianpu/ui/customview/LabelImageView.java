/*
 * Draws the image first, then writes the contentDescription over it in bold white, centred inside
 * the padding. The text size is recomputed on every draw from the current size and the label
 * length.
 */
package com.obdato.jianpu.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 占位图按钮: 图上居中写出 contentDescription 的字
 */
public class LabelImageView extends AppCompatImageView {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageView(Context context) {
        this(context, null);
    }

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence label = getContentDescription();
        // Without a description, only the image is drawn.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The size is the smaller of 45% of the inner height and 80% of the inner width divided by
        // the number of characters. For an inner area of 200×100 with a 4-character label, that is
        // min(45, 40) = 40 px.
        paint.setTextSize(Math.min(h * 0.45f, w * 0.8f / label.length()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so adding (h − ascent − descent)/2 to the top padding places the
        // baseline where the text box is vertically centred.
        canvas.drawText(label.toString(), getPaddingLeft() + w / 2f, getPaddingTop() + (h - fm.ascent - fm.descent) / 2f, paint);
    }
}
