/*
 * Stand-in for the "YH" renamed copy of AndroidUtilCode that the app was built with (not served): it hands
 * each call on to the served com.blankj:utilcode 1.30.7.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class YHUtils {

    private YHUtils() {
    }

    public static Application getApp() {
        return Utils.getApp();
    }
}
