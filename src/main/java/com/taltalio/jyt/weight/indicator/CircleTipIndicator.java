/*
 * Page indicator drawn as a centred row of dots. setTotalNums and setIndex keep the index inside
 * the page count and request a redraw. onDraw works out the width of the whole row, centres it,
 * then walks left to right drawing a pill for the current page and a small circle for each other
 * page.
 */
package com.taltalio.jyt.weight.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of small dots, one per page, centred in the view; the dot of the current index is white and
 * wider, the others half-transparent. Nothing is drawn for fewer than two pages.
 */
public class CircleTipIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTotalNums;
    private int mIndex;

    public CircleTipIndicator(Context context) {
        this(context, null);
    }

    public CircleTipIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalNums(int totalNums) {
        mTotalNums = Math.max(0, totalNums);
        // When the total shrinks to the index or below, the index resets to 0; for example index 4
        // with a new total of 3 becomes 0.
        if (mIndex >= mTotalNums) {
            mIndex = 0;
        }
        invalidate();
    }

    /**
     * An index outside 0 until the total is ignored.
     */
    public void setIndex(int index) {
        if (index < 0 || index >= mTotalNums) {
            return;
        }
        mIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 60 x 10 dp.
        setMeasuredDimension(resolveSize((int) (60 * density), widthMeasureSpec),
                resolveSize((int) (10 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTotalNums < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 6 * density;
        float currentWidth = 12 * density;
        // One 12 dp pill, n - 1 circles of 6 dp and n - 1 gaps of 6 dp; for n = 4 that is 12 + 18
        // + 18 = 48 dp.
        float total = currentWidth + (mTotalNums - 1) * radius * 2 + (mTotalNums - 1) * gap;
        // Left start that centres the row; it goes negative when the row is wider than the view.
        float x = (getWidth() - total) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mTotalNums; i++) {
            if (i == mIndex) {
                mPaint.setColor(0xFFFFFFFF);
                // A corner radius equal to the dot radius gives the pill round ends of the same
                // height as the dots.
                canvas.drawRoundRect(x, cy - radius, x + currentWidth, cy + radius, radius, radius, mPaint);
                x += currentWidth + gap;
            } else {
                mPaint.setColor(0x80FFFFFF);
                canvas.drawCircle(x + radius, cy, radius, mPaint);
                x += radius * 2 + gap;
            }
        }
    }
}
