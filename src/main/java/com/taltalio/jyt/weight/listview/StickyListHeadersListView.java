/*
 * FrameLayout that stacks an XListView and, over its top, a container for the pinned header.
 * setAdapter wraps the StickyListHeadersAdapter in SectionAdapter, which puts a header row before
 * each run of equal header ids. After every scroll, and after adapter or stickiness changes,
 * updateStickyHeader maps the first visible row back to a data position, gets that section's
 * header view from the user adapter and shows it in the container. Layout changes of the container
 * feed into the list's top padding when rows must not run under the header.
 */
package com.taltalio.jyt.weight.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * List whose rows are grouped under section headers (StickyListHeadersAdapter.getHeaderId). Each
 * section starts with its header row; while sticky headers are on, the header of the section at the
 * top stays pinned over the list. The rows live in an XListView (getWrappedList), so pull-to-refresh
 * and load-more work as there.
 */
public class StickyListHeadersListView extends FrameLayout {

    private final XListView mList;
    /**
     * Added after the list, so it is drawn on top of it.
     */
    private final FrameLayout mStickyContainer;
    private StickyListHeadersAdapter mAdapter;
    private SectionAdapter mSectionAdapter;
    private boolean mAreHeadersSticky = true;
    private boolean mDrawingListUnderStickyHeader = true;
    /**
     * Current pinned view, reused as convertView when the section changes.
     */
    private View mStickyHeader;
    /**
     * Header id of the pinned view; Long.MIN_VALUE stands for none yet and forces the next update
     * to fetch a header.
     */
    private long mStickyHeaderId = Long.MIN_VALUE;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new XListView(context);
        mList.setId(View.generateViewId());
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStickyContainer = new FrameLayout(context);
        addView(mStickyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The container's height is only known after layout, so the list padding is recomputed
        // each time it changes.
        mStickyContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                updateListPadding();
            }
        });
        // XListView stores this as its extra listener, so its own load-more scroll handling keeps
        // running.
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader();
            }
        });
    }

    public ListView getWrappedList() {
        return mList;
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        if (mSectionAdapter != null) {
            // Detaching stops the old SectionAdapter from observing, and rebuilding for, the
            // previous adapter.
            mSectionAdapter.detach();
        }
        mAdapter = adapter;
        mSectionAdapter = adapter == null ? null : new SectionAdapter(adapter);
        mList.setAdapter(mSectionAdapter);
        // Resetting the id forces a fresh header from the new data.
        mStickyHeaderId = Long.MIN_VALUE;
        updateStickyHeader();
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        mAreHeadersSticky = areHeadersSticky;
        updateStickyHeader();
    }

    /**
     * false moves the list down by the pinned header's height, so no row is drawn under it.
     */
    public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
        mDrawingListUnderStickyHeader = drawingListUnderStickyHeader;
        updateListPadding();
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        mList.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }

    private void updateListPadding() {
        // Padding applies only when the flag is off and a header exists; otherwise the top padding
        // is set to 0.
        int top = !mDrawingListUnderStickyHeader && mStickyHeader != null ? mStickyContainer.getHeight() : 0;
        mList.setPadding(mList.getPaddingLeft(), top, mList.getPaddingRight(), mList.getPaddingBottom());
    }

    /**
     * Pins the header of the section whose row is at the top of the list.
     */
    private void updateStickyHeader() {
        if (!mAreHeadersSticky || mSectionAdapter == null || mSectionAdapter.getCount() == 0) {
            clearStickyHeader();
            return;
        }
        // XListView always adds its pull header as list position 0, so subtracting the header
        // count gives the SectionAdapter row.
        int first = mList.getFirstVisiblePosition() - mList.getHeaderViewsCount();
        // While the pull header itself is the first visible item, first is -1 and the pinned
        // header is hidden.
        if (first < 0 || first >= mSectionAdapter.getCount()) {
            clearStickyHeader();
            return;
        }
        int dataPosition = mSectionAdapter.dataPosition(first);
        long headerId = mAdapter.getHeaderId(dataPosition);
        // A header view is fetched only when the section changes, passing the current view so the
        // adapter can reuse it.
        if (headerId != mStickyHeaderId || mStickyHeader == null) {
            View header = mAdapter.getHeaderView(dataPosition, mStickyHeader, mStickyContainer);
            // The container is swapped only when the adapter returns a different object.
            if (header != mStickyHeader) {
                mStickyContainer.removeAllViews();
                mStickyContainer.addView(header);
                mStickyHeader = header;
            }
            mStickyHeaderId = headerId;
            updateListPadding();
        }
        // Shown again on each update because clearStickyHeader only hides it.
        mStickyContainer.setVisibility(VISIBLE);
    }

    private void clearStickyHeader() {
        mStickyContainer.setVisibility(GONE);
    }

    /**
     * Puts a header row in front of each section of the wrapped adapter.
     */
    private static class SectionAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter mDelegate;
        /**
         * One entry per list row: -(dataPosition + 1) for a header row, dataPosition for a data row.
         */
        private final List<Integer> mRows = new ArrayList<>();
        private final DataSetObserver mObserver;

        SectionAdapter(StickyListHeadersAdapter delegate) {
            mDelegate = delegate;
            mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // The row map is rebuilt before notifying so the list reads the new rows.
                    rebuild();
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    rebuild();
                    notifyDataSetInvalidated();
                }
            };
            mDelegate.registerDataSetObserver(mObserver);
            rebuild();
        }

        private void detach() {
            mDelegate.unregisterDataSetObserver(mObserver);
        }

        private void rebuild() {
            mRows.clear();
            for (int i = 0; i < mDelegate.getCount(); i++) {
                // Example: header ids A, A, B give rows -1, 0, 1, -3, 2, that is five rows with
                // two headers.
                if (i == 0 || mDelegate.getHeaderId(i) != mDelegate.getHeaderId(i - 1)) {
                    mRows.add(-(i + 1));
                }
                mRows.add(i);
            }
        }

        int dataPosition(int row) {
            int value = mRows.get(row);
            // A header value maps back to its section's first data position: -1 gives 0 and -3
            // gives 2.
            return value < 0 ? -value - 1 : value;
        }

        private boolean isHeader(int row) {
            return mRows.get(row) < 0;
        }

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Object getItem(int position) {
            return isHeader(position) ? null : mDelegate.getItem(dataPosition(position));
        }

        @Override
        public long getItemId(int position) {
            return isHeader(position) ? -1 : mDelegate.getItemId(dataPosition(position));
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because header rows are disabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return !isHeader(position) && mDelegate.isEnabled(dataPosition(position));
        }

        @Override
        public int getViewTypeCount() {
            // One extra view type for header rows.
            return mDelegate.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeader(position)) {
                // Header rows use the number one past the delegate's highest type, so recycled
                // header views are only handed back as header views.
                return mDelegate.getViewTypeCount();
            }
            return mDelegate.getItemViewType(dataPosition(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (isHeader(position)) {
                // A section's header view gets the data position of the section's first row.
                return mDelegate.getHeaderView(dataPosition(position), convertView, parent);
            }
            return mDelegate.getView(dataPosition(position), convertView, parent);
        }
    }
}
