/*
 * ListView with fixed header and footer TextViews for pull-to-refresh and load-more, plus
 * horizontal swipe detection. onTouchEvent records the down point; while the list is pulled down
 * from its top it sizes the header to the pull, and on release it either starts a refresh or folds
 * the header. A wide horizontal release fires the slip callbacks. The footer starts load-more when
 * tapped or when scrolling stops with it visible. mRefreshing and mLoading block new starts until
 * the client calls stopRefresh or stopLoadMore.
 */
package com.taltalio.jyt.weight.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh (a header that grows while the list is pulled down from its top)
 * and load-more (a footer that loads when tapped or scrolled into view). A horizontal swipe to the
 * left is reported as onLeftSlip, one to the right as onRightSlip.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Pull distance (dp) past which releasing starts a refresh.
     */
    private static final int REFRESH_DISTANCE_DP = 60;
    /**
     * The header grows at the pull distance divided by 1.8: a 216 px pull gives a 120 px header.
     */
    private static final float PULL_RATIO = 1.8f;

    private TextView mHeaderView;
    private TextView mFooterView;
    private IXListViewListener mListener;
    private boolean mPullRefreshEnable;
    private boolean mPullLoadEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownX = -1;
    private float mDownY = -1;
    private boolean mPulling;
    private int mRefreshDistance;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 60 dp in pixels (180 px at density 3), also used as the swipe threshold and as the base
        // for the text padding.
        mRefreshDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, REFRESH_DISTANCE_DP,
                context.getResources().getDisplayMetrics());
        // createStateText reads mRefreshDistance for its padding, so the distance must be computed
        // first.
        mHeaderView = createStateText(context);
        mHeaderView.setHeight(0);
        // Added with zero height so it is invisible until pulled; false makes it unselectable.
        addHeaderView(mHeaderView, null, false);
        mFooterView = createStateText(context);
        mFooterView.setOnClickListener(v -> startLoadMore());
        addFooterView(mFooterView, null, false);
        // Hidden until setPullLoadEnable(true).
        mFooterView.setVisibility(GONE);
        // Calls super directly because this class's setOnScrollListener only fills the
        // extra-listener slot.
        super.setOnScrollListener(this);
    }

    private TextView createStateText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = mRefreshDistance / 4;
        text.setPadding(0, padding, 0, padding);
        text.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        if (!enable) {
            // Folds the header but leaves mRefreshing as it is.
            mHeaderView.setHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
        // Sets the footer's idle text.
        mFooterView.setText("点击加载更多");
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /**
     * Ends a running refresh and folds the header away.
     */
    public void stopRefresh() {
        mRefreshing = false;
        mHeaderView.setHeight(0);
    }

    /**
     * Ends a running load-more.
     */
    public void stopLoadMore() {
        mLoading = false;
        mFooterView.setText("点击加载更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mDownY;
                // A pull needs refresh enabled, no refresh running, the pull header at the first
                // position and a downward move, plus either a pull already in progress or the
                // first child not scrolled above the top padding.
                if (mPullRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0 && dy > 0
                        && (mPulling || getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop())) {
                    mPulling = true;
                    // Example at density 3: a 330 px drag gives a 183 px header, past the 180 px
                    // distance, so the text switches to release-to-refresh.
                    int height = (int) (dy / PULL_RATIO);
                    mHeaderView.setHeight(height);
                    mHeaderView.setText(height >= mRefreshDistance ? "松开刷新" : "下拉刷新");
                    // Consuming the move keeps the ListView from scrolling at the same time.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = ev.getRawX() - mDownX;
                float upDy = ev.getRawY() - mDownY;
                if (mPulling) {
                    mPulling = false;
                    // Only ACTION_UP can start a refresh; a cancel always folds the header.
                    if (mHeaderView.getHeight() >= mRefreshDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        mHeaderView.setHeight(0);
                    }
                    return true;
                }
                // A swipe needs a horizontal move longer than the refresh distance and more than
                // twice the vertical move: at 180 px, dx -250 with dy 100 fires onLeftSlip.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > mRefreshDistance
                        && Math.abs(dx) > 2 * Math.abs(upDy) && mListener != null) {
                    if (dx > 0) {
                        mListener.onRightSlip();
                    } else {
                        mListener.onLeftSlip();
                    }
                }
                break;
            default:
                break;
        }
        // Events not consumed above still reach ListView, so normal scrolling and clicks keep
        // working.
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        mRefreshing = true;
        // The header stays open at exactly the refresh distance while the refresh runs.
        mHeaderView.setHeight(mRefreshDistance);
        mHeaderView.setText("正在刷新...");
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Blocks load-more while disabled, while a load runs and while refreshing; both the tap
        // and the scroll trigger pass through here.
        if (!mPullLoadEnable || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        mFooterView.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // reaching the footer by scrolling loads the next page
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            // The last position includes the footer, and the count check requires at least one
            // data row: an empty list has count 1 + 0 + 1 = 2, so it never loads.
            startLoadMore();
        }
        if (mExtraScrollListener != null) {
            mExtraScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mExtraScrollListener != null) {
            mExtraScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * The client's listener, called after this list's own handling.
     */
    private OnScrollListener mExtraScrollListener;

    /**
     * The list keeps its own scroll listener; one set here is called after it.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mExtraScrollListener = l;
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();

        void onLeftSlip();

        void onRightSlip();
    }
}
