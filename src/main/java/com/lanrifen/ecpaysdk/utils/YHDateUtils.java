/*
 * Converts between date strings, Date, Calendar and epoch milliseconds with SimpleDateFormat, and
 * also gives weekday and month names, leap-year and same-day checks, and age in years or months.
 * Most conversions come in pairs: the overload that takes a String pattern builds a new
 * SimpleDateFormat and passes it to the overload that takes a SimpleDateFormat. Failures are not
 * reported. Methods that return Date, Calendar or long fall back to the current time on an empty
 * or unparseable input, and methods that return String fall back to "". The age helpers read the
 * system clock and the default Calendar on each call.
 */
package com.lanrifen.ecpaysdk.utils;

import com.lanrifen.ecpaysdk.net.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期处理工具类
 */
public class YHDateUtils {

    private static final String TAG = "YHDateUtils";

    /**
     * 星期X格式
     */
    public static final int TYPE_WEEK_ONE = 1;
    /**
     * 周X格式
     */
    public static final int TYPE_WEEK_TWO = 2;

    public static final String DATE_FORMAT_Hm_1 = "HH:mm";// 小时：分钟
    /**
     * 月日
     */
    public static final String DATE_FORMAT_Md_1 = "MM-dd"; // 月-天
    public static final String DATE_FORMAT_Md_2 = "MM.dd"; // 月.天
    public static final String DATE_FORMAT_Md_3 = "MM月dd日"; // 月日
    /**
     * 年月日
     */
    public static final String DATE_FORMAT_yMd_1 = "yyyy-MM-dd";// 年-月-日
    public static final String DATE_FORMAT_yMd_2 = "yyyyMMdd";// 年月日
    public static final String DATE_FORMAT_yMd_3 = "yyyy.MM.dd";// 年.月.日
    /**
     * A single "M" prints the month without zero-padding, so month 3, day 5 gives "-3-05", while
     * "dd" still pads the day.
     */
    public static final String DATE_FORMAT_yMd_4 = "yyyy-M-dd";// 年-月-日
    public static final String DATE_FORMAT_yMd_5 = "yyyy年MM月dd日";
    /**
     * "yy" keeps only the last two digits of the year.
     */
    public static final String DATE_FORMAT_yMd_6 = "yy-MM-dd";// 年-月-日
    /**
     * 年月日时分：
     */
    public static final String DATE_FORMAT_yMdHm_5 = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_yMdHm_3 = "yyyy年MM月dd日 HH时mm分";
    /**
     * 年月日时分秒
     */
    public static final String DATE_FORMAT_yMdHms_1 = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_yMdHms_2 = "yyyy年MM月dd日 HH时mm分ss秒";
    /**
     * Digits only, 14 characters, with no separators.
     */
    public static final String DATE_FORMAT_yMdHms_4 = "yyyyMMddHHmmss";
    /**
     * 年月日时分秒毫秒
     */
    public static final String DATE_FORMAT_yMdHmsS_1 = "yyyy-MM-dd HH:mm:ss:SSS";

    /**
     * 使用pattern格式，将String类型的日期，转为对应数据类型
     * 
     * @param source
     * @param pattern
     *            类型参考该类中的常量
     * @return
     */
    public static Date getDateByString(String source, String pattern) {
        // An empty pattern gives the current time rather than null, so callers cannot tell it
        // apart from a real result.
        if (!StringUtil.isEmpty(pattern)) {
            return getDateByString(source, new SimpleDateFormat(pattern));
        }
        return new Date();
    }

    /**
     * 使用pattern格式，将String类型的日期，转为对应数据类型
     * 
     * @param source
     * @param pattern
     * @return
     */
    public static Date getDateByString(String source, SimpleDateFormat pattern) {
        Date date = null;
        try {
            if (!StringUtil.isEmpty(source)) {
                // An empty source and a parse failure both return the current time, so a bad
                // string is indistinguishable from "now".
                date = pattern.parse(source);
            } else {
                date = new Date();
            }
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }

    /**
     * 将long类型的数字，转成对应的类型
     * 
     * @param time
     * @param pattern
     * @return
     */
    public static Date getDateByLong(long time, String pattern) {
        if (!StringUtil.isEmpty(pattern)) {
            return getDateByLong(time, new SimpleDateFormat(pattern));
        }
        return new Date();
    }

    /**
     * 将long类型的数字，转成对应的类型
     * 
     * @param time
     * @param pattern
     * @return
     */
    public static Date getDateByLong(long time, SimpleDateFormat pattern) {
        Date entity = null;
        try {
            // Zero and negative millisecond values are treated as missing and give the current
            // time.
            if (time > 0) {
                Date date = new Date(time);
                // Formatting and then re-parsing cuts the time down to the fields the pattern
                // holds: with "yyyy-MM-dd" any time of day becomes local midnight of that day.
                entity = pattern.parse(pattern.format(date));
            } else {
                entity = new Date();
            }
        } catch (Exception e) {
            entity = new Date();
        }
        return entity;
    }

    /**
     * 根据格式化字符串将日期转成string
     * 
     * @param date
     * @param pattern
     *            日期的类型
     * @return String
     */
    public static String getStringByDate(Date date, String pattern) {
        if (!StringUtil.isEmpty(pattern)) {
            return getStringByDate(date, new SimpleDateFormat(pattern));
        }
        return "";
    }

    /**
     * 根据指定的格式,将日期转成string
     * 
     * @param pattern
     *            日期的显示类型
     * @return
     */
    public static String getStringByDate(Date date, SimpleDateFormat pattern) {
        // A null date gives "" instead of throwing.
        if (date != null) {
            return pattern.format(date);
        }
        return "";
    }

    /**
     * 根据格式化字符串将日期转成string
     * 
     * @param calendar
     * @param pattern
     * @return
     */
    public static String getStringByCalendar(Calendar calendar, String pattern) {
        if (!StringUtil.isEmpty(pattern)) {
            return getStringByCalendar(calendar, new SimpleDateFormat(pattern));
        }
        return "";
    }

    /**
     * 根据格式化字符串将日期转成string
     * 
     * @param calendar
     * @return
     */
    public static String getStringByCalendar(Calendar calendar, SimpleDateFormat pattern) {
        if (calendar != null) {
            return pattern.format(calendar.getTime());
        }
        return "";
    }

    /**
     * 根据格式化字符串将longforma转成string
     * 
     * @param source
     * @param pattern
     * @return
     */
    public static String getStringByLong(long source, String pattern) {
        if (!StringUtil.isEmpty(pattern)) {
            return getStringByLong(source, new SimpleDateFormat(pattern));
        }
        return "";
    }

    /**
     * 将long类型转为Stirng类型，该类型由pattern来决定
     * 
     * @param source
     * @param pattern
     * @return
     */
    public static String getStringByLong(long source, SimpleDateFormat pattern) {
        // Only positive millisecond values are formatted; 0 (the epoch) and negatives give "".
        if (source > 0) {
            Date date = new Date(source);
            return pattern.format(date);
        }
        return "";
    }

    /**
     * 根据格式化字符串获取当前时间
     * 
     * @param pattern
     * @return
     */
    public static String getNowTime(String pattern) {
        if (!StringUtil.isEmpty(pattern)) {
            return getNowTime(new SimpleDateFormat(pattern));
        }
        return "";
    }

    /**
     * 获取当前时间
     * 
     * @param pattern
     * @return
     */
    public static String getNowTime(SimpleDateFormat pattern) {
        // The pattern is used as given, with no null check.
        return pattern.format(new Date());
    }

    /**
     * 转换日期格式
     * 
     * @param sourceString
     * @param fristPattern
     * @param lastPattern
     * @return
     */
    public static String dateStrFormatChange(String sourceString, String fristPattern, String lastPattern) {
        if (!StringUtil.isEmpty(sourceString)) {
            // Only the source is checked here; the two patterns are passed straight to
            // SimpleDateFormat.
            return dateStrFormatChange(sourceString, new SimpleDateFormat(fristPattern), new SimpleDateFormat(
                    lastPattern));
        }
        return "";
    }

    /**
     * 将sourceString由fristPattern格式转成lastPattern格式
     * 
     * @param sourceString
     * @param fristPattern
     * @param lastPattern
     * @return
     */
    public static String dateStrFormatChange(String sourceString, SimpleDateFormat fristPattern,
                                             SimpleDateFormat lastPattern) {
        if (StringUtil.isEmpty(sourceString)) {
            return "";
        }
        try {
            // A parse failure is caught and gives "", the same result as an empty source.
            Date date = fristPattern.parse(sourceString);
            if (date != null) {
                return lastPattern.format(date);
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    /**
     * 根据时间字符串获取周几的数据
     * 
     * @param sourceStirng
     *            时间格式为：2014-08-01
     * @param type
     *            1为星期X类型，2为周X类型
     * @return 例如：星期天和周日
     */
    public static String getWeekByString(String sourceStirng, String pattern, int type) {
        if (!StringUtil.isEmpty(sourceStirng)) {
            return getWeekByString(sourceStirng, new SimpleDateFormat(pattern), type);
        }
        return "";
    }

    /**
     * 根据时间字符串获取周几的数据
     * 
     * @param sourceString
     * @param pattern
     * @param type
     * @return
     */
    public static String getWeekByString(String sourceString, SimpleDateFormat pattern, int type) {
        if (StringUtil.isEmpty(sourceString)) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        try {
            // A parse failure gives "" rather than a weekday.
            calendar.setTime(pattern.parse(sourceString));
        } catch (Exception e) {
            return "";
        }
        // Calendar.DAY_OF_WEEK counts 1 as Sunday up to 7 as Saturday, which matches the table
        // order in getWeek.
        return getWeek(calendar.get(Calendar.DAY_OF_WEEK), type);
    }

    /**
     * 根据时间获取当前的星期数
     * 
     * @param sourceDate
     * @param type
     * @return
     */
    public static String getWeekByDate(Date sourceDate, int type) {
        if (sourceDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sourceDate);
            return getWeek(calendar.get(Calendar.DAY_OF_WEEK), type);
        }
        return "";
    }

    /**
     * 根据Calendar的星期数获取星期名称
     * 
     * @param week
     *            1到7，1为周日
     * @param type
     *            1为星期X类型，2为周X类型
     * @return
     */
    public static String getWeek(int week, int type) {
        // The table starts on Sunday to fit Calendar.DAY_OF_WEEK: week 1 with type 1 gives "星期天",
        // and with type 2 gives "周日". Any week outside 1..7, or any type other than the two
        // constants, gives "".
        String weekStringFirst[] = { "星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        String weekStringLast[] = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        int num = week;
        if (num > 0 && num < 8) {
            if (type == TYPE_WEEK_ONE) {
                return weekStringFirst[num - 1];
            } else if (type == TYPE_WEEK_TWO) {
                return weekStringLast[num - 1];
            }
        }
        return "";
    }

    /**
     * 根据数字获取周几的信息
     * 
     * @param week
     *            1到7，1为周一，7为周日
     * @param type
     *            1为星期X类型，2为周X类型
     * @return
     */
    public static String getWeekByNum(int week, int type) {
        // Unlike getWeek, this table starts on Monday, so 1 gives Monday and 7 gives Sunday; do
        // not pass Calendar.DAY_OF_WEEK here.
        String weekStringFirst[] = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天" };
        String weekStringLast[] = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
        int num = week;
        if (num > 0 && num < 8) {
            if (type == TYPE_WEEK_ONE) {
                return weekStringFirst[num - 1];
            } else if (type == TYPE_WEEK_TWO) {
                return weekStringLast[num - 1];
            }
        }
        return "";
    }

    /**
     * 根据月份数生成月份
     * 
     * @param num
     * @return
     */
    public static String getMonthByNum(int num) {
        // num is 1-based, so 11 gives "十一月"; a 0-based Calendar.MONTH value must have 1 added
        // first.
        String monthString[] = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二" };
        if (num < 13 && num > 0) {
            return monthString[num - 1] + "月";
        }
        return "";
    }

    /**
     * 根据时间字符串转成毫秒数
     * 
     * @param sourceString
     * @param pattern
     * @return
     */
    public static long getLongByString(String sourceString, String pattern) {
        if (!StringUtil.isEmpty(pattern)) {
            return getLongByString(sourceString, new SimpleDateFormat(pattern));
        }
        return new Date().getTime();
    }

    /**
     * 将指定的转成毫秒数
     * 
     * @param sourceString
     * @param pattern
     * @return
     */
    public static long getLongByString(String sourceString, SimpleDateFormat pattern) {
        // Both an empty source and, through getDateByString, an unparseable one give the current
        // time in milliseconds.
        final Date date = (!StringUtil.isEmpty(sourceString) ? getDateByString(sourceString, pattern) : new Date());
        return date.getTime();
    }

    /**
     * 将Sting对象转为Calendar对象
     * 
     * @param sourceString
     * @param pattern
     * @return
     */
    public static Calendar getCalendarByString(String sourceString, String pattern) {
        if (!StringUtil.isEmpty(pattern)) {
            return getCalendarByString(sourceString, new SimpleDateFormat(pattern));
        }
        return Calendar.getInstance();
    }

    /**
     * 将Sting对象转为Calendar对象
     * 
     * @param sourceString
     * @param pattern
     * @return
     */
    public static Calendar getCalendarByString(String sourceString, SimpleDateFormat pattern) {
        if (!StringUtil.isEmpty(sourceString)) {
            // The parsed Date (or the current time, on failure) is placed into a default-locale
            // Calendar.
            return getCalendarByDate(getDateByString(sourceString, pattern));
        }
        return Calendar.getInstance();
    }

    /**
     * 将毫秒数转成指定的格式
     * 
     * @param source
     * @param pattern
     * @return
     */
    public static Calendar getCalendarByLong(long source, String pattern) {
        if (!StringUtil.isEmpty(pattern)) {
            return getCalendarByLong(source, new SimpleDateFormat(pattern));
        }
        return Calendar.getInstance();
    }

    /**
     * 将毫秒转成pattern格式的calendar对象
     * 
     * @param source
     * @param pattern
     * @return
     */
    public static Calendar getCalendarByLong(long source, SimpleDateFormat pattern) {
        if (source > 0) {
            // The time is first cut down to the pattern's fields by getDateByLong, so with a
            // date-only pattern the Calendar holds midnight.
            return getCalendarByDate(getDateByLong(source, pattern));
        }
        return Calendar.getInstance();
    }

    /**
     * 将Date对象转为Calendar对象
     * 
     * @param date
     * @return
     */
    public static Calendar getCalendarByDate(Date date) {
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        }
        // A null date gives a Calendar set to the current time.
        return Calendar.getInstance();
    }

    /**
     * 是否是合法时间格式
     * 
     * @param sourceDate
     * @param pattern
     * @return
     */
    public static boolean isDate(String sourceDate, String pattern) {
        if (!StringUtil.isEmpty(pattern)) {
            return isDate(sourceDate, new SimpleDateFormat(pattern));
        }
        return false;
    }

    /**
     * 是否是给定的日期格式
     * 
     * @param sourceDate
     * @param pattern
     * @return
     */
    public static boolean isDate(String sourceDate, SimpleDateFormat pattern) {
        try {
            // The string is accepted only if parsing and then re-formatting gives back exactly the
            // same text. Trailing extra characters fail this, because parse ignores them but
            // format does not produce them. Values that parse leniently also fail, such as day 30
            // of month 2, which rolls into month 3 and formats differently. An unpadded "3"
            // against "MM" fails too.
            if (!StringUtil.isEmpty(sourceDate) && pattern.format(pattern.parse(sourceDate)).equals(sourceDate)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 是否是大月（31天）
     * 
     * @param month
     * @return
     */
    public static boolean isLeapMonth(int month) {
        // These are the 1-based months with 31 days; pass month 1..12, not the 0-based
        // Calendar.MONTH.
        int leapMonth[] = { 1, 3, 5, 7, 8, 10, 12 };
        for (int i : leapMonth) {
            if (month == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是闰年
     * 
     * @param year
     * @return
     */
    public static boolean isLeapYear(int year) {
        // Zero and negative years are never treated as leap years.
        if (year <= 0) {
            return false;
        }
        // && binds tighter than ||: a year divisible by 4 but not by 100 is a leap year, and so is
        // any year divisible by 400. So 1900 gives false and 2000 gives true.
        if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是同一天
     * 
     * @param dateFisrt
     * @param dateLast
     * @return
     */
    public static boolean isTheSameDay(Date dateFisrt, Date dateLast) {
        if (dateFisrt != null && dateLast != null) {
            Calendar calendarFirst = Calendar.getInstance();
            Calendar calendarLast = Calendar.getInstance();
            calendarFirst.setTime(dateFisrt);
            calendarLast.setTime(dateLast);
            // Year, month and day of month are compared in the default time zone, so two instants
            // 1 ms apart across local midnight are different days.
            if (calendarFirst.get(Calendar.YEAR) == calendarLast.get(Calendar.YEAR) && calendarFirst.get(Calendar.MONTH) == calendarLast.get(Calendar.MONTH) && calendarFirst.get(Calendar.DATE) == calendarLast.get(Calendar.DATE)) {
                return true;
            }

        }
        return false;
    }

    /**
     * 通过年月日计算年龄或月份
     * 
     * @param yearMonthDay
     *            年月日
     * @return 月份或年龄
     * @throws Exception
     *             异常
     */
    public static String calculateAgeEx(Calendar yearMonthDay) throws Exception {

        if (yearMonthDay != null) {

            // If age is 0, the result is given in months instead. A negative age or month count,
            // as for a future birth date, or a null input, reaches the exception.
            int age = calculateAge(yearMonthDay);

            if (age > 0) {
                return age + "岁";
            } else if (age == 0) {
                int month = calculateMonth(yearMonthDay);
                if (month > 0) {
                    return month + "个月";
                } else if (month == 0) {
                    return "未满月";
                }

            }
        }

        throw new Exception("请填写正确的年龄");
    }
    
    /**
     * 通过生日计算年龄
     * @param birthDay
     * @return
     */
    public static int calculateAge(Calendar birthDay) {
    	int age = 0;
    	if (birthDay != null) {
    		Calendar now = Calendar.getInstance();
    		
    		int nowYear = now.get(Calendar.YEAR);
    		int nowMonth = now.get(Calendar.MONTH) + 1;
    		int nowDate = now.get(Calendar.DATE);
    		
    		int birthdayYear = birthDay.get(Calendar.YEAR);
    		int birthdayMonth = birthDay.get(Calendar.MONTH) + 1;
    		int birthdayDate = birthDay.get(Calendar.DATE);
    		
    		int yearMinus = nowYear - birthdayYear;
    		int monthMinus = nowMonth - birthdayMonth;
    		int dateMinus = nowDate - birthdayDate;
    		
    		// The result starts as the difference in years and drops by one if this year's
    		// birthday has not arrived yet. For example, birth on month 5 day 20 with today month
    		// 5 day 10 gives monthMinus 0 and dateMinus -10, so one year is taken off.
    		age = yearMinus;
    		if (monthMinus <= 0) {
    			if (monthMinus == 0) {
    				if (dateMinus < 0) {
    					age = age - 1;
    				}
    			} else {
    				age = age - 1;
    			}
    		}
    	}
    	return age;
    }

    /**
     * 通过生日计算月份
     * 
     * @param birthDay
     * @return month
     */
    public static int calculateMonth(Calendar birthDay) {
    	int month = 0;
    	if (birthDay != null) {
    		Calendar now = Calendar.getInstance();
    		
    		int nowYear = now.get(Calendar.YEAR);
    		// Months are left 0-based here because only their difference is used.
    		int nowMonth = now.get(Calendar.MONTH);
    		int nowDate = now.get(Calendar.DATE);
    		
    		int birthdayYear = birthDay.get(Calendar.YEAR);
    		int birthdayMonth = birthDay.get(Calendar.MONTH);
    		int birthdayDate = birthDay.get(Calendar.DATE);
    		
    		int yearMinus = nowYear - birthdayYear;
    		int monthMinus = nowMonth - birthdayMonth;
    		int dateMinus = nowDate - birthdayDate;
    		
    		boolean isDateLess = false;
    		if (dateMinus < 0) {
    			isDateLess = true;
    		}
    		// Whole months elapsed, minus one if this month's day has not been reached yet. For
    		// example, birth last year on month 10 day 15 and today month 1 day 10 give 1*12 +
    		// (1-10) - 1 = 2.
    		month = monthMinus + (isDateLess ? -1 : 0) + yearMinus * 12;
    	}
    	return month;
    }
}
