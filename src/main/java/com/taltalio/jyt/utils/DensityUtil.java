/*
 * Converts dp and sp sizes to pixels using the display's density factors, and reports the screen
 * size in pixels.
 */
package com.taltalio.jyt.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.lorvivan.ehui.utils.Utils;

/**
 * 尺寸换算与屏幕宽高
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Converts with the application's display metrics.
     */
    public static int dip2px(float dpValue) {
        // Takes the application context from ehui Utils, so it can be used where no view or
        // activity is available.
        return dip2px(Utils.getApp(), dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so sp sizes follow it and dp sizes
        // don't.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Read from the current display metrics, so width and height swap when the device rotates.
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
