/*
 * Passes source to MD5Utils.getMD5String and returns its result unchanged.
 */
package com.taltalio.jyt.utils;

import com.taltalio.jyt.net.utils.MD5Utils;

/**
 * MD5摘要（小写十六进制）
 */
public class MD5Util {

    public static String encrypt(String source) {
        return MD5Utils.getMD5String(source);
    }
}
