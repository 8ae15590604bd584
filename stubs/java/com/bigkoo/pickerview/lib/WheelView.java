// Stand-in for Android-PickerView (com.bigkoo.pickerview.lib.WheelView): a wheel of the adapter's rows, read afresh
// at each drawing; the row in the middle band is the current one. The user drags or flings the wheel and it
// settles on a row. It is a com.pl.wheelview.WheelView too, for screens that read the same layout that way: until an
// adapter is set it is that wheel of setData's rows.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.bigkoo.pickerview.adapter.WheelAdapter;

/**
 * Draws the adapter's rows flat, seven to the height, with the middle row in a larger, darker
 * paint between two lines, and snaps each drag or fling to the nearest row. The library's wheel
 * extends View and draws its rows bent as on a cylinder. This stub instead extends
 * com.pl.wheelview.WheelView, and it leaves measuring, drawing and scrolling to that class while
 * no adapter is set, and touch handling while the wheel has no rows.
 */
public class WheelView extends com.pl.wheelview.WheelView {
    private static final int VISIBLE_ROWS = 7;

    private WheelAdapter<?> mAdapter;
    private boolean mCyclic = true;
    /** The current row as the wheel has turned, before wrapping or clamping to the rows there are. */
    private int mPosition;
    /** How far the wheel has turned past the current row, in pixels. */
    private float mOffset;
    private int mRowHeight;
    private float mLastY;
    private int mScrollerLastY;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#A8A8A8"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextSize(mTextPaint.getTextSize() * 1.1f);
        mCenterPaint.setColor(Color.parseColor("#2A2A2A"));
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#D5D5D5"));
        mScroller = new OverScroller(context);
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public final void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        mPosition = 0;
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        super.setCyclic(cyclic);
        mCyclic = cyclic;
    }

    /** The index of the row in the middle band (0 for an empty wheel). */
    public final int getCurrentItem() {
        int count = count();
        if (count == 0) {
            return 0;
        }
        return mCyclic ? ((mPosition % count) + count) % count : Math.max(0, Math.min(mPosition, count - 1));
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAdapter == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(mRowHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        if (contentHeight > 0) {
            mRowHeight = contentHeight / VISIBLE_ROWS;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdapter == null) {
            super.onDraw(canvas);
            return;
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, centerY - mRowHeight / 2f, getWidth(), centerY - mRowHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mRowHeight / 2f, getWidth(), centerY + mRowHeight / 2f, mLinePaint);
        int count = count();
        if (count == 0) {
            return;
        }
        int current = getCurrentItem();
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = current + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Object item = mAdapter.getItem(index);
            float rowCenter = centerY + i * mRowHeight - mOffset;
            Paint paint = Math.abs(rowCenter - centerY) < mRowHeight / 2f ? mCenterPaint : mTextPaint;
            canvas.drawText(String.valueOf(item), getWidth() / 2f, rowCenter - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                turnBy(mLastY - event.getY());
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mScrollerLastY = 0;
                int range = mRowHeight * count();
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mScroller.fling(0, 0, 0, (int) -velocity, 0, 0, -range, range);
                    float total = mOffset + mScroller.getFinalY();
                    mScroller.setFinalY(Math.round(total / mRowHeight) * mRowHeight - (int) mOffset);
                } else {
                    mScroller.startScroll(0, 0, 0, Math.round(mOffset / mRowHeight) * mRowHeight - (int) mOffset, 200);
                }
                postInvalidateOnAnimation();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (mAdapter == null) {
            super.computeScroll();
            return;
        }
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            turnBy(y - mScrollerLastY);
            mScrollerLastY = y;
            postInvalidateOnAnimation();
        } else if (mOffset != 0 && mVelocityTracker == null) {
            mOffset = 0;
            invalidate();
        }
    }

    private void turnBy(float dy) {
        int count = count();
        mPosition = getCurrentItem();
        mOffset += dy;
        while (mOffset >= mRowHeight / 2f) {
            if (!mCyclic && mPosition >= count - 1) {
                mOffset = Math.min(mOffset, mRowHeight / 2f);
                break;
            }
            mPosition++;
            mOffset -= mRowHeight;
        }
        while (mOffset <= -mRowHeight / 2f) {
            if (!mCyclic && mPosition <= 0) {
                mOffset = Math.max(mOffset, -mRowHeight / 2f);
                break;
            }
            mPosition--;
            mOffset += mRowHeight;
        }
        invalidate();
    }
}
