/*
 * Switches the status bar icons and text to dark on API 23 and above.
 */
package com.taltalio.jyt.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏样式
 */
public class SystemBarHelper {

    /**
     * 状态栏文字和图标改为深色（浅色状态栏背景用）
     */
    public static void setStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            // ORs the flag into the existing system UI flags, so flags already set stay set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
