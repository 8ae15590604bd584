/*
 * Answers questions about the device and this installation: whether a package is installed,
 * network state, version code and name, which app started an activity, and a random per-install id
 * kept in SharedPreferences. The version lookups share getPackageInfo, which turns a failed lookup
 * into null so they fall back to 0 or "".
 */
package com.taltalio.jyt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import java.util.UUID;

/**
 * 设备与安装信息
 */
public class DeviceUtil {

    public static boolean isInstalledApp(Context context, String packageName) {
        try {
            // Only the exception signals absence; flag 0 asks for no extra package data. On
            // Android 11 and later, package visibility rules can hide apps the manifest doesn't
            // declare, so they read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * 当前应用版本号，读取失败为0
     */
    public static int getCurVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getCurVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Package of the app that started the activity (its referrer), or "" when unknown.
     */
    public static String checkReferrer(Activity activity) {
        // The calling package is only set when the activity was started for a result; otherwise
        // the referrer is tried, which exists from API 22.
        if (activity.getCallingPackage() != null) {
            return activity.getCallingPackage();
        }
        if (Build.VERSION.SDK_INT >= 22) {
            Uri referrer = activity.getReferrer();
            if (referrer != null && referrer.getHost() != null) {
                return referrer.getHost();
            }
        }
        return "";
    }

    /**
     * 设备标识：首次调用时生成并保存，之后不变
     */
    public static String getUUid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        String uuid = sp.getString("device_uuid", "");
        // The first call stores a random id of 32 hex characters (a UUID without dashes); later
        // calls read it back, so it lasts until the app's data is cleared or the app is
        // reinstalled.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_uuid", uuid).apply();
        }
        return uuid;
    }
}
