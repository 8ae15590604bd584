/*
 * Defines the online and offline PIN entry work modes and turns a mode byte into a short log
 * string.
 */
package com.landicorp.pinpad;

/**
 *
 * Pin输入的配置，这里只有工作模式（联机、脱机）的定义。
 * 模式的取值是本项目自定的，0不是有效模式（PinEntryInfo默认的mWorkMode即为0）。
 *
 */

public class PinEntryCfg {

    /**
     * 联机pin输入
     */
    public static final byte WM_ONLINE = 0x01;

    /**
     * 脱机pin输入
     */
    public static final byte WM_OFFLINE = 0x02;

    /**
     * 把工作模式转换为日志用的短字符串，不在上述定义中的值返回"unknown"。
     */
    public static String convertWorkModeToStr(byte workMode) {
        // Any other byte, including 0, falls to unknown.
        switch (workMode) {
            case WM_ONLINE:
                return "online";

            case WM_OFFLINE:
                return "offline";

            default:
                return "unknown";
        }
    }
}
