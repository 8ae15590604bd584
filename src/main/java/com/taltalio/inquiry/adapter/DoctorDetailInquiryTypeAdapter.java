/*
 * Binds the consultation service cards on a doctor's detail page: icon, background, title, and
 * either a price with "/次" or a plain status text. Each card saves its original padding in a view
 * tag on first bind, so that padding can be restored when a recycled view that was the last card
 * is reused for an earlier one.
 */
package com.taltalio.inquiry.adapter;

import android.graphics.ColorMatrix;
import android.view.View;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.DoctorDetailInquiryTypeBean;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.uikit.common.util.sys.ScreenUtil;

import java.util.List;

/**
 * @Note: 医生详情咨询服务适配器
 */
public class DoctorDetailInquiryTypeAdapter extends RecyclerAdapter<DoctorDetailInquiryTypeBean> {

    public DoctorDetailInquiryTypeAdapter(int layoutResId, List<DoctorDetailInquiryTypeBean> data) {
        super(layoutResId, data);
        ColorMatrix cm = new ColorMatrix();
    }

    @Override
    protected void convert(BaseViewHolder holder, DoctorDetailInquiryTypeBean bean) {
        holder.setImageResource(R.id.iv_inquriy_type_icon, bean.getImage());
        holder.setBackgroundRes(R.id.lin_doctor_detial_type_bg, bean.getBg());
        holder.setText(R.id.tv_inquriy_type_title, bean.getTitle());
        // A "¥" in the content marks it as a price: the money view shows it and the content view
        // shows "/次"; otherwise the money view is removed from layout and the content text is
        // shown alone.
        if(bean.getContent().contains("¥")){
            holder.setText(R.id.tv_inquriy_type_money, bean.getContent());
            holder.setGone(R.id.tv_inquriy_type_money,true);
            holder.setText(R.id.tv_inquriy_type_content, "/次");
        }else{
            holder.setGone(R.id.tv_inquriy_type_money,false);
            holder.setText(R.id.tv_inquriy_type_content, bean.getContent());
        }
        View typeView = holder.getView(R.id.lin_doctor_detial_type);
        // The original padding is saved only once per view, keyed by the view's own id, so later
        // padding changes never overwrite it.
        if (typeView.getTag(R.id.lin_doctor_detial_type) == null) {
            typeView.setTag(R.id.lin_doctor_detial_type, new int[]{typeView.getPaddingLeft(), typeView.getPaddingTop(),
                    typeView.getPaddingRight(), typeView.getPaddingBottom()});
        }
        // Only the last card gets 20dp left and right and no top or bottom padding; all other
        // cards go back to the saved padding, which keeps the last card's spacing from staying on
        // a recycled view.
        if (getData().size() - 1 == holder.getAdapterPosition()) {
            typeView.setPadding(ScreenUtil.dip2px(20), 0, ScreenUtil.dip2px(20), 0);
        } else {
            int[] p = (int[]) typeView.getTag(R.id.lin_doctor_detial_type);
            typeView.setPadding(p[0], p[1], p[2], p[3]);
        }
    }
}
