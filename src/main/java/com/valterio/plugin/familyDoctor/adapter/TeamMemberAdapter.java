/*
 * Lists team doctors with name, specialty from getDrGood and work type. Each row's introduction
 * button opens DoctorIntroductionDialog for that row's doctor.
 */
package com.valterio.plugin.familyDoctor.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.dialog.DoctorIntroductionDialog;
import com.valterio.plugin.familyDoctor.entity.DoctorSummaryEntity;

import java.util.List;

/**
 * 家庭医生团队成员
 */
public class TeamMemberAdapter extends RecyclerAdapter<DoctorSummaryEntity.DoctorSummary> {


    public TeamMemberAdapter(Context context, int layoutId, List<DoctorSummaryEntity.DoctorSummary> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final DoctorSummaryEntity.DoctorSummary doctorSummary, final int position) {
        viewHolder.setText(R.id.tv_doctor_name, doctorSummary.getDrName());
        viewHolder.setText(R.id.tv_doctor_skill, doctorSummary.getDrGood());
        viewHolder.setText(R.id.tv_doctor_expert, doctorSummary.getWorkTypeName());
        // The listener captures the row's item, so the dialog shows the doctor bound at that
        // moment. mContext is cast to AppCompatActivity, which throws ClassCastException if the
        // adapter was built with another kind of context.
        viewHolder.getView(R.id.btn_doctor_introduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorIntroductionDialog.getInstance(doctorSummary).show((AppCompatActivity) mContext);
            }
        });
    }
}
