/*
 * Formats with digit grouping and at most two decimals: 1234567.5 gives "1,234,567.5" and 3.0
 * gives "3".
 */
package com.taltalio.jyt.utils;

import java.text.DecimalFormat;

public class DecimalUtil {
    public static String getStanteDecimal(double d) {
        DecimalFormat format = new DecimalFormat("###,###,###,###.##");
        String str = format.format(d);
        return str;
    }
}
