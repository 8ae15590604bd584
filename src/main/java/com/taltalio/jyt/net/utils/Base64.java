package com.taltalio.jyt.net.utils;

/**
 * Base64编码（不换行）
 */
public class Base64 {

    /**
     * Standard Base64 text of data on one line; null or empty data gives "".
     */
    public static String encode(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
