package com.taltalio.inquiry.adapter.recycler;

import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter whose rows all use one layout and the plain BaseViewHolder. The layout and the
 * list may be given in either order.
 */
public abstract class RecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public RecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public RecyclerAdapter(List<T> data, int layoutResId) {
        super(layoutResId, data);
    }
}
