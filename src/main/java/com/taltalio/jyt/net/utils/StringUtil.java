/*
 * Collects static text helpers: blank checks, masking of phone, ID and card numbers and names for
 * display, small formatting jobs, and date and serial-number text. Most masking methods go through
 * keepEnds, which keeps a head and a tail and stars out the middle; those methods and handleCardNo
 * return "" for null or blank input instead of throwing.
 */
package com.taltalio.jyt.net.utils;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 字符串处理工具：判空、脱敏显示、日期拼装
 */
public class StringUtil {

    private static final Random RANDOM = new Random();

    /**
     * null, "" and text of only blanks count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 输入框没有内容（只有空白也算空）
     */
    public static boolean isEmpty(TextView view) {
        // A null view also counts as empty, so callers need no separate null check.
        return view == null || isEmpty(view.getText().toString());
    }

    /**
     * 数字id为0表示没有传入
     */
    public static boolean isEmpty(long id) {
        return id == 0;
    }

    /**
     * 手机号脱敏：保留前3位和后4位，如 138****5678
     */
    public static String handlePhone(String phone) {
        return keepEnds(phone, 3, 4);
    }

    /**
     * 证件号脱敏：保留前4位和后4位
     */
    public static String handleID(String idNo) {
        return keepEnds(idNo, 4, 4);
    }

    /**
     * 卡号脱敏：前4位 + **** + 后4位；不足9位的卡号原样返回
     */
    public static String handleCardNo(String cardNo) {
        if (isEmpty(cardNo)) {
            return "";
        }
        // Eight characters or fewer would leave nothing hidden, so the number is shown whole.
        // Longer numbers always get exactly four stars, e.g. "6222021234567890" -> "6222****7890".
        if (cardNo.length() <= 8) {
            return cardNo;
        }
        return cardNo.substring(0, 4) + "****" + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * 卡号脱敏：保留前3位和后4位，中间逐位替换为*
     */
    public static String replaceCardNo(String cardNo) {
        return keepEnds(cardNo, 3, 4);
    }

    /**
     * 姓名脱敏：只显示最后一个字，如 张三 -> *三
     */
    public static String handleName(String name) {
        // Null gives ""; a blank or one-character name is returned unchanged.
        if (isEmpty(name) || name.length() < 2) {
            return name == null ? "" : name;
        }
        StringBuilder sb = new StringBuilder();
        // One star for each character except the last, e.g. "ABC" -> "**C".
        for (int i = 0; i < name.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(name.charAt(name.length() - 1)).toString();
    }

    /**
     * "主文字(附加文字)"，附加文字为空时只返回主文字
     */
    public static String formatStr(String main, String extra) {
        String text = main == null ? "" : main;
        if (isEmpty(extra)) {
            return text;
        }
        return text + "(" + extra + ")";
    }

    /**
     * 付款码每4位加一个空格
     */
    public static String getSpaceCode(String code) {
        if (code == null) {
            return "";
        }
        // Adds a space after each full group of four characters unless that group ends the text,
        // so there is no trailing space: "1234567890" -> "1234 5678 90", "12345678" -> "1234
        // 5678".
        return code.replaceAll("(.{4})(?!$)", "$1 ");
    }

    /**
     * String.replaceFirst that passes null through.
     */
    public static String replaceFirst(String str, String regex, String replacement) {
        if (str == null) {
            return null;
        }
        return str.replaceFirst(regex, replacement);
    }

    /**
     * 服务端文本中的 <br> 换为换行
     */
    public static String handleBr(String str) {
        if (str == null) {
            return "";
        }
        // The tag match ignores case and accepts <br>, <BR/> and <br />; after that, a literal
        // backslash-n pair in the text also becomes a real line break.
        return str.replaceAll("(?i)<br\\s*/?>", "\n").replace("\\n", "\n");
    }

    /**
     * yyyyMMddHHmmss text of date; null gives "".
     */
    public static String getYMDHMSSFrom(Date date) {
        if (date == null) {
            return "";
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe, so a
        // shared instance could mix results.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(date);
    }

    /**
     * 由年、月、日文字（如 "2020"、"05"、"09"）组成日期
     */
    public static Date createDateWith(String year, String month, String day) throws ParseException {
        // The parts are joined with no separator, so month and day must each be two digits to line
        // up with the fixed-width pattern, e.g. "2020","05","09" gives 9 May 2020.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(year + month + day);
    }

    /**
     * 交易流水号：yyyyMMddHHmmssSSS + 4位随机数
     */
    public static String generateJyNo() {
        // 17 time digits plus a zero-padded random 0000-9999 make 21 characters; two calls in the
        // same millisecond produce the same number only when their random parts match.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date())
                + String.format(Locale.CHINA, "%04d", RANDOM.nextInt(10000));
    }

    private static String keepEnds(String str, int head, int tail) {
        if (isEmpty(str)) {
            return "";
        }
        // Text no longer than head + tail is returned unmasked, e.g. handlePhone("1234567") keeps
        // all seven characters.
        if (str.length() <= head + tail) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, head));
        // One star for each hidden character, so the output is as long as the input: an 11-digit
        // phone keeps 3 + 4 digits and gets 4 stars.
        for (int i = head; i < str.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - tail)).toString();
    }
}
