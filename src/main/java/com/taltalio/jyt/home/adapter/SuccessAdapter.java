/*
 * Binds each SuccessItem into one list row: the item's key and value go into two text views, and
 * the value's color is chosen per item from its light flag. The data list, row layout and mContext
 * all come from the CommonAdapter base.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;

import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonAdapter;
import com.taltalio.jyt.base.adapter.ViewHolder;
import com.taltalio.jyt.home.bean.SuccessItem;

import java.util.List;

public class SuccessAdapter extends CommonAdapter<SuccessItem> {
    public SuccessAdapter(Context context, List<SuccessItem> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, SuccessItem successItem, int position) {
        holder.setText(R.id.success_message_key, successItem.getKey())
                .setText(R.id.success_message_value, successItem.getValue());

        // Both branches set a color, so the value's color always depends only on this item and
        // overwrites whatever color the view held before.
        if (successItem.isLight()) {
            holder.setTextColor(R.id.success_message_value, mContext.getResources().getColor(R.color.theme));
        } else {
            holder.setTextColor(R.id.success_message_value, mContext.getResources().getColor(R.color.text_assist));
        }
    }
}
