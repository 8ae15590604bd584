package com.module.appointment.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.utils.SizeUtils;

/**
 * Spaces a grid so that every column keeps the same width while the gap between neighbouring
 * columns equals the margin. Each item's left and right insets are derived from its column, and a
 * full margin is added below each item.
 */
public class SpanGridLayoutItemDecoration extends RecyclerView.ItemDecoration {
    private int mMargin;
    private int mSpanCount;

    public SpanGridLayoutItemDecoration(int spanCount, int margin) {
        // The margin is given in dp and stored in pixels.
        mMargin = SizeUtils.dp2px(margin);
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = 0;
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int column = childAdapterPosition % mSpanCount;
        // Worked example with 3 columns and a 30px margin: column 0 gets left 30 and right 10,
        // column 1 gets 20 and 20, column 2 gets 10 and 30. Each column totals 40px, and every
        // inner gap is 30px. Integer division can drop a pixel when the margin is not a multiple
        // of the span count.
        outRect.left = mMargin - column * mMargin / mSpanCount;
        outRect.right = (column + 1) * mMargin / mSpanCount;
        outRect.bottom = mMargin;

    }
}
