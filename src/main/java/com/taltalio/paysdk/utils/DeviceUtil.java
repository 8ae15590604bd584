package com.taltalio.paysdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this device.
 */
public class DeviceUtil {

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isInstalledApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
