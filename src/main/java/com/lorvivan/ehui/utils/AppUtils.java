package com.lorvivan.ehui.utils;

import android.content.pm.PackageManager;

/**
 * Facts about the device and the other apps on it.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * Whether the app with this package name is installed (e.g. a payment app).
     */
    public static boolean isInstalledApp(String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
