/*
 * Lists doctors as rows showing each item's getDrName and getWorkTypeName in two text views. Rows
 * get no click handling, unlike the team member adapter over the same item type, which adds an
 * introduction button.
 */
package com.valterio.plugin.familyDoctor.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.entity.DoctorSummaryEntity;

import java.util.List;

public class DoctorSummaryAdapter extends RecyclerAdapter<DoctorSummaryEntity.DoctorSummary> {

    public DoctorSummaryAdapter(Context context, int layoutId, List<DoctorSummaryEntity.DoctorSummary> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final DoctorSummaryEntity.DoctorSummary doctorSummary, final int position) {
        viewHolder.setText(R.id.tv_doctor_name, doctorSummary.getDrName());
        viewHolder.setText(R.id.tv_doctor_expert, doctorSummary.getWorkTypeName());
    }


}
