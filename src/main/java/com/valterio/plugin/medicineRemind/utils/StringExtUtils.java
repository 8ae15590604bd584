/*
 * Static helpers that reformat compact date and time strings for display and turn plan cycle
 * labels into day counts.
 */
package com.valterio.plugin.medicineRemind.utils;

public class StringExtUtils {
    /**
     * 将yyyyMMdd的string时间字符串，转为yyyy-MM-dd
     *
     * @param startDate yyyyMMdd的string时间字符串
     * @return 转后后的string
     */
    public static String startDateFormat(String startDate) {
        // The input needs at least six characters, or substring throws. The day comes from the
        // last two characters, so 12345678 gives 1234-56-78.
        return startDate.substring(0, 4)
                + "-" + startDate.substring(4, 6)
                + "-" + startDate.substring(startDate.length() - 2, startDate.length());
    }

    /**
     * 将000000的string时间字符串，转为00:00
     */
    public static String timeFormat(String time) {
        // Joins the first two and next two characters: 0830 gives 08:30.
        return time.substring(0, 2) + ":" + time.substring(2, 4);
    }

    /**
     * 将周、月份装换为天，用药时间只记录天
     */
    public static int flatMapCycles(String cycles) {
        // Two labels are fixed: 长期 gives 0 and 半年 gives 183. Every other label is parsed as a
        // count followed by a unit.
        if ("长期".equals(cycles)) {
            return 0;
        }
        if ("半年".equals(cycles)) {
            return 183;
        }
        try {
            int unit = 1;
            if (cycles.endsWith("周")) {
                unit = 7;
            } else if (cycles.endsWith("月")) {
                unit = 30;
            }
            // The count must be the text before the first space, so 3 周 gives 7 × 3 = 21 and 2 月
            // gives 60. Without the space, 3周 fails to parse, and so does a null label; either one
            // falls through to 1.
            String[] s = cycles.split(" ");
            return unit * Integer.parseInt(s[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }
}
