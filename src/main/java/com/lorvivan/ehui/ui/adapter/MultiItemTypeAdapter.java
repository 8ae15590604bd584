package com.lorvivan.ehui.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.ehui.ui.adapter.base.ItemViewDelegate;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list whose rows come from item delegates: each item is shown by the
 * first delegate that accepts it, and the delegate's index is the view type. Subclasses may
 * instead pick the view type and holder themselves and bind in convert(holder, item).
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;

    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        if (mDelegates.isEmpty()) {
            return super.getItemViewType(position);
        }
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = mDelegates.get(viewType);
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
        setListener(holder, viewType);
        return holder;
    }

    /**
     * Routes a click on the row to the OnItemClickListener with the row's item and position.
     */
    protected void setListener(final ViewHolder viewHolder, int viewType) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                Object tag = viewHolder.getConvertView().getTag(R.id.ehui_item_position);
                boolean direct = v.getParent() instanceof RecyclerView
                        && ((RecyclerView) v.getParent()).getAdapter() == MultiItemTypeAdapter.this;
                int position = direct || !(tag instanceof Integer) ? viewHolder.getAdapterPosition() : (Integer) tag;
                if (position >= 0 && position < mDatas.size()) {
                    mOnItemClickListener.onItemClick(v, mDatas.get(position), position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getConvertView().setTag(R.id.ehui_item_position, position);
        convert(holder, mDatas.get(position));
    }

    /**
     * Binds item to the row through the delegate that shows it, chosen by the item's position in
     * this adapter as in getItemViewType. The delegate gets the row's position in the
     * RecyclerView, which counts the headers of a wrapping adapter.
     */
    public void convert(ViewHolder holder, T t) {
        int typePosition = (Integer) holder.getConvertView().getTag(R.id.ehui_item_position);
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = typePosition;
        }
        for (ItemViewDelegate<T> delegate : mDelegates) {
            if (delegate.isForViewType(t, typePosition)) {
                delegate.convert(holder, t, position);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T t, int position);
    }
}
