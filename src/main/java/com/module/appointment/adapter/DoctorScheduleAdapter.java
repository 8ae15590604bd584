/*
 * Binds a schedule row with its date, its Chinese weekday and the period name.
 */
package com.module.appointment.adapter;

import android.content.Context;

import com.module.appointment.R;
import com.module.appointment.entity.SchedulesEntity;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DoctorScheduleAdapter extends RecyclerAdapter<SchedulesEntity.Param> {

    public DoctorScheduleAdapter(Context context, int layoutId, List<SchedulesEntity.Param> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, SchedulesEntity.Param param, int position) {
        // An empty treatTime is replaced with today's date in yyyyMMdd form and written back into
        // the entity, so later reads of this param also see that date.
        if (StringUtils.isEmpty(param.getTreatTime())) {
            param.setTreatTime(TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd", Locale.CHINA)));
        }
        // The stored yyyyMMdd string is parsed, then shown in slash form and used to derive the
        // weekday.
        Date date = TimeUtils.string2Date(param.getTreatTime(), new SimpleDateFormat("yyyyMMdd", Locale.CHINA));
        viewHolder.setText(R.id.tv_schedule_item_date, TimeUtils.getString(date, new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA), 0L, 86400000));
        viewHolder.setText(R.id.tv_schedule_item_week, TimeUtils.getChineseWeek(date));
        viewHolder.setText(R.id.tv_schedule_item_am_pm, param.getSchedPeriodName());
    }
}
