/*
 * Returns the default display's width or height in pixels, querying the window service anew on
 * every call with nothing cached.
 */
package com.taltalio.jyt.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕相关的工具类
 */

public class WindowManagerUtil {
    /**
     * 获取屏幕宽
     *
     * @param context 上下文
     */
    public static int getWindowWidth(Context context) {
             /* 获取手机屏幕信息 */
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm for the current orientation, so width and height swap when the
        // screen rotates.
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }
    /**
     * 获取屏幕高
     */
    public static int getWindowHeight(Context context) {
             /* 获取手机屏幕信息 */
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }
}
