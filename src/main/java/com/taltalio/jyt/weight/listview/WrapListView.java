/*
 * ListView that measures itself by creating every row. onMeasure asks the adapter for a fresh view
 * per position and measures it at the fixed width, if one is set, or unconstrained, then sums the
 * heights plus dividers and padding. The width falls back to the widest row plus padding, then to
 * the size the parent offers.
 */
package com.taltalio.jyt.weight.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for drop-down popups: its height wraps all rows and its width is the one given by
 * setListWidth (or the widest row when none is given).
 */
public class WrapListView extends ListView {

    private int mListWidth;

    public WrapListView(Context context) {
        super(context);
    }

    public WrapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListWidth(int listWidth) {
        mListWidth = listWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ListAdapter adapter = getAdapter();
        int width = mListWidth;
        // Height starts at the vertical padding, so with no adapter or no rows the height is the
        // padding alone.
        int height = getPaddingTop() + getPaddingBottom();
        if (adapter != null) {
            int childWidthSpec = width > 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int maxChildWidth = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                // A null convertView makes every row a new view, so the cost grows with the item
                // count.
                View child = adapter.getView(i, null, this);
                if (child.getLayoutParams() == null) {
                    // Rows without layout params get MATCH_PARENT width and WRAP_CONTENT height
                    // before measuring.
                    child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
                height += child.getMeasuredHeight();
            }
            // n rows have n - 1 dividers; 5 rows with a 1 px divider add 4 px.
            height += getDividerHeight() * Math.max(0, adapter.getCount() - 1);
            if (width <= 0) {
                width = maxChildWidth + getPaddingLeft() + getPaddingRight();
            }
        }
        if (width <= 0) {
            // With no width from setListWidth or the rows, the parent's offered size is used.
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }
}
