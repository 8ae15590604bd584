package com.taltalio.paysdk.utils;

import android.content.res.Resources;

/**
 * dp to pixels on this device's screen.
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
