/*
 * Binds doctors in a schedule list grouped by period. Each row's first and last flags choose a
 * rounded or square background and decide whether the period title and split line show, so
 * consecutive rows form one card per period. In register mode, which is read from the global
 * function type, the row also shows the remaining source count. The fee and grade label follow the
 * same rules as the booking list.
 */
package com.module.appointment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.appointment.R;
import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.DoctorsByRegisterResponseEntity;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.SizeUtils;
import com.lorvivan.ehui.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class DoctorChoiceByRegisterAdapter extends RecyclerAdapter<DoctorsByRegisterResponseEntity.DoctorsByRegister> {

    public DoctorChoiceByRegisterAdapter(Context context, int layoutId, List<DoctorsByRegisterResponseEntity.DoctorsByRegister> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder recyclerViewHolder, DoctorsByRegisterResponseEntity.DoctorsByRegister param, int position) {
        recyclerViewHolder.setText(R.id.tv_doctor_name, param.getName());

        // Only register mode makes the count visible and sets its text, for example "剩5" for 5. In
        // other modes this view is left untouched.
        if (isRegister()) {
            TextView avaiSrcNums = (TextView) recyclerViewHolder.getView(R.id.tv_doctor_avai_src_nums);
            avaiSrcNums.setVisibility(View.VISIBLE);
            avaiSrcNums.setText(String.format("剩%s", param.getAvaiSrcNums()));
        }

        TextView tip = (TextView) recyclerViewHolder.getView(R.id.tv_doctor_by_register_tip);
        View splitLine = recyclerViewHolder.getView(R.id.v_doctor_by_register_split_line);
        //先隐藏，再按条目位置设置背景
        tip.setVisibility(View.GONE);
        splitLine.setVisibility(View.GONE);
        // For example, a period with one doctor is both first and last, so it gets a fully rounded
        // card with its title. A period with three doctors gets a top-rounded row, then a square
        // row, then a bottom-rounded row.
        if (param.isFirstItem() && param.isLastItem()) {
            tip.setVisibility(View.VISIBLE);
            splitLine.setVisibility(View.VISIBLE);
            tip.setText(param.getSchedPeriodName());
            recyclerViewHolder.getConvertView().setBackgroundResource(R.drawable.appointment_shape_white_round_9);
        } else if (param.isFirstItem()) {//上面部分显示信息
            tip.setVisibility(View.VISIBLE);
            splitLine.setVisibility(View.VISIBLE);
            tip.setText(param.getSchedPeriodName());
            recyclerViewHolder.getConvertView().setBackgroundResource(R.drawable.appointment_shape_top_left_right_round_9);
        } else if (param.isLastItem()) {//底部部分
            recyclerViewHolder.getConvertView().setBackgroundResource(R.drawable.appointment_shape_white_bottom_round_9);
        } else {//中间部分
            recyclerViewHolder.getConvertView().setBackgroundResource(R.drawable.appointment_shape_white_rect);
        }
        //上午列表的最后一条增加12dp的底部边距
        if (param.isLastItem() && AppointmentConstant.AM.equals(param.getSchedulePeriod())) {
            // Both branches set the bottom margin because holders are reused. Without the reset, a
            // recycled row that was the last morning row would keep its 12dp gap. dp2px converts
            // the 12dp to pixels.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerViewHolder.getConvertView().getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, SizeUtils.dp2px(12));
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerViewHolder.getConvertView().getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
        }
        // A total fee of "15" is shown as "￥15.00".
        DecimalFormat decimalFormat = new DecimalFormat("\uffe5###.00");
        int avaiSrcNums = 0;
        // The same rule as for the fee applies here: only whole-number strings parse, and anything
        // else leaves 0, so the fee text is cleared.
        try {
            avaiSrcNums = Integer.parseInt(param.getTotalFee());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (avaiSrcNums > 0) {
            recyclerViewHolder.setText(R.id.tv_doctor_registration_fee, decimalFormat.format(avaiSrcNums));
        } else {
            recyclerViewHolder.setText(R.id.tv_doctor_registration_fee, "");
        }


        // A grade containing "专家" gets the expert background. An empty grade shows "普通门诊" with the
        // general background.
        if (!StringUtils.isEmpty(param.getGradeName())) {
            recyclerViewHolder.setText(R.id.tv_doctor_expert, param.getGradeName());
            recyclerViewHolder.setBackgroundRes(R.id.tv_doctor_expert,
                    param.getGradeName().contains("专家") ? R.drawable.appointment_shape_expert_clinic_bg : R.drawable.appointment_shape_general_clinic_bg);
        } else {
            recyclerViewHolder.setText(R.id.tv_doctor_expert, "普通门诊");
            recyclerViewHolder.setBackgroundRes(R.id.tv_doctor_expert, R.drawable.appointment_shape_general_clinic_bg);
        }
    }

    /**
     * The global function type is read again on every call, so a mode change takes effect at the
     * next bind.
     */
    private boolean isRegister() {
        return AppointmentConstant.FUNC_TYPE_REGISTER.equals(AppointmentConstant.CURRENT_FUNC_TYPE);
    }
}
