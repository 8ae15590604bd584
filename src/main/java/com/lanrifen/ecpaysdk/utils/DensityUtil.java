package com.lanrifen.ecpaysdk.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixels.
 */
public class DensityUtil {

    /**
     * On this device's screen.
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
