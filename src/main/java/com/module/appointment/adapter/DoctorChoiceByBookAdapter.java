/*
 * Binds a doctor row for the booking list: the name, a formatted fee, an avatar chosen by sex and
 * an optional skill line for type "1" entries, and a grade label whose background depends on
 * whether the grade contains "专家".
 */
package com.module.appointment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.module.appointment.R;
import com.module.appointment.entity.DoctorEntity;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class DoctorChoiceByBookAdapter extends RecyclerAdapter<DoctorEntity.Param> {

    public DoctorChoiceByBookAdapter(Context context, int layoutId, List<DoctorEntity.Param> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder recyclerViewHolder, DoctorEntity.Param param, int position) {
        recyclerViewHolder.setText(R.id.tv_doctor_name, param.getName());
        // The pattern puts a fullwidth yen sign in front, so a fee of 15 is shown as "￥15.00".
        DecimalFormat decimalFormat = new DecimalFormat("\uffe5###.00");
        int regFee = 0;
        try {
            // parseInt accepts only whole numbers, so a fee string such as "15.5" fails here and
            // leaves 0.
            regFee = Integer.parseInt(param.getTotalFee());
        } catch (Exception e) {
        }
        // The fee view shows the formatted fee only for a positive fee. For zero or unparsable fees
        // the view is cleared.
        if (regFee > 0) {
            recyclerViewHolder.setText(R.id.tv_doctor_registration_fee, decimalFormat.format(regFee));
        } else {
            recyclerViewHolder.setText(R.id.tv_doctor_registration_fee, "");
        }

        // Only type "1" rows set the avatar and the skill line. Sex "1" gets the male default
        // image and any other value gets the female one.
        if ("1".equals(param.getType())) {
            ((ImageView) recyclerViewHolder.getView(R.id.iv_item_doctor_info_icon)).setImageResource("1".equals(param.getSex()) ? R.drawable.appointment_man_doctor_default :
                    R.drawable.appointment_women_doctor_deefault);

            TextView skill = (TextView) recyclerViewHolder.getView(R.id.tv_doctor_choice_skill);
            if (!StringUtils.isEmpty(param.getSkill())) {
                skill.setVisibility(View.VISIBLE);
                skill.setText(param.getSkill());
            } else {
                skill.setVisibility(View.GONE);
            }
        }
        // A grade containing "专家" gets the expert background. An empty grade sets the text "普通门诊"
        // with the general clinic background.
        if (!StringUtils.isEmpty(param.getExpert())) {
            recyclerViewHolder.setText(R.id.tv_doctor_expert, param.getExpert());
            // The check is contains on the full grade text, so any grade that includes "专家" gets
            // the expert background.
            recyclerViewHolder.setBackgroundRes(R.id.tv_doctor_expert,
                    param.getExpert().contains("专家") ? R.drawable.appointment_shape_expert_clinic_bg : R.drawable.appointment_shape_general_clinic_bg);
        } else {
            recyclerViewHolder.setText(R.id.tv_doctor_expert, "普通门诊");
            recyclerViewHolder.setBackgroundRes(R.id.tv_doctor_expert, R.drawable.appointment_shape_general_clinic_bg);
        }
    }
}
