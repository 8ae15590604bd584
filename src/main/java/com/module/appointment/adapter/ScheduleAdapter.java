/*
 * Binds schedule dates to a list, showing each entry's weekday and day of month, and tracks the
 * checked entry so a new selection can clear the old one. convert records the checked entry as
 * rows bind, and notifyItemChangedByAssign unchecks that entry and rebinds every row.
 */
package com.module.appointment.adapter;

import android.content.Context;

import com.module.appointment.R;
import com.module.appointment.entity.ScheduleEntity;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.TimeUtils;

import java.util.List;

/**
 * 排班信息的适配器
 */

public class ScheduleAdapter extends RecyclerAdapter<ScheduleEntity.ScheduleParam> {
    /**
     * Set only when a checked entry is bound, so it holds the last checked entry drawn and stays
     * null until one is.
     */
    private ScheduleEntity.ScheduleParam lastCheckedScheduleEntity;

    public ScheduleAdapter(Context context, int layoutId, List<ScheduleEntity.ScheduleParam> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder recyclerViewHolder, ScheduleEntity.ScheduleParam scheduleEntity, int position) {
        // 星期
        recyclerViewHolder.setText(R.id.tv_schedule_week, TimeUtils.getChineseWeek(scheduleEntity.getDate()));
        // 日期的号
        recyclerViewHolder.setText(R.id.tv_schedule_day, String.valueOf(TimeUtils.getDayOfMonth(scheduleEntity.getDate())));
        // The day text is enabled only for the checked entry, so its enabled state carries the
        // selection look.
        recyclerViewHolder.getView(R.id.tv_schedule_day).setEnabled(scheduleEntity.isChecked());
        if (scheduleEntity.isChecked()) {
            lastCheckedScheduleEntity = scheduleEntity;
        }
    }

    /**
     * 取消上一次选中的排班，并刷新全部
     */
    public void notifyItemChangedByAssign() {
        if (lastCheckedScheduleEntity != null) {
            lastCheckedScheduleEntity.setChecked(false);
        }
        notifyDataSetChanged();
    }
}
