/*
 * Turns MultiItemTypeAdapter into a single-layout adapter. The constructor registers one delegate
 * that accepts every item, inflates the given layout and passes binding on to the abstract
 * convert.
 */
package com.lorvivan.ehui.ui.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.base.ItemViewDelegate;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;

import java.util.List;

/**
 * Adapter whose rows all use one layout; subclasses bind each item in convert.
 */
public abstract class RecyclerAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public RecyclerAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Accepting every item makes this delegate index 0, so every row has the same view
                // type.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                RecyclerAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * position is the holder's adapter position, which counts a wrapping adapter's headers; it
     * falls back to the item's own index only when the holder has no position.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
