/*
 * Binds one prescribed drug per row: the name with its norms, a usage line and the total quantity.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.PrescribeDetailResponseEntity;

import java.util.List;

public class PrescribeDetailAdapter extends RecyclerAdapter<PrescribeDetailResponseEntity.VisitPresriptionDrug>{
    public PrescribeDetailAdapter(Context context, int layoutId, List<PrescribeDetailResponseEntity.VisitPresriptionDrug> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PrescribeDetailResponseEntity.VisitPresriptionDrug visitPresriptionDrug, int position) {
        holder.setText(R.id.tv_item_prescribe_name, StringUtils.formatStr(visitPresriptionDrug.getDrugName(),visitPresriptionDrug.getNorms()));

        // Joins usage, frequency, dose and unit, so usage "口服", frequency "每日三次", dose "1" and
        // unit "片" give "口服 | 每日三次 | 每次1片"; a null field shows as "null".
        String dose_unit = String.format("%1$s | %2$s | 每次%3$s%4$s",visitPresriptionDrug.getUsageName(),visitPresriptionDrug.getFrequencyName(),visitPresriptionDrug.getDose(),visitPresriptionDrug.getUnitTotalName());
        holder.setText(R.id.tv_item_prescribe_usage,dose_unit);

        // Total is prefixed with x, so 3 shows as x3.
        String total = String.format("x%s", visitPresriptionDrug.getTotal());
        holder.setText(R.id.tv_item_prescribe_unit,total);
    }

}
