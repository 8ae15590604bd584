/*
 * Stand-in for the "YH" renamed copy of AndroidUtilCode that the app was built with (not served): it hands
 * each call on to the served com.blankj:utilcode 1.30.7.
 */
package com.blankj.utilcode.util;

public final class YHToastUtils {

    private YHToastUtils() {
    }

    public static void showShort(CharSequence text) {
        ToastUtils.showShort(text);
    }

    public static void showShort(int resId) {
        ToastUtils.showShort(resId);
    }
}
