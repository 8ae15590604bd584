/*
 * Draws three dots whose radii pulse between 40% and 100% of the largest size that fits, each a
 * third of a 900 ms cycle apart. It redraws itself every 50 ms while visible and attached.
 */
package com.taltalio.jyt.weight.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading animation: three dots in the theme colour that grow and shrink one after another while
 * the view is shown.
 */
public class AVLoadingIndicatorView extends View {

    private static final long PERIOD = 900;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF0EBCBC);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (48 * density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // A sixth of the width as radius lets three dots side by side fill the content width; half
        // the height caps it.
        float maxRadius = Math.min(contentWidth / 6f, contentHeight / 2f);
        float cy = getPaddingTop() + contentHeight / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Dot i is shifted by i × 300 ms. Example: when now % 900 is 0, dot 0 has phase 0 and
            // scale 0.4, and dots 1 and 2 have phases 1/3 and 2/3 with scale about 0.92.
            float phase = ((now + i * PERIOD / 3) % PERIOD) / (float) PERIOD;
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * phase));
            float cx = getPaddingLeft() + contentWidth * (2 * i + 1) / 6f;
            canvas.drawCircle(cx, cy, maxRadius * scale, mPaint);
        }
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            postInvalidateDelayed(50);
        }
    }
}
