/*
 * Reads the system display metrics on every call, so nothing is cached and each value reflects the
 * metrics at that moment.
 */
package com.taltalio.inquiry.uikit.common.util.sys;

import android.content.res.Resources;

/**
 * Screen sizes and dp conversion from the system display metrics.
 */
public class ScreenUtil {

    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds positive sizes to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
