/*
 * Keeps one scroll offset, mScrollY, which drags change directly and an OverScroller changes
 * during flings and snaps. onDraw works out the visible rows from that offset alone. Scrolling
 * ends in settle, called on release when no fling runs or from computeScroll when the scroller
 * stops. The first call animates to the nearest row; the next, once aligned, commits mSelectedItem
 * and notifies the listener. setAdapter and setCurrentItem move the offset without a callback.
 */
package com.module.appointment.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

/**
 * 滚轮选择控件：上下滑动（可甩动）选择一项，停下时对齐到中间一行并回调 OnItemSelectedListener。
 * 条目是 IPickerViewData 时显示其 getPickerViewText()，否则显示 toString()。
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;
    /**
     * 3 for seven visible rows: three above the centre row and three below.
     */
    private static final int HALF = VISIBLE_ITEMS / 2;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private boolean isCyclic = true;

    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mItemHeight;

    /**
     * 滚动距离（像素）；选中项 = round(mScrollY / mItemHeight)
     */
    private int mScrollY;
    private int mSelectedItem;
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(Color.parseColor("#333333"));
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextSize(textSize * 0.9f);
        mOuterPaint.setColor(Color.parseColor("#A8A8A8"));
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        // The row is 2.4 times the 17sp text. For example, at 51px text a row is 122.4px, and
        // onMeasure asks for about 856px for seven rows.
        mItemHeight = textSize * 2.4f;
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any fling or snap so the finger takes over from the current offset, and
                // keeps the parent from claiming the drag.
                mScroller.forceFinished(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises mScrollY and brings
                // later items to the centre.
                mScrollY = clampScroll(mScrollY + (int) distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Cyclic bounds are half the int range, so the scroller has no practical edge
                // while leaving headroom in int arithmetic. Non-cyclic bounds are the first and
                // last rows.
                int min = isCyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = isCyclic ? Integer.MAX_VALUE / 2 : (int) (Math.max(0, getItemsCount() - 1) * mItemHeight);
                mScroller.fling(0, mScrollY, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mScroller.forceFinished(true);
        // Resets to item 0 without a callback; setCurrentItem must follow to show another item.
        mSelectedItem = 0;
        mScrollY = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 直接选中某一项（不回调）
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        mScroller.forceFinished(true);
        // Clamps into range, e.g. index 10 with 4 items selects 3, and a negative index selects 0.
        mSelectedItem = Math.max(0, Math.min(index, count - 1));
        mScrollY = (int) (mSelectedItem * mItemHeight);
        invalidate();
    }

    /**
     * 当前选中项（列表中的位置）
     */
    public int getCurrentItem() {
        return mSelectedItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int clampScroll(int scrollY) {
        if (isCyclic) {
            return scrollY;
        }
        // The offset of the last row; with 5 rows of 100px, mScrollY stays within 0..400.
        int max = (int) (Math.max(0, getItemsCount() - 1) * mItemHeight);
        return Math.max(0, Math.min(scrollY, max));
    }

    /**
     * 滚动位置对应的条目位置（循环时取模）
     */
    private int indexAt(int position) {
        int count = getItemsCount();
        if (count == 0) {
            return -1;
        }
        if (isCyclic) {
            // Adding count before the second modulo wraps negative positions too, e.g. -1 with 5
            // items gives 4.
            return ((position % count) + count) % count;
        }
        return position >= 0 && position < count ? position : -1;
    }

    private String textAt(int index) {
        Object item = mAdapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for seven rows plus padding; resolveSize lets the parent's spec cap or fix that
        // height.
        int height = (int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        if (getItemsCount() == 0) {
            return;
        }
        // floor rather than a cast keeps negative cyclic offsets right. With 100px rows and
        // mScrollY 250, first is 2 and offset 50, so row 2 is drawn 50px above centre and row 3
        // 50px below.
        int first = (int) Math.floor(mScrollY / mItemHeight);
        float offset = mScrollY - first * mItemHeight;
        // One extra row past each side is drawn so a row sliding in is painted before it is fully
        // inside.
        for (int i = -HALF - 1; i <= HALF + 1; i++) {
            int index = indexAt(first + i);
            if (index < 0) {
                continue;
            }
            float itemCenter = centerY + i * mItemHeight - offset;
            // Only a row whose centre is within half a row of the middle gets the centre paint. At
            // an offset of exactly half a row, neither neighbour qualifies.
            boolean isCenter = Math.abs(itemCenter - centerY) < mItemHeight / 2;
            Paint paint = isCenter ? mCenterPaint : mOuterPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs on itemCenter rather than
            // on the baseline.
            canvas.drawText(textAt(index), centerX, itemCenter - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A fling started during this event leaves the scroller running, so its end is handled in
        // computeScroll instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollY = clampScroll(mScroller.getCurrY());
            if (mScroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
            invalidate();
        }
    }

    /**
     * 对齐到最近的一项；已对齐时确定选中项并回调
     */
    private void settle() {
        // Rounds to the nearest row. With 100px rows, 149 snaps to row 1 and 150 to row 2.
        int position = Math.round(mScrollY / mItemHeight);
        int target = (int) (position * mItemHeight);
        if (target != mScrollY) {
            // When this 200 ms snap ends, computeScroll calls settle again, now aligned, which
            // commits the selection.
            mScroller.startScroll(0, mScrollY, 0, target - mScrollY, 200);
            postInvalidateOnAnimation();
            return;
        }
        int index = indexAt(position);
        // indexAt gives -1 with no items or, when not cyclic, for a position outside the list; the
        // selection is then left as it was.
        if (index < 0) {
            return;
        }
        mSelectedItem = index;
        if (isCyclic) {
            // 循环时把滚动位置收回到第一圈，避免数值无限增长
            mScrollY = (int) (index * mItemHeight);
        }
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(index);
        }
    }
}
