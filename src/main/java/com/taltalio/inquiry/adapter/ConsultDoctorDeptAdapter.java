/*
 * Shows departments as rows with a name and an icon, turning relative icon paths into full URLs on
 * UrlConstant.BASE_URL and falling back to a default department drawable.
 */
package com.taltalio.inquiry.adapter;

import android.text.TextUtils;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * @Note:科室列表适配器
 */
public class ConsultDoctorDeptAdapter extends RecyclerAdapter<Depart> {

    public ConsultDoctorDeptAdapter(List<Depart> datas, int layoutId) {
        super(layoutId, datas);
    }

    /**
     * Empty input gives "", and values starting with "http" are used as they are. Any other value
     * is joined to BASE_URL with exactly one added slash when BASE_URL lacks a trailing one, so
     * "icons/eye.png" becomes BASE_URL + "/icons/eye.png".
     */
    private String getDeptIcon(String iconUrL) {
        if (TextUtils.isEmpty(iconUrL)) {
            return "";
        }
        if (iconUrL.startsWith("http")) {
            return iconUrL;
        }
        StringBuilder sb = new StringBuilder(UrlConstant.BASE_URL);
        if (!sb.toString().endsWith("/")) {
            sb.append("/");
        }
        sb.append(iconUrL);
        return sb.toString();
    }

    @Override
    protected void convert(BaseViewHolder holder, Depart depart) {
        holder.setText(R.id.tv_consult_depart_name, depart.getDeptName());
        holder.setImageUrl(mContext, R.id.iv_consult_depart_icon, getDeptIcon(depart.getIconUrl()), R.drawable.inquiry_depart_default);
    }
}
