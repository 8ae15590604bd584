/*
 * Stand-in for the "YH" renamed copy of AndroidUtilCode that the app was built with (not served): it hands
 * each call on to the served com.blankj:utilcode 1.30.7.
 */
package com.blankj.utilcode.util;

import android.app.Activity;

public final class YHActivityUtils {

    private YHActivityUtils() {
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
