/*
 * Shows service packages as plain title rows from each item's serve name, with no check box,
 * selection state or click listener, unlike ServicePkAdapter over the same item type.
 */
package com.valterio.plugin.familyDoctor.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.entity.DoctorInfoEntity;

import java.util.List;

public class ServicePkAdapter2 extends RecyclerAdapter<DoctorInfoEntity.ServiceParam> {

    public ServicePkAdapter2(Context context, int layoutId, List<DoctorInfoEntity.ServiceParam> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, DoctorInfoEntity.ServiceParam serviceParam, final int position) {
        viewHolder.setText(R.id.tv_item_service_title, serviceParam.getServeName());
    }

}
