package com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter for lists with several row kinds that grow at the top: when the user scrolls
 * up to the first row the fetch listener is asked for older rows, which fetchMoreComplete puts in
 * front. Subclasses tell each item's view type and the layout of each type.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private RequestFetchMoreListener mRequestFetchMoreListener;
    private boolean mFetchMoreEnable;
    private boolean mFetching;

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, 0, data);
    }

    /**
     * View type of item (any int but the reserved header/empty/loading types).
     */
    protected abstract int getViewType(T item);

    /**
     * Layout of a row of the given view type.
     */
    protected abstract int getLayoutId(int viewType);

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(getData().get(position));
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    // ---- fetch more (older rows at the top) ----

    public void setOnFetchMoreListener(RequestFetchMoreListener listener) {
        mRequestFetchMoreListener = listener;
        mFetchMoreEnable = true;
        mFetching = false;
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy < 0 && !view.canScrollVertically(-1)) {
                        autoFetchMore();
                    }
                }
            });
        }
    }

    public void setFetchMoreEnable(boolean enable) {
        mFetchMoreEnable = enable;
    }

    public boolean isFetching() {
        return mFetching;
    }

    private void autoFetchMore() {
        if (!mFetchMoreEnable || mFetching || mRequestFetchMoreListener == null || getData().isEmpty()) {
            return;
        }
        mFetching = true;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (mRequestFetchMoreListener != null) {
                    mRequestFetchMoreListener.onFetchMoreRequested();
                }
            }
        };
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            request.run();
        }
    }

    /**
     * Puts the older rows in front; another fetch may follow.
     */
    public void fetchMoreComplete(List<T> older) {
        if (older != null && !older.isEmpty()) {
            getData().addAll(0, older);
            notifyDataSetChanged();
        }
        mFetching = false;
    }

    /**
     * Puts the last older rows in front; nothing more is asked for.
     */
    public void fetchMoreEnd(List<T> older) {
        if (older != null && !older.isEmpty()) {
            getData().addAll(0, older);
            notifyDataSetChanged();
        }
        mFetching = false;
        mFetchMoreEnable = false;
    }

    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }
}
