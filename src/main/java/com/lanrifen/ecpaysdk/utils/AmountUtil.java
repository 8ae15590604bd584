package com.lanrifen.ecpaysdk.utils;

import com.lanrifen.ecpaysdk.net.StringUtil;

/**
 * Amounts as shown: "12.5" reads "12.5元", ".5" reads "0.5元"; no amount (empty, or the text
 * "null" of a missing value) reads "无".
 */
public class AmountUtil {

    public static String getFormatAmount(String amount) {
        if (StringUtil.isEmpty(amount) || "null".equals(amount)) {
            return "无";
        }
        String text = amount.startsWith(".") ? "0" + amount : amount;
        return text.endsWith("元") ? text : text + "元";
    }
}
