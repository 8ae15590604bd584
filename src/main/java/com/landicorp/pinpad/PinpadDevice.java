/*
 * Defines key code constants and converts a key code into a log string, showing digits as
 * themselves and function keys by name.
 */
package com.landicorp.pinpad;

/**
 *
 * 密码键盘设备。本项目不带设备本身，这里只有按键键值的定义及其字符串转换，
 * 供PinEntryInfo、SoftPinpadLayout打印日志使用。
 * <p>
 * 注：键值是本项目自定的：数字键取对应的ASCII码，功能键取常用的控制字符，0xFFFF表示无效键值
 * （与PinEntryInfo默认的mKeyCode一致）。
 *
 */

public class PinpadDevice {

    /**
     * 数字键0~9，键值为'0'~'9'
     */
    public static final int KEY_CODE_0 = '0';
    public static final int KEY_CODE_9 = '9';

    /**
     * 取消键
     */
    public static final int KEY_CODE_CANCEL = 0x1B;

    /**
     * 退格键，删除最后一位
     */
    public static final int KEY_CODE_BACKSPACE = 0x08;

    /**
     * 清除键，清除已输入的全部内容
     */
    public static final int KEY_CODE_CLEAR = 0x7F;

    /**
     * 确认键
     */
    public static final int KEY_CODE_ENTER = 0x0D;

    /**
     * 无效键值
     */
    public static final int KEY_CODE_INVALID = 0xFFFF;

    /**
     * 把键值转换为日志用的短字符串：数字键为该数字，功能键为其名称，其他值为"unknown(值)"。
     */
    public static String convertKeyCodeToStr(int keyCode) {
        // Digits are checked first as a range: 0x37 ('7') returns "7". The codes 0x08, 0x0D, 0x1B,
        // 0x7F and 0xFFFF all lie outside 0x30..0x39, so the switch never sees a digit.
        if (keyCode >= KEY_CODE_0 && keyCode <= KEY_CODE_9) {
            return String.valueOf((char) keyCode);
        }

        switch (keyCode) {
            case KEY_CODE_CANCEL:
                return "CANCEL";

            case KEY_CODE_BACKSPACE:
                return "BACKSPACE";

            case KEY_CODE_CLEAR:
                return "CLEAR";

            case KEY_CODE_ENTER:
                return "ENTER";

            case KEY_CODE_INVALID:
                return "invalid";

            // Example: 65 returns "unknown(65)".
            default:
                return "unknown(" + keyCode + ")";
        }
    }
}
