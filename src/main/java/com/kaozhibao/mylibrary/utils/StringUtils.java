/*
 * Treats null and a zero-length sequence alike; a string of spaces is not empty.
 */
package com.kaozhibao.mylibrary.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 和空串都算空
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
