package com.taltalio.inquiry.utils;

/**
 * Text checks used throughout the inquiry module.
 */
public class StringUtil {

    /**
     * True for null, for "" and for text of blanks only; any other object is judged by its
     * toString.
     */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().trim().length() == 0;
    }

    /**
     * True when the text is one or more digits, e.g. "15"; "1.5", "-3" and "" are not.
     */
    public static boolean isNumber(String value) {
        if (value == null || value.length() == 0) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sex code to text: "1" 男, "2" 女, text that already says 男/女 is kept, anything else "".
     */
    public static String getSexDesc(String sex) {
        if ("1".equals(sex) || "男".equals(sex)) {
            return "男";
        } else if ("2".equals(sex) || "女".equals(sex)) {
            return "女";
        }
        return "";
    }
}
