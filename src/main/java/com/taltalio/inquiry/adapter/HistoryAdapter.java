/*
 * Fills each home-page history row with the creation time turned into a date string by TimeUtils,
 * the hospital and department separated by " | ", and the symptom description. The setText calls
 * are chained on the same holder, so all three fields are set in one pass for every row.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.History;
import com.taltalio.inquiry.utils.TimeUtils;

import java.util.List;

/**
 * 首页历史记录适配器
 */
public class HistoryAdapter extends CommonAdapter<History> {

    public HistoryAdapter(Context context, List<History> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, History history, int position) {
        holder.setText(R.id.tv_time, TimeUtils.convertToStrDate(history.getCreateTime()))
                .setText(R.id.tv_hos_dept,history.getHospName()+" | "+history.getDeptName())
                .setText(R.id.tv_desc, history.getSymptomDesc());

    }
}
