package com.lorvivan.ehui.utils;

/**
 * String checks and formatting shared by the screens.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * true for null or a zero-length text.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * true for null, empty or whitespace only.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A main text followed by its detail in brackets, e.g. a name and a relation: "张三(父亲)".
     * An empty detail leaves the main text alone; a null main text counts as "".
     */
    public static String formatStr(String main, String detail) {
        String text = main == null ? "" : main;
        if (isEmpty(detail)) {
            return text;
        }
        return text + "(" + detail + ")";
    }
}
