/*
 * Wraps a data list owned by the caller. Rows are laid out as at most one header row (all header
 * views stacked in one vertical LinearLayout), then either the single empty row, or one row per
 * item followed by at most one load-more row. getItemCount and getItemViewType rebuild this layout
 * on each call from the header layout, the empty layout, mData and the load-more state, so every
 * change needs notifyDataSetChanged. Load-more moves from DEFAULT to LOADING when a request goes
 * out. It leaves LOADING only when the caller reports through loadMoreComplete, loadMoreFail or
 * loadMoreEnd. mRecyclerView comes from a constructor, bindToRecyclerView or
 * setOnLoadMoreListener; attachment fills it only if none was given.
 */
package com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a data list whose rows share one layout, each handed to convert. It
 * adds an optional header row on top, an empty view shown while the list is empty, row and child
 * click listeners, and a load-more row at the bottom: when the user scrolls to the end of the list,
 * or the row is shown below new rows of a list too short to scroll, the listener is asked for the
 * next page. Positions given to listeners are positions in getData(), the header not counted.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * These view types are reserved for the rows this class builds itself. getDefItemViewType
     * results must avoid them, or data rows would be taken for header, loading or empty rows.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    /**
     * DEFAULT waits for the bottom to be reached, LOADING has a request out, and END means no
     * pages are left.
     */
    private static final int LOAD_MORE_DEFAULT = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_END = 3;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    protected RecyclerView mRecyclerView;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    /**
     * setNewData, loadMoreComplete and loadMoreFail reset this to DEFAULT; only autoLoadMore sets
     * LOADING.
     */
    private int mLoadMoreStatus = LOAD_MORE_DEFAULT;
    private boolean mLoadMoreEndGone;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Holds the list that already has this adapter's scroll listener. setOnLoadMoreListener and
     * onAttachedToRecyclerView both ask for the listener, but it is added only once per list.
     */
    private RecyclerView mScrollWatched;
    /**
     * The last data row at the time of the latest load-more request, compared by reference in
     * onBindViewHolder.
     */
    private T mLoadMoreAskedAfter;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        // A null list becomes a new empty one, so mData is never null. A given list is kept as it
        // is, so edits made through getData() show after the next notify.
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        this(layoutResId, data);
        this.mRecyclerView = recyclerView;
    }

    protected abstract void convert(K helper, T item);

    /**
     * Puts this adapter on recyclerView, which setEmptyView and load-more then use.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Out-of-range positions, such as the load-more row's, give null instead of throwing.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // A new list starts paging over: END and the gone flag are cleared so the load-more row
        // shows and can ask again. Whether load-more is enabled stays as it was.
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        mLoadMoreEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addData(int position, T item) {
        mData.add(position, item);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData != null) {
            mData.addAll(newData);
        }
        // A null collection adds nothing but still refreshes the list.
        notifyDataSetChanged();
    }

    public void addData(int position, Collection<? extends T> newData) {
        if (newData != null) {
            mData.addAll(position, newData);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An out-of-range position is ignored, with no refresh.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    // ---- header and empty view ----

    public int addHeaderView(View header) {
        // The header layout is built once, from the first header's context, and then reused, so
        // all headers share one adapter row.
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A view can have only one parent; detaching it first lets a header that sits elsewhere be
        // moved here.
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        // Returns the header's index inside the header layout (0 for the first header, 1 for the
        // second), not an adapter position.
        return mHeaderLayout.getChildCount() - 1;
    }

    /**
     * The header becomes just this view, replacing any earlier one.
     */
    public int setHeaderView(View header) {
        if (mHeaderLayout != null) {
            mHeaderLayout.removeAllViews();
        }
        return addHeaderView(header);
    }

    public void removeAllHeaderView() {
        if (mHeaderLayout != null) {
            mHeaderLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public int getHeaderLayoutCount() {
        // All headers share one row, so the count is 0 or 1; a header layout with no children
        // counts as no header.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Only one empty view is kept; a new one replaces the old.
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        setEmptyView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    private int getEmptyViewCount() {
        // The empty row shows only while an empty view is set and there is no data; adding one
        // data row removes it.
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        // Setting a listener enables loading and clears any earlier END or LOADING state.
        mLoadMoreEnable = true;
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        if (recyclerView != null) {
            mRecyclerView = recyclerView;
        }
        // If no list is known yet, the scroll listener is added later in onAttachedToRecyclerView.
        watchScroll(mRecyclerView);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        setOnLoadMoreListener(listener, null);
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public boolean isLoading() {
        return mLoadMoreStatus == LOAD_MORE_LOADING;
    }

    /**
     * The page asked for has arrived; reaching the bottom again asks for the next one.
     */
    public void loadMoreComplete() {
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * No page is left: the bottom row says so, or goes away when gone is true.
     */
    public void loadMoreEnd(boolean gone) {
        mLoadMoreStatus = LOAD_MORE_END;
        mLoadMoreEndGone = gone;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreFail() {
        // A failed page goes back to DEFAULT like loadMoreComplete. mLoadMoreAskedAfter still
        // holds the same last row, so rebinding the row does not ask again; only a new scroll to
        // the bottom does.
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        // There is no row without a listener, while load-more is disabled, or with no data (the
        // empty view takes over then).
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        if (mLoadMoreStatus == LOAD_MORE_END && mLoadMoreEndGone) {
            return 0;
        }
        return 1;
    }

    /**
     * Watches the list's scrolling: reaching the bottom asks for the next page.
     */
    private void watchScroll(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView == mScrollWatched) {
            return;
        }
        mScrollWatched = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 is a downward scroll, and canScrollVertically(1) returning false means
                // the bottom is reached.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    autoLoadMore();
                }
            }
        });
    }

    private void autoLoadMore() {
        // Only DEFAULT sends a request: LOADING holds back duplicates while one is out, and END
        // stops paging until the state is reset.
        if (getLoadMoreViewCount() == 0 || mLoadMoreStatus != LOAD_MORE_DEFAULT) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_LOADING;
        // The data is non-empty here, because getLoadMoreViewCount returned 1.
        mLoadMoreAskedAfter = mData.get(mData.size() - 1);
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        };
        // The listener runs on a later turn of the main loop, outside the bind or scroll callback
        // that triggered it. Without a list it is called at once.
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            request.run();
        }
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // When the empty row shows there is no load-more row: one header and no data give 2 rows.
        if (getEmptyViewCount() == 1) {
            return getHeaderLayoutCount() + 1;
        }
        // For example, a header, 3 items and load-more on give 1 + 3 + 1 = 5 rows.
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        // Continuing the example: position 0 is the header, positions 1 to 3 map to data 0 to 2,
        // and position 4 is the loading row.
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return LOADING_VIEW;
    }

    /**
     * View type of the data row at position (0 unless a subclass has several row kinds).
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater used by createBaseViewHolder(parent, layoutResId) is taken from the parent
        // here, so data rows are inflated with the list's context.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == HEADER_VIEW) {
            // The header and empty layouts are single shared views; a holder created again must
            // first take them from any old holder still holding them.
            detach(mHeaderLayout);
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == EMPTY_VIEW) {
            detach(mEmptyLayout);
            holder = createBaseViewHolder(mEmptyLayout);
        } else if (viewType == LOADING_VIEW) {
            holder = createBaseViewHolder(createLoadMoreView(parent));
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            // Only data rows get row click listeners; header, empty and loading rows report no
            // clicks.
            bindViewClickListener(holder);
        }
        // Gives the holder the adapter its child clicks report to.
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        // Header and empty rows show views set up elsewhere, so there is nothing to bind.
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            // A list too short to scroll never fires onScrolled: the row asks itself, once for each
            // new last row, so an empty or failed page is not asked for again and again.
            if (mData.get(mData.size() - 1) != mLoadMoreAskedAfter) {
                autoLoadMore();
            }
            bindLoadMoreView((TextView) holder.itemView);
            return;
        }
        // Adapter positions count the header row and data positions do not, so the header count is
        // subtracted.
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A list given earlier through a constructor or bindToRecyclerView is kept.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        // Scrolling is watched here only if a load-more listener is already set; otherwise
        // setOnLoadMoreListener adds the watch itself.
        if (mRequestLoadMoreListener != null) {
            watchScroll(recyclerView);
        }
        // Gives createBaseViewHolder an inflater even if it is called before the first
        // onCreateViewHolder.
        if (mContext == null) {
            mContext = recyclerView.getContext();
            mLayoutInflater = LayoutInflater.from(mContext);
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // When K is a subclass of BaseViewHolder, an override must create that type, because the
        // erased cast here lets a plain BaseViewHolder through.
        return (K) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so rows moved since binding report where
                // they are now. NO_POSITION comes during removal or before layout, and is ignored.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // With no listener the long click returns false and is not consumed.
                return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v,
                        position - getHeaderLayoutCount());
            }
        });
    }

    private View createLoadMoreView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels; at density 2.0 the padding is 24 px.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void bindLoadMoreView(TextView view) {
        // LOADING shows the loading text and END the no-more-data text. DEFAULT shows a blank row
        // that keeps its padding.
        if (mLoadMoreStatus == LOAD_MORE_LOADING) {
            view.setText("正在加载...");
        } else if (mLoadMoreStatus == LOAD_MORE_END) {
            view.setText("没有更多数据");
        } else {
            view.setText("");
        }
    }

    private static void detach(View view) {
        // Only views inside a ViewGroup are removed; views with no parent are left as they are.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * Returning true consumes the long click.
         */
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
