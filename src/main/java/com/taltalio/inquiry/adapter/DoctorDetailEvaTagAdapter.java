/*
 * Shows each review tag as its name with its count in brackets, for example a label with count 12
 * shows "label(12)".
 */
package com.taltalio.inquiry.adapter;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.DoctorDetailEvaTagBean;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * @Note: 医生评价标签适配器
 */
public class DoctorDetailEvaTagAdapter extends RecyclerAdapter<DoctorDetailEvaTagBean> {

    public DoctorDetailEvaTagAdapter(int layoutResId, List<DoctorDetailEvaTagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorDetailEvaTagBean bean) {
        holder.setText(R.id.tv_tag_content,bean.getLabelName()+"("+bean.getLabelCount()+")");
    }
}
