/*
 * Shows service packages as expandable rows. The title is always visible; the package remark
 * appears below it only while the item's selected flag is true, and a divider line shows in its
 * place otherwise. Taps on a row go by position to a listener the owner sets. The adapter never
 * changes the selected flag itself, so opening or closing a row needs the listener to flip it and
 * have the rows rebound.
 */
package com.valterio.plugin.familyDoctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.StringUtils;
import com.valterio.plugin.familyDoctor.R;
import com.valterio.plugin.familyDoctor.entity.DoctorInfoEntity;

import java.util.List;

public class ServiceIntroAdapter extends RecyclerAdapter<DoctorInfoEntity.PkParam> {
    /**
     * Null until setOnItemClickList is called, and while null, row taps do nothing.
     */
    OnItemClickList onItemClickList;


    public ServiceIntroAdapter(Context context, int layoutId, List<DoctorInfoEntity.PkParam> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, DoctorInfoEntity.PkParam pkParam, final int position) {
        viewHolder.setText(R.id.item_service_introduction_title, pkParam.getPkName());

        viewHolder.setOnClickListener(R.id.item_service_introduction_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickList != null) {
                    onItemClickList.onItemClick(position);
                }
            }
        });

        TextView message = viewHolder.getView(R.id.item_service_introduction_message);
        View line = viewHolder.getView(R.id.item_service_introduction_line);
        if (!StringUtils.isEmpty(pkParam.getPkRemark())) {
            message.setText(pkParam.getPkRemark());
        }else {
            // Clearing the text matters because row views can be reused, and a row for an item
            // without a remark would otherwise keep an earlier item's text.
            message.setText("");
        }
        // Message and line are exclusive, so exactly one of them is visible in each row.
        if (pkParam.isSelected()) {
            message.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        } else {
            message.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        }
    }

    public void setOnItemClickList(OnItemClickList onItemClickList){
        this.onItemClickList = onItemClickList;
    }

    public interface OnItemClickList{
        void onItemClick(int position);
    }

}
