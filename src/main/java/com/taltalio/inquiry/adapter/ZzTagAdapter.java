/*
 * Binds tag entities into the inquiry_item_tag layout. Each row shows the tag name and sets its
 * view's selected state from the entity's chosen flag.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.ZzTagEntity;

import java.util.List;

public class ZzTagAdapter extends CommonRecycleViewAdapter<ZzTagEntity> {

    public ZzTagAdapter(Context context, List<ZzTagEntity> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inquiry_item_tag;
    }

    @Override
    protected void convert(CommonViewHolder holder, ZzTagEntity data, int position) {
        TextView tag = holder.getView(R.id.tv_tag_content);
        tag.setText(data.getName());
        // Selected is written on every bind, so reused views never keep another tag's state.
        tag.setSelected(data.isChoose());
    }
}
