/*
 * Lists hospitals with their name and level, and draws a split line under every row except the
 * last.
 */
package com.taltalio.inquiry.adapter;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.Hospital;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * 医院适配器
 */

public class HospAdapter extends RecyclerAdapter<Hospital> {

    /**
     * Public and settable from outside; convert never reads it.
     */
    public String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public HospAdapter(List<Hospital> datas, int layoutId) {
        super(layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Hospital hosp) {
        viewHolder.setText(R.id.tv_name, hosp.getName());
        viewHolder.setText(R.id.tv_hosp_desc,hosp.getHospLevel());

        // The line is hidden only for the final position. With 5 items, only position 4 hides it.
        viewHolder.setVisible(R.id.v_split_line, !isLastItem(viewHolder.getAdapterPosition()));


    }

    /**
     * Compares against the current item count, so the result follows the list size at the moment
     * the row is bound.
     */
    private boolean isLastItem(int adapterPosition) {
        return adapterPosition == getItemCount() - 1;
    }
}
