/*
 * Spaces the cells of a RecyclerView grid 14 dp apart. Each item gets a right offset unless it
 * sits in the last column, and a top offset unless it sits in the first row, so the outer edges
 * get no gap. Row and column are 1-based and come from the adapter position, with every item taken
 * as one span. When the first item spans a full row, it is treated as occupying that row alone and
 * later positions shift by spanCount - 1.
 */
package com.taltalio.jyt.weight.gridview;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.utils.SizeUtils;

public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mDividerWidth;

    public GridLayoutItemDecoration() {
        this.mDividerWidth = SizeUtils.dp2px(14);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!isLastColum(view, parent)) {
            outRect.right = mDividerWidth;
        }
        if (!isFirstRow(view, parent)) {
            outRect.top = mDividerWidth;
        }

    }

    private boolean isFirstRow(View childView, RecyclerView parent) {

        // Needs a GridLayoutManager; any other manager makes this cast fail.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int itemCount = parent.getAdapter().getItemCount();
        int sum = 0;

        if (itemCount % spanCount == 0) {
            sum += itemCount / spanCount;
        } else {
            sum += itemCount / spanCount + 1;
        }

        int firstItemSpanSize = layoutManager.getSpanSizeLookup().getSpanSize(0);
        int childAdapterPosition = parent.getChildAdapterPosition(childView);
        //首项占满整行时，偏移位置
        if (firstItemSpanSize == spanCount) {
            sum = sum + 1;
            // The shift leaves the first item alone in row 1: with 3 spans, position 1 becomes 3,
            // which falls in row 2.
            childAdapterPosition = childAdapterPosition + spanCount - 1;
        }
        int indexOfFirstRow = 1;
        int[] rowAndColum = indexOfRowAndColum(childAdapterPosition, spanCount);
        if (rowAndColum[0] != indexOfFirstRow) {
            return false;
        }
        return true;
    }

    private boolean isLastColum(View childView, RecyclerView parent) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int firstItemSpanSize = spanSizeLookup.getSpanSize(0);
        int spanCount = layoutManager.getSpanCount();
        int childAdapterPosition = parent.getChildAdapterPosition(childView);
        int[] rowAndColum = indexOfRowAndColum(childAdapterPosition, spanCount);
        //首项占满整行时，偏移列号
        if (firstItemSpanSize == spanCount) {
            // Same shift for the column: with 3 spans, position 1 gives (1+2)%3+1 = 1 and position
            // 3 gives 3, the last column. Position 0 also gives 3, so the full-width first item
            // gets no right gap.
            rowAndColum[1] = (childAdapterPosition + spanCount - 1) % spanCount + 1;
        }
        if (rowAndColum[1] == spanCount) {
            return true;
        } else {
            return false;
        }
    }

    private int[] indexOfRowAndColum(int childAdapterPosition, int spanCount) {
        int[] rowAndColum = new int[2];
        // With 3 spans, position 4 gives row 2, column 2.
        rowAndColum[0] = childAdapterPosition / spanCount + 1;
        rowAndColum[1] = childAdapterPosition % (spanCount) + 1;
        return rowAndColum;
    }

}
