/*
 * A pull-to-refresh container whose only content is a vertical RecyclerView built in code. The
 * constructors run init, which reads optional divider attributes from XML, adds a horizontal
 * divider decoration when a height is set, and attaches the list. Callers pass adapters and
 * decorations through to the inner list, and call doFinish to end whichever refresh or load-more
 * state is active.
 */
package com.taltalio.jyt.weight.scrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.taltalio.jyt.R;

public class RecyclerViewWithRefresh extends SmartRefreshLayout {
    private RecyclerView mRecyclerView;

    public RecyclerViewWithRefresh(Context context) {
        this(context, null);
    }


    public RecyclerViewWithRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The divider height is read at styleable index 1 and the color at index 0, with #f5f5f5 as
     * the default color. A height of 0 or less, including a missing attribute, adds no divider.
     */
    private void init(Context context, AttributeSet attrs) {
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //from xml configuration
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecyclerViewWithRefresh);
        int dividerHeight = (int) typedArray.getDimension(1, 0);
        int dividerColor = typedArray.getColor(0, Color.parseColor("#f5f5f5"));
        if (dividerHeight > 0) {
            HorizontalItemDecoration itemDecoration = new HorizontalItemDecoration(dividerHeight, dividerColor);
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        // The TypedArray is returned to the system once both values are read, before the list is
        // added to the container.
        typedArray.recycle();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Each state is checked on its own, so only the one that is active is finished. If the layout
     * is idle, nothing is called.
     */
    public void doFinish() {
        if(getState() == RefreshState.Loading) {
            finishLoadMore();
        }
        if (getState() == RefreshState.Refreshing)
            finishRefresh();
    }

    public boolean isLoading() {
        return (getState() == RefreshState.Loading);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }

    /**
     * After starting a smooth scroll to the first item, the item animator's change duration is set
     * to 0.
     */
    public void scroll2Top() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
            mRecyclerView.getItemAnimator().setChangeDuration(0);
        }
    }

}
