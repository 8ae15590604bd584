/*
 * Extends ListView with a pull-down refresh header and a load-more footer row, driving both from
 * touch and scroll events. onTouchEvent tracks finger movement in mLastY and grows the header
 * while the list sits at its top. Releasing past mRefreshThreshold calls startRefresh, which keeps
 * the header open until the caller invokes stopRefresh. onScrollStateChanged watches for the list
 * coming to rest with the footer visible and calls startLoadMore, which the caller ends with
 * stopLoadMore or setNoMoreData. Footer text comes from the loading flags through updateFooter,
 * except in noData, which writes its own.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. Its first row is the refresh header
 * (XListViewHeader), so adapter positions start at 1 in item click listeners; its last row tells
 * the load-more state. Dragging the list down past the header's height asks the listener to
 * refresh; scrolling to the end asks it for more, until setNoMoreData(true).
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Finger travel is divided by this, so the header grows slower than the drag: a 90 px move
     * adds 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no touch is being tracked; it is set back to -1 on every event other than down and
     * move.
     */
    private float mLastY = -1;
    private XListViewHeader mHeaderView;
    private TextView mFooterView;
    private int mRefreshThreshold;

    private IXListViewListener mListener;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mNoMoreData;
    private boolean mFooterAdded;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOnScrollListener(this);
        mHeaderView = new XListViewHeader(context);
        addHeaderView(mHeaderView);
        // 60 dp in pixels: at density 3 the header must be pulled past 180 px before release
        // starts a refresh.
        mRefreshThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooterView.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The flag keeps repeated setAdapter calls from adding the footer twice; the footer is
        // added as a row that cannot be selected.
        if (!mFooterAdded) {
            addFooterView(mFooterView, null, false);
            mFooterAdded = true;
        }
        super.setAdapter(adapter);
        updateFooter();
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        updateFooter();
    }

    /**
     * true: the last page has arrived, scrolling to the end asks for nothing more.
     */
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooter();
    }

    /**
     * The list is empty: the footer says so.
     */
    public void noData() {
        // Sets the text directly instead of through updateFooter, so a later updateFooter call
        // replaces it with the no-more text.
        mNoMoreData = true;
        mFooterView.setText("暂无数据");
    }

    public boolean isRefreshing() {
        return mPullRefreshing;
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
        }
        // Collapses the header whether or not a refresh was running.
        mHeaderView.setState(XListViewHeader.STATE_NORMAL);
        mHeaderView.setVisiableHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        updateFooter();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    private void updateFooter() {
        // The branch order sets precedence: with load disabled the footer is blank, and the
        // no-more state outranks a running load.
        if (!mEnablePullLoad) {
            mFooterView.setText("");
        } else if (mNoMoreData) {
            mFooterView.setText("没有更多了");
        } else if (mPullLoading) {
            mFooterView.setText("正在加载...");
        } else {
            mFooterView.setText("上拉加载更多");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a move that arrives with no down before it, so the first deltaY is not measured
        // from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Only at the top of the list, and only while the header is open or the finger
                // moves down, so an upward drag shrinks an open header before the list itself
                // scrolls.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                    int height = (int) (mHeaderView.getVisiableHeight() + deltaY / OFFSET_RADIO);
                    mHeaderView.setVisiableHeight(height);
                    mHeaderView.setState(height > mRefreshThreshold ? XListViewHeader.STATE_READY
                            : XListViewHeader.STATE_NORMAL);
                    // Keeps the header row pinned at the top; returning true consumes the move so
                    // the list does not scroll under the growing header.
                    setSelection(0);
                    return true;
                }
                break;
            default:
                // Up, cancel and any other action end the gesture.
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && mHeaderView.getVisiableHeight() > mRefreshThreshold) {
                    startRefresh();
                } else if (!mPullRefreshing) {
                    // Below the threshold the header snaps shut; while a refresh runs, its header
                    // stays open.
                    mHeaderView.setVisiableHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
        // Holds the header at exactly the threshold height until stopRefresh.
        mHeaderView.setVisiableHeight(mRefreshThreshold);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mPullLoading = true;
        updateFooter();
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    /**
     * A scroll by the user that stops at the end of the list asks for the next page.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A last visible position of getCount() - 1 means the footer row is on screen; the count
        // check requires at least one adapter row besides header and footer, so an empty list
        // never asks for more.
        if (scrollState == SCROLL_STATE_IDLE && mEnablePullLoad && !mPullLoading && !mNoMoreData
                && getLastVisiblePosition() >= getCount() - 1 && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * What the user asks of the list.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();

        void onRightSlip();

        void onLeftSlip();
    }
}
