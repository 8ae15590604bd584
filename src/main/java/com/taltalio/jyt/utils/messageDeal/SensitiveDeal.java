/*
 * Masks identity numbers, bank cards, phone numbers and ssId values for display by keeping a few
 * leading and trailing characters. It also extracts trailing digits and groups card numbers into
 * blocks of four. Every public method returns "" for null input.
 */
package com.taltalio.jyt.utils.messageDeal;

import org.apache.commons.lang.StringUtils;

public class SensitiveDeal {

    //*****************************************脱敏处理***********************************************

    private static String sensitiveMsg(String msg, int num) {
        // Masking applies only when the text is longer than twice num. With num 4,
        // "6222021234567890" becomes "6222********7890", while an 8-character value is returned
        // unchanged.
        if (!StringUtils.isEmpty(msg) && msg.length() > num * 2) {
            String startStr = msg.substring(0, num);
            String endStr = msg.substring(msg.length() - num, msg.length());
            String asterisk = "";
            // 保留前后num位，中间部分替换为星号
            for (int i = 0; i < msg.length() - num * 2; i++) {
                asterisk += "*";
            }
            msg = startStr + asterisk + endStr;
        }
        return msg;
    }

    /**
     * description:身份证脱敏
     */
    public static String sensitiveIdNo(String message) {
        if (message == null) {
            return "";
        }
        return sensitiveMsg(message, 4);
    }

    /**
     * description:银行卡脱敏
     */
    public static String sensitiveBankCode(String message) {
        if (message == null) {
            return "";
        }
        return sensitiveMsg(message, 4);
    }

// ********************************************对另一端隐藏信息****************************************

    /**
     * ssId脱敏，含"."时取其后一段
     */
    public static String sensitiveSsid(String ssId) {
        if (ssId != null) {
            String str;
            if (ssId.contains(".")) {
                // Only the segment after the first '.' is kept, e.g. "a.b.c" gives "b". With limit
                // -1, "abc." gives an empty segment, which is returned as "".
                str = ssId.split("\\.", -1)[1];
            } else {
                str = ssId;
            }
            return sensitiveMsg(str, 3);
        }
        return "";
    }

    /**
     * 手机号脱敏，含"."时取其后一段
     */
    public static String sensitivePhone(String phone) {
        if (phone != null) {
            String str;
            if (phone.contains(".")) {
                str = phone.split("\\.", -1)[1];
            } else {
                str = phone;
            }
            return sensitiveMsg(str, 4);
        }
        return "";
    }

    /**
     * 获取最后N位
     */
    public static String getLastNum(String str, int num) {
        if (str == null) {
            return "";
        }
        // Text shorter than num is returned whole rather than throwing on a negative index.
        if (str.length() < num) {
            return str;
        }
        return str.substring(str.length() - num, str.length());
    }

//*****************************************银行卡样式********************************************************************

    /**
     * 银行卡格式化，每隔4位加空格
     */
    public static String formatToBankCard(String str) {
        if (str == null) {
            return "";
        }
        // Inserts a space after each four-character block that does not end the string, so
        // "1234567890" becomes "1234 5678 90" and "12345678" gets no trailing space.
        return str.replaceAll("(.{4})(?!$)", "$1 ");
    }

}
