/*
 * Binds MedicalGuideDTO hospitals to rows showing the icon, full name, address and hospital level.
 */
package com.taltalio.jyt.guide.adapter;

import android.content.Context;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;

import java.util.List;

public class TreatHospitalAdapter extends RecyclerAdapter<MedicalGuideDTO> {

    public TreatHospitalAdapter(Context context, int layoutId, List<MedicalGuideDTO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MedicalGuideDTO guideHospital, int i) {
        // The icon path goes through UrlConfig.getRootUrl before loading, and the default_img_rect
        // drawable is passed along with it.
        holder.setImageViewUrl(R.id.iv_hospital_icon,   UrlConfig.getRootUrl(guideHospital.getMedicalIcon()),false,R.drawable.default_img_rect);
        holder.setText(R.id.tv_hospital_name,guideHospital.getFullName());
        holder.setText(R.id.tv_hospital_address,guideHospital.getAddress());
        holder.setText(R.id.tv_iv_hospital_level,guideHospital.getHospLevel());
    }
}
