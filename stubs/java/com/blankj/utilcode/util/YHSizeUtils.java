/*
 * Stand-in for the "YH" renamed copy of AndroidUtilCode that the app was built with (not served): it hands
 * each call on to the served com.blankj:utilcode 1.30.7.
 */
package com.blankj.utilcode.util;

public final class YHSizeUtils {

    private YHSizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }
}
