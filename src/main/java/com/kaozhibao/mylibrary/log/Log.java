/*
 * Wraps android.util.Log so that debug and error lines print only while the public static isDebug
 * flag is true; null messages are dropped.
 */
package com.kaozhibao.mylibrary.log;

/**
 * 日志输出，只在调试时打印（isDebug 默认开启）
 */
public class Log {

    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if (isDebug && msg != null) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug && msg != null) {
            android.util.Log.e(tag, msg);
        }
    }
}
