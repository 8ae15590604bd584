package com.taltalio.inquiry.uikit.common.util.sys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the chat UI shows them.
 */
public class TimeUtil {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A message time: "HH:mm" today, "昨天 HH:mm" yesterday, the weekday within a week, else the
     * date ("M月d日" this year, "yyyy年M月d日" before); abbreviate drops the clock time.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Date date = new Date(milliseconds);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String clock = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);

        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        long dayMillis = 24L * 3600 * 1000;
        long start = startOfToday.getTimeInMillis();

        String day;
        if (milliseconds >= start) {
            return clock;
        } else if (milliseconds >= start - dayMillis) {
            day = "昨天";
        } else if (milliseconds >= start - 6 * dayMillis) {
            day = WEEK[then.get(Calendar.DAY_OF_WEEK) - 1];
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
        } else {
            day = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
        }
        return abbreviate ? day : day + " " + clock;
    }

    /**
     * A date text "yyyy-MM-dd" (or with a time after it), or null when it is none.
     */
    public static Date getDateFromFormatString(String text) {
        if (text == null) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyyMMdd"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(text.trim());
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /**
     * The weekday of date, e.g. "周三".
     */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
