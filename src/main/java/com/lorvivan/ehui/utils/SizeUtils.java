/*
 * Converts dp and sp values to whole pixels using the application's display metrics.
 */
package com.lorvivan.ehui.utils;

import android.util.TypedValue;

/**
 * dp/sp to pixel conversion on the application's display metrics.
 */
public class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
        // 1.5, 10 dp gives 15.0 and so 15. At density 1.75, 1 dp gives 2.25 and so 2.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                Utils.getApp().getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                Utils.getApp().getResources().getDisplayMetrics()) + 0.5f);
    }
}
