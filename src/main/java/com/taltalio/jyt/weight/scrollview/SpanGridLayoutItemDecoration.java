/*
 * Spaces grid items evenly by giving each item a top gap and left and right insets that depend on
 * its column. Inside the grid, the right inset of one column plus the left inset of the next
 * always comes to the full 12dp gap.
 */
package com.taltalio.jyt.weight.scrollview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.jyt.utils.DensityUtil;

public class SpanGridLayoutItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount;
    private int margin_12;


    public SpanGridLayoutItemDecoration(Context context, int spanCount) {
        this.margin_12 = DensityUtil.dip2px(context, 12);//间隔 12dp
        this.mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = margin_12;
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;// 计算这个child 处于第几个列
        // With spanCount 3 and a 12px gap: column 0 gets left 12 and right 4, column 1 gets 8 and
        // 8, column 2 gets 4 and 12. Each gap between columns is then 4+8 = 12.
        outRect.left = margin_12 - column * margin_12 / mSpanCount;
        outRect.right = (column + 1) * margin_12 / mSpanCount;
    }
}
