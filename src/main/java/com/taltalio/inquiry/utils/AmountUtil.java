/*
 * Formats an amount string for display, using "无" when it is empty.
 */
package com.taltalio.inquiry.utils;

/**
 * 金额描述工具类
 */

public class AmountUtil {

    /**
     * 如果无金额,则标示为"无"
     */
    public static String getFormatAmount(String originAmount) {
        String hiddenAmount;
        if (StringUtil.isEmpty(originAmount)) {
            hiddenAmount = "无";
        } else {
            hiddenAmount = originAmount;
            // A leading dot gets a zero, so ".5" becomes "0.5元".
            if (originAmount.startsWith(".")) {
                hiddenAmount = "0"+originAmount;
            }
            // The check uses the original string, so "12元" stays as is and "12" becomes "12元".
            if (!originAmount.endsWith("元")) {
                hiddenAmount += "元";
            }
        }
        return hiddenAmount;
    }
}
