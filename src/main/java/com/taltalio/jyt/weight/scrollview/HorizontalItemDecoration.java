/*
 * Draws a divider below each RecyclerView item except the adapter's last one. getItemOffsets
 * leaves a gap of mHeight under each item, and onDraw paints mPaint into that gap. Both methods
 * use the same last-item test, so the gap and the painted bar always match.
 */
package com.taltalio.jyt.weight.scrollview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal line of the given height and colour under every row but the last.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Thickness in pixels. It is used both as the bottom offset and as the drawn bar's height.
     */
    private final int mHeight;
    private final Paint mPaint = new Paint();

    public HorizontalItemDecoration(int height, int color) {
        mHeight = height;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter no item counts as last, so every item gets the gap.
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider spans the list's inner width, between its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                continue;
            }
            // The bar starts at the child's bottom edge, which is where the gap reserved in
            // getItemOffsets begins.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
