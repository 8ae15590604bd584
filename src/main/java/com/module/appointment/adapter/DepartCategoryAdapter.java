/*
 * Shows each department category as a radio button whose checked state mirrors the entity's
 * selected flag. clearSelected only changes the flags in the adapter's list and does not refresh
 * any view, so the buttons update only after the adapter is notified.
 */
package com.module.appointment.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.module.appointment.R;
import com.module.appointment.entity.DeptCategoryResponseEntity;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;

import java.util.List;

public class DepartCategoryAdapter extends RecyclerAdapter<DeptCategoryResponseEntity.DeptCategoryEntity> {

    public DepartCategoryAdapter(Context context, int layoutId, List<DeptCategoryResponseEntity.DeptCategoryEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DeptCategoryResponseEntity.DeptCategoryEntity deptCategoryEntity, int position) {
        RadioButton bt_depart_category = holder.getView(R.id.bt_depart_category);
        bt_depart_category.setText(deptCategoryEntity.getName());
        // The checked state is set on every bind so a recycled button never keeps the previous
        // row's state.
        bt_depart_category.setChecked(deptCategoryEntity.isSelected());
    }

    public void clearSelected(){
        List<DeptCategoryResponseEntity.DeptCategoryEntity> datas = getDatas();
        for (DeptCategoryResponseEntity.DeptCategoryEntity data : datas) {
            if(data.isSelected())
                data.setSelected(false);
        }
    }

}
