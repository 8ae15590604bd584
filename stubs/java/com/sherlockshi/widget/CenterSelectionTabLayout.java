// Stand-in for com.sherlockshi.widget.CenterSelectionTabLayout: a row of text tabs that scrolls sideways and brings
// the selected tab to its centre. setData shows new tabs and selects the first; a tap selects another. Each
// selection is told to the listener.
package com.sherlockshi.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class CenterSelectionTabLayout extends HorizontalScrollView {
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#0EBCBC");

    private final LinearLayout mTabs;
    private int mSelected = -1;
    private onItemSelectListener mListener;

    public CenterSelectionTabLayout(Context context) {
        this(context, null);
    }

    public CenterSelectionTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.HORIZONTAL);
        mTabs.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnItemSelectListener(onItemSelectListener listener) {
        mListener = listener;
    }

    public void setData(List<String> data) {
        mTabs.removeAllViews();
        mSelected = -1;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < data.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(data.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(COLOR_NORMAL);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (!data.isEmpty()) {
            select(0);
        }
    }

    private void select(int position) {
        if (position == mSelected) {
            return;
        }
        mSelected = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        post(new Runnable() {
            @Override
            public void run() {
                centre(mSelected);
            }
        });
        if (mListener != null) {
            mListener.onItemSelect(position);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Room at both ends, so that the first and the last tab can come to the centre too.
        mTabs.setPadding(w / 2, 0, w / 2, 0);
        post(new Runnable() {
            @Override
            public void run() {
                centre(mSelected);
            }
        });
    }

    private void centre(int position) {
        if (position < 0 || position >= mTabs.getChildCount()) {
            return;
        }
        View tab = mTabs.getChildAt(position);
        smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
    }

    public interface onItemSelectListener {
        void onItemSelect(int position);
    }
}
