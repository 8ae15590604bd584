/*
 * Binds a hospital row with an icon that has 8dp rounded corners, the address, the hospital level,
 * and the full name with the characters at each position in spanIndexs drawn in the theme color.
 */
package com.module.appointment.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.module.appointment.R;
import com.module.appointment.entity.MedicalGuideEntity;
import com.module.appointment.utils.UrlUtils;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.SizeUtils;

import java.util.List;

public class HospitalChoiceAdapter extends RecyclerAdapter<MedicalGuideEntity.Param> {

    public HospitalChoiceAdapter(Context context, int layoutId, List<MedicalGuideEntity.Param> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MedicalGuideEntity.Param hospital, int position) {
        // The 8dp corner radius is converted to pixels, and the default hospital logo is shown
        // when there is no icon to display.
        viewHolder.setImageViewRoundCorner(R.id.iv_hospital_icon, UrlUtils.departmentUrl(hospital.getMedicalIcon()), SizeUtils.dp2px(8), R.drawable.hosptial_default_logo);
        viewHolder.setText(R.id.tv_hospital_addr, hospital.getAddress());
        viewHolder.setText(R.id.tv_hospital_level, hospital.getHospLevel());

        SpannableStringBuilder ssb = new SpannableStringBuilder(hospital.getFullName());
        // Each index colors one character, covering the range [index, index + 1). The index list
        // must not be null, and every index must be less than the full name length.
        for (int i = 0; i < hospital.getSpanIndexs().size(); i++) {
            int spanIndex = hospital.getSpanIndexs().get(i);
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme)), spanIndex, spanIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        viewHolder.setText(R.id.tv_hospital_name, ssb);
    }
}
