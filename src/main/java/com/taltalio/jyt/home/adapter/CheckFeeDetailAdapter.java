/*
 * Renders one fee-detail row per item: its name, its fee with a yuan suffix, and its specification
 * in parentheses.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.CheckDetailResponseEntity;

import java.util.List;

public class CheckFeeDetailAdapter extends RecyclerAdapter<CheckDetailResponseEntity.DetailInfo> {
    public CheckFeeDetailAdapter(Context context, int layoutId, List<CheckDetailResponseEntity.DetailInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CheckDetailResponseEntity.DetailInfo detailInfo, int position) {
        holder.setText(R.id.tv_item_name, detailInfo.getItemName());
        holder.setText(R.id.tv_item_price, detailInfo.getFee() + "元");
        // A null spec is shown as "(null)", because String.format renders a null %s argument as
        // the text null.
        holder.setText(R.id.tv_item_remark, String.format("(%s)", detailInfo.getItemSpec()));
    }
}
