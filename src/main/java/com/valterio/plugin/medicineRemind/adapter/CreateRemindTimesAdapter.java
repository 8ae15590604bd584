/*
 * Binds each time string of the list, unchanged, into the text view of one row.
 */
package com.valterio.plugin.medicineRemind.adapter;

import android.content.Context;

import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.valterio.plugin.medicineRemind.R;

import java.util.List;

/**
 * 编辑药品页的服药时间列表，每行一个 HH:mm 时间（左滑删除）
 */
public class CreateRemindTimesAdapter extends RecyclerAdapter<String> {

    public CreateRemindTimesAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String time, int position) {
        // The string is shown exactly as given, so the caller formats it beforehand, e.g. "08:30".
        holder.setText(R.id.tv_remind_time, time);
    }
}
