/*
 * Binds doctor review rows: reviewer avatar, name, time, review text, and a star rating parsed
 * from the rating string.
 */
package com.taltalio.inquiry.adapter;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.DoctorDetailEvaListBean;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * @Note: 医生评价列表适配器
 */
public class DoctorDetailEvaListAdapter extends RecyclerAdapter<DoctorDetailEvaListBean> {

    public DoctorDetailEvaListAdapter(int layoutResId, List<DoctorDetailEvaListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorDetailEvaListBean bean) {
        // No default drawable is passed, so what shows when the avatar is missing depends on
        // setImageUrl.
        holder.setImageUrl(mContext,R.id.iv_item_eva_head,bean.getAvatarUrl());
        holder.setText(R.id.tv_item_eva_name,bean.getPatientName());
        holder.setText(R.id.tv_item_eva_time,bean.getCreateTime());
        holder.setText(R.id.tv_item_eva_content,bean.getTextEvaluation());
        AppCompatRatingBar itemRating = holder.getView(R.id.item_evaluate_rating_bar);
        // The rating string must parse as a float; for example "4.5" fills four and a half stars,
        // and null or non-numeric text throws while binding.
        itemRating.setRating(Float.parseFloat(bean.getRating()));
    }
}
