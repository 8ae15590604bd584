/*
 * Recycler adapter for NoticeRenewalTypeEntity items; the constructor only passes the row layout
 * id and the data list to the RecyclerAdapter base class.
 */
package com.taltalio.jyt.guide.adapter;

import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.jyt.guide.bean.NoticeRenewalTypeEntity;

import java.util.List;

public class RenewalNoticeAdapter extends RecyclerAdapter<NoticeRenewalTypeEntity> {
    public RenewalNoticeAdapter(int layoutId, List<NoticeRenewalTypeEntity> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeRenewalTypeEntity item) {

    }
}
