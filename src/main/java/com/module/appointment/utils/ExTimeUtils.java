/*
 * Checks the current time of day against "HH:mm" strings. Both methods format now as "HH:mm" and
 * parse it back with the same format as the arguments, so seconds are dropped and only hours and
 * minutes are compared. All comparisons are strict.
 */
package com.module.appointment.utils;

import com.lorvivan.ehui.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ExTimeUtils {

    /**
     * Returns true only when now lies strictly between begin and end. For example, at 09:30 with
     * "08:00" and "12:00" the result is true, but at exactly 08:00 it is false. A window such as
     * "22:00" to "02:00", where begin is later than end, never matches.
     */
    public static boolean belongCalendar(String beginTime, String endTime) {
        // 设置当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        Date nowTime = TimeUtils.getDate(TimeUtils.getNowString(sdf), sdf, 0, 1000);
        Date beginTime1 = TimeUtils.getDate(beginTime, sdf, 0, 1000);
        Date endTime1 = TimeUtils.getDate(endTime, sdf, 0, 1000);
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);
        // 设置开始时间
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime1);
        // 设置结束时间
        Calendar end = Calendar.getInstance();
        end.setTime(endTime1);
        return date.after(begin) && date.before(end);
    }
    /**
     * Returns true only when now is strictly earlier than endTime, so it is false during the end
     * minute itself.
     */
    public static boolean isBefor(String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date nowTime = TimeUtils.getDate(TimeUtils.getNowString(sdf), sdf, 0, 1000);
        Date endTime1 = TimeUtils.getDate(endTime, sdf, 0, 1000);
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);
        // 设置结束时间
        Calendar end = Calendar.getInstance();
        end.setTime(endTime1);
        return date.before(end);
    }
}
