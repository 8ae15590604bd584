// Stand-in for com.pl.wheelview.WheelView: a wheel of text rows. The row in the middle band is the selected one; the
// user drags or flings the wheel and it settles on a row, telling the listener while it turns (selecting) and
// where it stopped (endSelect). setDefault moves the wheel to a row without endSelect, as the library's does, and
// tells the listener selecting once the wheel shows, so a listener set after setDefault still hears of the row shown.
package com.pl.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final List<String> mData = new ArrayList<>();
    private int mSelected = -1;
    private boolean mCyclic = false;
    private OnSelectListener mOnSelectListener;

    /** How far the wheel has turned past the selected row, in pixels (positive shows later rows). */
    private float mOffset;
    private float mLastY;
    private int mRowHeight;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinFlingVelocity;
    private int mScrollerLastY;
    /** Set when the finger leaves the wheel, until the wheel has come to rest on a row. */
    private boolean mSettling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        mSelectedPaint.setColor(Color.parseColor("#333333"));
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        mScroller = new OverScroller(context);
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /** New rows; the first one is selected (none when the list is empty). */
    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mScroller.forceFinished(true);
        mOffset = 0;
        mSelected = mData.isEmpty() ? -1 : 0;
        requestLayout();
        invalidate();
    }

    /** New rows keeping the selected position (moved to the last row if the list got shorter). */
    public void refreshData(List<String> data) {
        int selected = mSelected;
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (mData.isEmpty()) {
            mSelected = -1;
        } else {
            mSelected = Math.max(0, Math.min(selected, mData.size() - 1));
        }
        invalidate();
    }

    /** Selects the row at index, telling the listener selecting once the wheel shows (no endSelect). */
    public void setDefault(int index) {
        if (index < 0 || index >= mData.size()) {
            return;
        }
        mScroller.forceFinished(true);
        mOffset = 0;
        mSelected = index;
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                if (mOnSelectListener != null && mSelected >= 0) {
                    mOnSelectListener.selecting(mSelected, mData.get(mSelected));
                }
            }
        });
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    /** The selected row's index, -1 when there is none. */
    public int getSelected() {
        return mSelected;
    }

    /** The selected row's text, "" when there is none. */
    public String getSelectedText() {
        return mSelected >= 0 && mSelected < mData.size() ? mData.get(mSelected) : "";
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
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
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mRowHeight / 2f, getWidth(), centerY - mRowHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mRowHeight / 2f, getWidth(), centerY + mRowHeight / 2f, mLinePaint);
        if (mData.isEmpty() || mSelected < 0) {
            return;
        }
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = rowAt(mSelected + i);
            if (index < 0) {
                continue;
            }
            float rowCenter = centerY + i * mRowHeight - mOffset;
            Paint paint = Math.abs(rowCenter - centerY) < mRowHeight / 2f ? mSelectedPaint : mTextPaint;
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(mData.get(index), centerX, baseline, paint);
        }
    }

    /** The data index shown at a row position, or -1 past the ends of a wheel that does not wrap. */
    private int rowAt(int position) {
        int size = mData.size();
        if (mCyclic) {
            return ((position % size) + size) % size;
        }
        return position >= 0 && position < size ? position : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mSettling = false;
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
                mSettling = true;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mScroller.fling(0, 0, 0, (int) -velocity, 0, 0, -mRowHeight * mData.size(), mRowHeight * mData.size());
                    // Ends on a row boundary.
                    int finalY = mScroller.getFinalY();
                    float total = mOffset + finalY;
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
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            turnBy(y - mScrollerLastY);
            mScrollerLastY = y;
            postInvalidateOnAnimation();
        } else if (mSettling) {
            mSettling = false;
            mScrollerLastY = 0;
            settle();
        }
    }

    /** Turns the wheel; whole rows passed move the selection, and the listener hears of each new row. */
    private void turnBy(float dy) {
        mOffset += dy;
        int before = mSelected;
        while (mOffset >= mRowHeight / 2f) {
            if (!mCyclic && mSelected >= mData.size() - 1) {
                mOffset = Math.min(mOffset, mRowHeight / 2f);
                break;
            }
            mSelected = rowAt(mSelected + 1);
            mOffset -= mRowHeight;
        }
        while (mOffset <= -mRowHeight / 2f) {
            if (!mCyclic && mSelected <= 0) {
                mOffset = Math.max(mOffset, -mRowHeight / 2f);
                break;
            }
            mSelected = rowAt(mSelected - 1);
            mOffset += mRowHeight;
        }
        if (before != mSelected && mOnSelectListener != null) {
            mOnSelectListener.selecting(mSelected, mData.get(mSelected));
        }
        invalidate();
    }

    private void settle() {
        mOffset = 0;
        invalidate();
        if (mOnSelectListener != null && mSelected >= 0) {
            mOnSelectListener.endSelect(mSelected, mData.get(mSelected));
        }
    }

    public interface OnSelectListener {

        void endSelect(int id, String text);

        void selecting(int id, String text);
    }
}
