/*
 * Binds each sub-department's plain name into a single text view, with no click handling or
 * selection state.
 */
package com.module.appointment.adapter;

import android.content.Context;

import com.module.appointment.R;
import com.module.appointment.entity.DepartmentEntity;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;

import java.util.List;

/**
 * 子科室
 */
public class SubDepartmentInfosAdapter extends RecyclerAdapter<DepartmentEntity.Param> {

    public SubDepartmentInfosAdapter(Context context, int layoutId, List<DepartmentEntity.Param> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder recyclerViewHolder, DepartmentEntity.Param subDepartment, int position) {
        // Uses the plain name, not the span form that the search adapters use.
        recyclerViewHolder.setText(R.id.tv_sub_department_name, subDepartment.getName());
    }
}
