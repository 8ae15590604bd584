/*
 * Turns each Schedule into one slot row. The date becomes "MM/dd" plus the weekday, and the
 * four-digit start and end times become "HH:mm". The status picks either a grey disabled look or
 * the white look with the remaining count.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.graphics.Color;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.Schedule;
import com.taltalio.inquiry.uikit.common.util.sys.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Schedule slots showing date and weekday, a time range, and either the remaining count or a
 * stopped or full marker.
 */
public class ScheduleAdapter extends CommonAdapter<Schedule> {

    public ScheduleAdapter(Context context, List<Schedule> dataSource, int resId) {
        super(context, dataSource, resId);
    }

    @Override
    protected void convert(ViewHolder holder, Schedule data, final int position) {

        // When TimeUtil cannot produce a Date, the raw resDate string is shown instead, or an
        // empty string when it is null.
        Date date = TimeUtil.getDateFromFormatString(data.getResDate());
        String timeStartGmHms = "";
        String timeEndGmHms = "";

        // When the value has at least four characters only the first four are used, e.g. "0830" or
        // "083000" both give "08:30". Shorter values are shown unchanged, and null becomes empty.
        if(data.getResTimeIntervalStart()!= null && data.getResTimeIntervalStart().length()>3){
            timeStartGmHms = data.getResTimeIntervalStart().substring(0,2)+":"+data.getResTimeIntervalStart().substring(2,4);
        }else{
            timeStartGmHms = data.getResTimeIntervalStart() == null ? "" : data.getResTimeIntervalStart();
        }

        if(data.getResTimeIntervalEnd()!= null && data.getResTimeIntervalEnd().length()>3){
            timeEndGmHms = data.getResTimeIntervalEnd().substring(0,2)+":"+data.getResTimeIntervalEnd().substring(2,4);
        }else{
            timeEndGmHms = data.getResTimeIntervalEnd() == null ? "" : data.getResTimeIntervalEnd();
        }


        if (date != null) {
            // A new SimpleDateFormat with the default locale is built on each bind, and TimeUtil
            // supplies the weekday text after a space.
            holder.setText(R.id.tv_date, new SimpleDateFormat("MM/dd").format(date) + " " + TimeUtil.getWeekOfDate(date));
        }else{
            holder.setText(R.id.tv_date,  data.getResDate() == null ? "" : data.getResDate());
        }
        // With both times missing, the row still shows a lone "-".
        holder.setText(R.id.tv_time, timeStartGmHms + "-" + timeEndGmHms);
        // Status "0" greys the row and shows "已停诊", status "2" shows "已约满", instead of a count.
        if("0".equals(data.getStatus())){//已停诊
            holder.setBackground(R.id.ll_layout, R.drawable.inquiry_shape_bg_gray_radius_8_stroke_gray);
            holder.setText(R.id.tv_number, "已停诊");
            holder.setTextColor(R.id.tv_date, Color.parseColor("#CFCFCF"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#CFCFCF"));
            holder.setTextColor(R.id.tv_number, Color.parseColor("#CFCFCF"));
        }else if("2".equals(data.getStatus())){//已约满
            holder.setBackground(R.id.ll_layout, R.drawable.inquiry_shape_bg_gray_radius_8_stroke_gray);
            holder.setText(R.id.tv_number, "已约满");
            holder.setTextColor(R.id.tv_date, Color.parseColor("#CFCFCF"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#CFCFCF"));
            holder.setTextColor(R.id.tv_number, Color.parseColor("#CFCFCF"));
        } else {
            // Any other status, including null, gets the white background and "剩" followed by the
            // count, with date, time and count each in their own color.
            holder.setBackground(R.id.ll_layout, R.drawable.inquiry_shape_bg_white_radius_8_stroke_gray);
            holder.setText(R.id.tv_number, "剩" + data.getNumberCount());
            holder.setTextColor(R.id.tv_date, Color.parseColor("#999999"));
            holder.setTextColor(R.id.tv_time, Color.parseColor("#333333"));
            holder.setTextColor(R.id.tv_number, Color.parseColor("#3480FF"));
        }
    }
}
