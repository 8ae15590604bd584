/*
 * Maps a PIN entry state code to a short log string; it holds no state and only reads constants of
 * PinEntryInfo.
 */
package com.landicorp.pinpad;

/**
 *
 * Pin输入过程中的事件，这里只提供输入状态（PinEntryInfo.PES_*）的字符串转换。
 *
 */

public class PinEntryEvent {

    /**
     * 把PinEntryInfo中定义的输入状态转换为日志用的短字符串，未定义的值（如6）返回"unknown"。
     */
    public static String convertStateToStr(int state) {
        // Case labels must be distinct compile-time constants, so the PinEntryInfo states must be
        // too; a state added there without a case here logs as unknown.
        switch (state) {
            case PinEntryInfo.PES_WAIT_FOR_CONTINUING:
                return "wait for continuing";

            case PinEntryInfo.PES_END_SUCCESS:
                return "end success";

            case PinEntryInfo.PES_FAIL:
                return "fail";

            case PinEntryInfo.PES_TIMEOUT:
                return "timeout";

            case PinEntryInfo.PES_ABOLISH:
                return "abolish";

            case PinEntryInfo.PES_NOPIN:
                return "no pin";

            case PinEntryInfo.PES_COMM_FAIL:
                return "comm fail";

            case PinEntryInfo.PES_CANCELLED_BY_APP:
                return "cancelled by app";

            case PinEntryInfo.PES_INVALID_STATUS:
                return "invalid";

            default:
                return "unknown";
        }
    }
}
