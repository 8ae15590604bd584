/*
 * Draws a progress ring sized to the smaller side of the view. setMax and setProgress store values
 * and request a redraw; onDraw draws a full grey circle, then an arc clockwise from the top for
 * the share progress / max, and the whole-number percentage centred inside.
 */
package com.taltalio.jyt.weight.dialog.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a grey ring with a theme-coloured arc for progress / max and the percentage in
 * the middle.
 */
public class DonutProgress extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mProgress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        // Stroke of 4 dp; the text size below uses scaledDensity, so it follows the user's font
        // scale.
        mRingPaint.setStrokeWidth(4 * density);
        mTextPaint.setColor(0xFF0EBCBC);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * A max of 0 or less is ignored.
     */
    public void setMax(int max) {
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Clamped to 0..mMax as it stands at the time of the call; for example 150 with max 100
        // stores 100.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is a 64 dp square unless the parent fixes it.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mRingPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The rectangle is inset by the full stroke width so the stroke stays inside the view.
        mRect.set(stroke, stroke, size - stroke, size - stroke);
        mRingPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(mRect, 0, 360, false, mRingPaint);
        mRingPaint.setColor(0xFF0EBCBC);
        // Start angle -90 is twelve o'clock; progress 25 of 100 sweeps 90 degrees.
        canvas.drawArc(mRect, -90, 360f * mProgress / mMax, false, mRingPaint);
        // Integer division truncates: progress 1 of 3 shows 33%.
        String text = (mProgress * 100 / mMax) + "%";
        // Shifting by half of ascent plus descent puts the text's visual centre on the view's
        // centre.
        float y = size / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(text, size / 2, y, mTextPaint);
    }
}
