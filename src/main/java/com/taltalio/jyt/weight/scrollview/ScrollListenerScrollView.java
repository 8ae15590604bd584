/*
 * Extends ScrollView with a single, replaceable listener. It receives the new and old horizontal
 * and vertical scroll positions, in that order, after ScrollView has handled the change itself.
 * With no listener set, scrolling behaves as in a plain ScrollView.
 */
package com.taltalio.jyt.weight.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll position change to its ScrollListener.
 */
public class ScrollListenerScrollView extends ScrollView {

    private ScrollListener mScrollListener;

    public ScrollListenerScrollView(Context context) {
        super(context);
    }

    public ScrollListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the view's own scroll handling is finished before the
        // listener sees the positions.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
