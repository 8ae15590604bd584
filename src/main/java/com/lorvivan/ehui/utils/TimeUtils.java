package com.lorvivan.ehui.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Date parsing, formatting and offsets. Offsets are given as a count of a unit in milliseconds,
 * e.g. getString(date, format, 1, 86400000) is the day after date. A text that does not match its
 * format parses to null.
 */
public class TimeUtils {

    private static final String[] CHINESE_WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private TimeUtils() {
    }

    public static Date string2Date(String time, DateFormat format) {
        if (time == null) {
            return null;
        }
        try {
            return format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /**
     * date moved by timeSpan units, formatted.
     */
    public static String getString(Date date, DateFormat format, long timeSpan, int unit) {
        return format.format(new Date(date.getTime() + timeSpan * unit));
    }

    /**
     * Now moved by timeSpan units, formatted.
     */
    public static String getStringByNow(long timeSpan, DateFormat format, int unit) {
        return getString(new Date(), format, timeSpan, unit);
    }

    /**
     * The time text parsed with format and moved by timeSpan units.
     */
    public static Date getDate(String time, DateFormat format, long timeSpan, int unit) {
        Date date = string2Date(time, format);
        return date == null ? null : new Date(date.getTime() + timeSpan * unit);
    }

    /**
     * "星期一" ... "星期日".
     */
    public static String getChineseWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return CHINESE_WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * First day of date's month, formatted.
     */
    public static String getFirstDayOfMonth(Date date, DateFormat format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format.format(calendar.getTime());
    }

    /**
     * Last day of date's month, formatted.
     */
    public static String getLastDayOfMonth(Date date, DateFormat format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format.format(calendar.getTime());
    }
}
