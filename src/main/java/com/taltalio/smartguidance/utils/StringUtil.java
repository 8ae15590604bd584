/*
 * Text helpers for the guidance module: an emptiness check by length only, where blank text counts
 * as non-empty, and a mapping of several ways of writing sex to the module's two codes.
 */
package com.taltalio.smartguidance.utils;

import android.text.TextUtils;

import com.taltalio.smartguidance.constant.UrlConstant;

/**
 * 字符串工具
 */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 性别转为本模块的性别代码："1" 男，"2" 女。接受 "1"/"2"、"M"/"F" 与 "男"/"女"，其他值原样返回。
     */
    public static String getSexCode(String sex) {
        // Null and empty input come back unchanged.
        if (TextUtils.isEmpty(sex)) {
            return sex;
        }
        String s = sex.trim();
        if (UrlConstant.SEX_MALE.equals(s) || UrlConstant.SEX_MALE_CODE.equalsIgnoreCase(s) || "男".equals(s)) {
            return UrlConstant.SEX_MALE;
        }
        if (UrlConstant.SEX_FEMALE.equals(s) || UrlConstant.SEX_FEMALE_CODE.equalsIgnoreCase(s) || "女".equals(s)) {
            return UrlConstant.SEX_FEMALE;
        }
        // The trimmed text, not the original, comes back when nothing matches, e.g. " x " gives
        // "x".
        return s;
    }
}
