/*
 * Formats and parses dates for display. parseDbDate reads server text by dropping every non-digit
 * and choosing a compact pattern from how many digits remain. dbDateTo reformats that result, or
 * hands back the original text when it can't be read. getFriendlyTimeSpanByNow uses elapsed
 * milliseconds for the first hour and getDividerDay's calendar-day count after that. Formatters
 * made here use Locale.CHINA and the default time zone.
 */
package com.taltalio.jyt.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间处理工具。服务端日期为紧凑格式（yyyyMMdd、yyyyMMddHHmm、yyyyMMddHHmmss）
 */
public class TimeUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday 1 through Saturday
     * 7.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 请求参数中的日期格式 yyyyMMdd
     */
    public static SimpleDateFormat getDefaultFormat() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    }

    public static String getTime(Date date, String pattern) {
        return dateToString(date, pattern);
    }

    public static String getTime(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    public static String dateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses text with pattern; text after the pattern is ignored. Returns null when it can't.
     */
    public static Date getDateFromString(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // Parsing is lenient, the SimpleDateFormat default, so out-of-range fields roll over:
            // 20240230 with yyyyMMdd gives 1 March 2024.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * yyyyMMddHHmmss 文字转日期
     */
    public static Date getDate(String text) {
        return getDateFromString(text, "yyyyMMddHHmmss");
    }

    /**
     * yyyyMMdd 文字转日期，其后的时分秒忽略
     */
    public static Date getDate2(String text) {
        return getDateFromString(text, "yyyyMMdd");
    }

    /**
     * 星期几，如 "星期一"
     */
    public static String getWeek(Date date) {
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 某年某月的天数，month 为 1-12
     */
    public static int getMonthOfDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day, so only year, month and day 1 are set. Example:
        // 2024 and 2 give 29, and 2023 and 2 give 28.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Calendar days from date to now, e.g. 0 for today and 1 for yesterday.
     */
    public static long getDividerDay(Date now, Date date) {
        // rounded, so a day that is 23 or 25 hours long still counts as one
        return Math.round((startOfDay(now) - startOfDay(date)) / (24d * 60 * 60 * 1000));
    }

    /**
     * Midnight at the start of the date's day in the default time zone, in milliseconds.
     */
    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * 账单行日期 MM-dd
     */
    public static String getoDateStr1(Date date) {
        return dateToString(date, "MM-dd");
    }

    /**
     * 账单月份标题 yyyy年MM月
     */
    public static String getoDateStr3(Date date) {
        return dateToString(date, "yyyy年MM月");
    }

    public static String getCurrentTimeInString() {
        return dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyyMMddHHmmss -> yyyy-MM-dd HH:mm:ss
     */
    public static String convertToStrDate(String dbTime) {
        return dbDateTo(dbTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 服务端日期 -> yyyy-MM-dd
     */
    public static String getDbDateToDefine1(String dbTime) {
        return dbDateTo(dbTime, "yyyy-MM-dd");
    }

    /**
     * 服务端日期 -> yyyy年MM月dd日
     */
    public static String getDbDateToDefine2(String dbTime) {
        return dbDateTo(dbTime, "yyyy年MM月dd日");
    }

    /**
     * 服务端日期 -> MM月dd日
     */
    public static String getDbDateToDefine3(String dbTime) {
        return dbDateTo(dbTime, "MM月dd日");
    }

    /**
     * 服务端时间 -> yyyy-MM-dd HH:mm:ss
     */
    public static String getDbDateToDefine1Time1(String dbTime) {
        return dbDateTo(dbTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 服务端时间 -> yyyy年MM月dd日 HH:mm
     */
    public static String getDbDateToDefine2Time2(String dbTime) {
        return dbDateTo(dbTime, "yyyy年MM月dd日 HH:mm");
    }

    /**
     * 消息推送时间转毫秒，无法解析时为0
     */
    public static long getMessageTime(String pushTime) {
        // 0 also covers null and text with fewer than eight digits.
        Date date = parseDbDate(pushTime);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 友好时间：刚刚、N分钟前、今天 HH:mm、昨天 HH:mm，更早为 yyyy-MM-dd
     */
    public static String getFriendlyTimeSpanByNow(String time, SimpleDateFormat format) throws ParseException {
        Date date = format.parse(time);
        long now = System.currentTimeMillis();
        long span = now - date.getTime();
        // Both checks need span to be 0 or more, so a time in the future skips to the day count.
        // Minutes are truncated: 90 seconds ago gives 1分钟前.
        if (span >= 0 && span < 60 * 1000L) {
            return "刚刚";
        } else if (span >= 0 && span < 60 * 60 * 1000L) {
            return span / (60 * 1000L) + "分钟前";
        }
        // Counted by calendar days, not 24-hour spans: 23:50 on the previous day seen at 01:30 is
        // 100 minutes ago but gives 1 and 昨天. A future date on a later day gives a negative count
        // and falls through to yyyy-MM-dd.
        long days = getDividerDay(new Date(now), date);
        if (days == 0) {
            return dateToString(date, "今天 HH:mm");
        } else if (days == 1) {
            return dateToString(date, "昨天 HH:mm");
        }
        return dateToString(date, "yyyy-MM-dd");
    }

    /**
     * Formats a server date with pattern; text that can't be read is returned as given.
     */
    private static String dbDateTo(String dbTime, String pattern) {
        // Null, or text with fewer than eight digits, comes back unchanged.
        Date date = parseDbDate(dbTime);
        if (date == null) {
            return dbTime;
        }
        return dateToString(date, pattern);
    }

    /**
     * Reads the digits of a server date (separators are ignored): 8 digits as yyyyMMdd, 12 as
     * yyyyMMddHHmm, 14 or more as yyyyMMddHHmmss.
     */
    private static Date parseDbDate(String dbTime) {
        if (dbTime == null) {
            return null;
        }
        // Example: 2024-03-05 14:30 becomes 202403051430, twelve digits, read as yyyyMMddHHmm. Ten
        // digits keep only the first eight, so the partial time is dropped, and digits past
        // fourteen are cut off.
        String digits = dbTime.replaceAll("\\D", "");
        String pattern;
        if (digits.length() >= 14) {
            digits = digits.substring(0, 14);
            pattern = "yyyyMMddHHmmss";
        } else if (digits.length() >= 12) {
            digits = digits.substring(0, 12);
            pattern = "yyyyMMddHHmm";
        } else if (digits.length() >= 8) {
            digits = digits.substring(0, 8);
            pattern = "yyyyMMdd";
        } else {
            return null;
        }
        return getDateFromString(digits, pattern);
    }
}
