/*
 * Snaps a horizontal RecyclerView to page boundaries and reports each new page index to one
 * listener. A drag records its start page. A fling is then turned into a one-page step from that
 * start, and a drag that ends between pages is rounded to the nearest page. Each snap is a
 * smoothScrollBy, and the index is reported once scrolling goes idle on an exact page boundary.
 * setUpRecycleView must run before any of this works, because every private helper reads
 * mRecyclerView.
 */
package com.taltalio.jyt.weight.scrollview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontally scrolling RecyclerView move by whole pages (one page is the list's width):
 * when a drag or fling ends, the list settles on the nearest page, or on the next one in the
 * direction of a fling, and the new page index is reported.
 */
public class PagingScrollHelper {

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    /**
     * Page under the finger when the drag began. The fling handler steps from here, not from the
     * current offset.
     */
    private int mStartPage;
    /**
     * Last page reported. It starts at 0, so landing on page 0 first sends no callback.
     */
    private int mCurrentPage;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Returning true consumes the fling, so RecyclerView's own fling never runs. Example: drag
        // started on page 2 and velocityX > 0 gives scrollToPage(3).
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int page = mStartPage;
                if (velocityX > 0) {
                    page++;
                } else if (velocityX < 0) {
                    page--;
                }
                scrollToPage(page);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mStartPage = currentPosition();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int width = pageWidth();
                    if (width > 0 && rv.computeHorizontalScrollOffset() % width != 0) {
                        scrollToPage(Math.round(rv.computeHorizontalScrollOffset() / (float) width));
                    } else {
                        notifyPage(currentPosition());
                    }
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * One page is the visible width inside the padding. It is 0 before layout, which the callers
     * check for.
     */
    private int pageWidth() {
        return mRecyclerView.getWidth() - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight();
    }

    private int currentPosition() {
        int width = pageWidth();
        return width <= 0 ? 0 : Math.round(mRecyclerView.computeHorizontalScrollOffset() / (float) width);
    }

    private void scrollToPage(int page) {
        int width = pageWidth();
        if (width <= 0) {
            return;
        }
        // Example: scroll range 3000 and width 1000 give (2999) / 1000 = 2, the last page. The
        // page is clamped to 0..maxPage.
        int maxPage = Math.max(0, (mRecyclerView.computeHorizontalScrollRange() - 1) / width);
        page = Math.max(0, Math.min(page, maxPage));
        int dx = page * width - mRecyclerView.computeHorizontalScrollOffset();
        // If the list already sits on the page, no scroll and so no idle event follows, so the
        // page is reported here directly.
        if (dx != 0) {
            mRecyclerView.smoothScrollBy(dx, 0);
        } else {
            notifyPage(page);
        }
    }

    private void notifyPage(int page) {
        // Repeated reports of the same page are dropped.
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChange(page);
            }
        }
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
