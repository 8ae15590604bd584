package com.taltalio.inquiry.avchatkit.common.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list so that a given row ends up at its top.
 */
public class RecyclerViewUtils {

    private final RecyclerView recyclerView;
    private int pendingPosition = -1;

    public RecyclerViewUtils(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // A row below the visible part is first scrolled into view, then moved up to the
                // top once that scroll has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pendingPosition >= 0) {
                    int position = pendingPosition;
                    pendingPosition = -1;
                    moveToTop(position);
                }
            }
        });
    }

    /**
     * Smoothly scrolls until the row at position (adapter position, header included) is the
     * first visible row.
     */
    public void smoothMoveToPosition(int position) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            recyclerView.smoothScrollToPosition(position);
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        if (position < first) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= last) {
            moveToTop(position);
        } else {
            pendingPosition = position;
            recyclerView.smoothScrollToPosition(position);
        }
    }

    private void moveToTop(int position) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int index = position - manager.findFirstVisibleItemPosition();
        if (index >= 0 && index < recyclerView.getChildCount()) {
            recyclerView.smoothScrollBy(0, recyclerView.getChildAt(index).getTop());
        }
    }
}
