/*
 * Generic base over BaseQuickAdapter that fixes the holder type to CommonViewHolder, so subclasses
 * get its setImageUrl helper; each constructor passes its arguments straight to the superclass.
 */
package com.taltalio.jyt.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class CommonRecycleViewAdapter<T> extends BaseQuickAdapter<T, CommonViewHolder> {

    public CommonRecycleViewAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public CommonRecycleViewAdapter(List<T> data) {
        super(data);
    }

    public CommonRecycleViewAdapter(int layoutResId) {
        super(layoutResId);
    }
}
