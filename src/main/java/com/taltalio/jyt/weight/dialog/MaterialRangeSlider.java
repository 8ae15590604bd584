/*
 * Draws a two-thumb range slider and turns touches into whole-number values. Values map linearly
 * to x positions between points inset one thumb radius from each edge (xOf), and a touch x maps
 * back with rounding and clamping (valueAt). A down event picks the thumb to drag and moves it at
 * once, and later moves keep moving that same thumb, clamped against the other. Each accepted
 * change goes through setSelected, which stores, redraws and notifies the listener.
 */
package com.taltalio.jyt.weight.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider with two thumbs that choose a range of whole numbers between a minimum and a maximum.
 * The thumb nearest to a touch follows the finger; the thumbs can't pass each other. Each change
 * of either end is reported to the RangeSliderListener.
 */
public class MaterialRangeSlider extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMin = 0;
    private int mMax = 100;
    /**
     * Selected ends; touch handling keeps mMin <= mSelectedMin <= mSelectedMax <= mMax.
     */
    private int mSelectedMin = 0;
    private int mSelectedMax = 100;
    /**
     * Which thumb the current gesture drags; set on ACTION_DOWN and read on every later move of
     * the same gesture.
     */
    private boolean mDraggingMin;
    private RangeSliderListener mListener;

    public MaterialRangeSlider(Context context) {
        this(context, null);
    }

    public MaterialRangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRangeSliderListener(RangeSliderListener listener) {
        mListener = listener;
    }

    /**
     * Sets the range and selects all of it, reporting both ends.
     */
    public void setStartingMinMax(int min, int max) {
        mMin = min;
        // Keeps the maximum strictly above the minimum so mMax - mMin is never zero in xOf; for
        // example (5, 5) becomes the range 5..6.
        mMax = Math.max(min + 1, max);
        setSelected(mMin, mMax, true);
    }

    /**
     * reportBoth reports both ends; otherwise only the ends that changed are reported.
     */
    private void setSelected(int selectedMin, int selectedMax, boolean reportBoth) {
        // The flags are computed before the fields are overwritten, because the comparison needs
        // the old ends.
        boolean minChanged = reportBoth || selectedMin != mSelectedMin;
        boolean maxChanged = reportBoth || selectedMax != mSelectedMax;
        mSelectedMin = selectedMin;
        mSelectedMax = selectedMax;
        invalidate();
        // With no listener the change is only stored and drawn; with one, the minimum is reported
        // before the maximum.
        if (mListener != null) {
            if (minChanged) {
                mListener.onMinChanged(mSelectedMin);
            }
            if (maxChanged) {
                mListener.onMaxChanged(mSelectedMax);
            }
        }
    }

    private float radius() {
        // Thumb radius of 10 dp, also used as the track inset, the stroke base and a third of the
        // height.
        return 10 * getResources().getDisplayMetrics().density;
    }

    private float xOf(int value) {
        float r = radius();
        // Example: width 220 px, density 2 so r = 20, range 0..100, value 50 gives 20 + 180 * 50 /
        // 100 = 110.
        return r + (getWidth() - 2 * r) * (value - mMin) / (float) (mMax - mMin);
    }

    private int valueAt(float x) {
        float r = radius();
        // Math.max(1f, ...) keeps the divisor positive when the view is narrower than two radii;
        // with the numbers above, x = 110 gives fraction 0.5 and value 50.
        float fraction = (x - r) / Math.max(1f, getWidth() - 2 * r);
        int value = Math.round(mMin + fraction * (mMax - mMin));
        return Math.max(mMin, Math.min(mMax, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is whatever the parent offers; height defaults to three radii (30 dp).
        int height = (int) (radius() * 3);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the nearer thumb, ties going to the minimum thumb, but a touch right of
                // the maximum thumb always takes the maximum thumb: with both thumbs at 40, a
                // touch at 35 drags the minimum and one at 45 drags the maximum.
                mDraggingMin = Math.abs(value - mSelectedMin) <= Math.abs(value - mSelectedMax)
                        && !(value > mSelectedMax);
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb moves to the touch at once
            case MotionEvent.ACTION_MOVE:
                if (mDraggingMin) {
                    // Clamped so the minimum thumb stops at the maximum thumb instead of passing
                    // it; the maximum branch clamps the other way.
                    int newMin = Math.min(value, mSelectedMax);
                    if (newMin != mSelectedMin) {
                        setSelected(newMin, mSelectedMax, false);
                    }
                } else {
                    int newMax = Math.max(value, mSelectedMin);
                    if (newMax != mSelectedMax) {
                        setSelected(mSelectedMin, newMax, false);
                    }
                }
                return true;
            // Up, cancel and other actions go to the default View handling.
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float r = radius();
        mPaint.setStrokeWidth(r / 3);
        mPaint.setColor(0xFFDDDDDD);
        // Grey full track first, then the selected segment and both thumbs in the accent colour
        // with the same paint.
        canvas.drawLine(r, cy, getWidth() - r, cy, mPaint);
        mPaint.setColor(0xFF0EBCBC);
        canvas.drawLine(xOf(mSelectedMin), cy, xOf(mSelectedMax), cy, mPaint);
        canvas.drawCircle(xOf(mSelectedMin), cy, r, mPaint);
        canvas.drawCircle(xOf(mSelectedMax), cy, r, mPaint);
    }

    public interface RangeSliderListener {
        void onMaxChanged(int newValue);

        void onMinChanged(int newValue);
    }
}
