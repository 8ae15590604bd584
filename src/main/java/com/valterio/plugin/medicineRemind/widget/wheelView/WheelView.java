/*
 * Vertical wheel whose whole state is one scroll offset, mScrollY, measured in rows of mItemHeight
 * pixels. Drags move it through the GestureDetector, and flings run on an OverScroller that
 * computeScroll advances each frame. When movement ends, settle snaps to the nearest row, stores
 * it as mSelectedItem and calls the listener if it changed. onDraw paints the rows around the
 * offset and wraps indexes when cyclic, while setAdapter and setCurrentItem move the selection
 * without notifying.
 */
package com.valterio.plugin.medicineRemind.widget.wheelView;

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
 * 滚轮选择控件：上下拖动或甩动，停下时吸附到最近一项，中间两条分隔线之间为选中项。
 * 项目文字取 IPickerViewData.getPickerViewText()，否则取 toString()。
 */
public class WheelView extends View {

    /**
     * The wheel is seven rows tall; onDraw paints one extra row above and below so that rows
     * sliding in at the edges are drawn.
     */
    private static final int VISIBLE_ITEMS = 7;

    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The centre row's text is drawn 10% larger and darker than the others.
     */
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * The wheel wraps around by default; callers in this code set this per wheel.
     */
    private boolean mCyclic = true;
    private final float mTextSize;
    private float mLineSpacingMultiplier = 2.0f;
    /**
     * Row height is text size times spacing, e.g. 16sp at density 3 is 48px, and times 2 gives
     * 96px.
     */
    private float mItemHeight;
    /**
     * 滚动距离（像素），第 0 项在中间时为 0
     */
    private float mScrollY;
    /**
     * An index from 0 to count−1 (0 when empty), whereas on a cyclic wheel mScrollY may run past
     * the list and is wrapped.
     */
    private int mSelectedItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mOuterPaint.setTextSize(textSize);
        mOuterPaint.setColor(Color.parseColor("#A8A8A8"));
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextSize(textSize * 1.1f);
        mCenterPaint.setColor(Color.parseColor("#2A2A2A"));
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(Color.parseColor("#D5D5D5"));
        mDividerPaint.setStrokeWidth(1f);
        mTextSize = textSize;
        mItemHeight = textSize * mLineSpacingMultiplier;
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling so the finger takes over.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises mScrollY and brings
                // later items to the centre.
                scrollByDistance(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because an upward fling is negative but must increase the
                // offset; the bounds keep a non-cyclic wheel within its items.
                mScroller.fling(0, (int) mScrollY, 0, (int) -velocityY, 0, 0, minScroll(), maxScroll());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // A new adapter always starts at item 0, and no listener is called.
        mScrollY = 0;
        mSelectedItem = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * 行高与文字高之比，如 2 为文字高的两倍
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = lineSpacingMultiplier;
        mItemHeight = mTextSize * lineSpacingMultiplier;
        // Keeps the same item centred at the new row height.
        mScrollY = mSelectedItem * mItemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * 选中第 index 项（越界时取最近的一项），不通知监听
     */
    public void setCurrentItem(int index) {
        int count = itemCount();
        // Example: with 12 items, index 15 selects 11 and −3 selects 0.
        mSelectedItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        mScroller.forceFinished(true);
        mScrollY = mSelectedItem * mItemHeight;
        invalidate();
    }

    /**
     * 当前选中项的下标（无数据时为 0）
     */
    public int getCurrentItem() {
        return mSelectedItem;
    }

    private int itemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int minScroll() {
        // Half the int range leaves a cyclic wheel practically unbounded while keeping the fling's
        // int arithmetic from overflowing.
        return mCyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxScroll() {
        // Example: 12 items at 96px allow 0 to 1056, which puts the last item in the centre.
        return mCyclic ? Integer.MAX_VALUE / 2 : (int) (Math.max(0, itemCount() - 1) * mItemHeight);
    }

    private void scrollByDistance(float distance) {
        mScrollY = Math.max(minScroll(), Math.min(maxScroll(), mScrollY + distance));
        invalidate();
    }

    private int wrap(int index) {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        // Handles the negative indexes that cyclic scrolling produces, e.g. −1 with 12 items gives
        // 11.
        return ((index % count) + count) % count;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0) {
            // With no items, touches fall through to the default View handling.
            return super.onTouchEvent(event);
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // onFling runs inside the detector on ACTION_UP, so a started fling leaves the scroller
        // running and computeScroll settles at its end; otherwise settle runs here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // The scroller's position is copied into the offset each frame while a fling runs.
            mScrollY = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * 吸附到最近一项并通知选中
     */
    private void settle() {
        // Example: mScrollY 250 with 96px rows gives round(2.6) = 3, which snaps to 288.
        int position = Math.round(mScrollY / mItemHeight);
        mScrollY = position * mItemHeight;
        // Cyclic wheels wrap the row; other wheels clamp it to the items.
        int selected = mCyclic ? wrap(position) : Math.max(0, Math.min(itemCount() - 1, position));
        invalidate();
        // The listener hears only real changes, so snapping back to the same item is silent.
        if (selected != mSelectedItem) {
            mSelectedItem = selected;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(selected);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 96px rows make the wheel 672px tall unless the parent's spec limits it.
        int height = (int) (mItemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        float centerY = getHeight() / 2f;
        float top = centerY - mItemHeight / 2;
        // The two dividers bound the centre row and are drawn even when there are no items.
        canvas.drawLine(0, top, getWidth(), top, mDividerPaint);
        canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mDividerPaint);
        if (count == 0) {
            return;
        }
        // first is the row at the centre or just above it, and offset is how far that row has
        // moved past the centre; e.g. mScrollY 250 with 96px rows gives row 2 with offset 58.
        int first = (int) Math.floor(mScrollY / mItemHeight);
        float offset = mScrollY - first * mItemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = first + i;
            if (!mCyclic && (position < 0 || position >= count)) {
                continue;
            }
            float itemCenter = centerY + i * mItemHeight - offset;
            // Continuing that example, row 2 sits 58px above the centre and gets the outer paint,
            // while row 3 sits 38px below and gets the centre paint.
            boolean inCenter = Math.abs(itemCenter - centerY) < mItemHeight / 2;
            Paint paint = inCenter ? mCenterPaint : mOuterPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so this shifts the baseline down to put the middle of the text
            // on the row centre.
            float baseline = itemCenter - (fm.ascent + fm.descent) / 2;
            // wrap maps cyclic positions onto the list; for non-cyclic wheels it leaves in-range
            // positions unchanged.
            canvas.drawText(textOf(mAdapter.getItem(wrap(position))), getWidth() / 2f, baseline, paint);
        }
    }

    private static String textOf(Object item) {
        // Items implementing IPickerViewData supply their own text; null items draw as empty.
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }
}
