/*
 * Keeps a single lazily created instance, built with double-checked locking on a volatile field,
 * and answers whether the device has a connected active network.
 */
package com.kaozhibao.mylibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvivan.ehui.utils.Utils;

/**
 * 网络状态
 */
public class NetWorkUtils {

    private static volatile NetWorkUtils instance;

    public static NetWorkUtils getInstance() {
        if (instance == null) {
            synchronized (NetWorkUtils.class) {
                if (instance == null) {
                    instance = new NetWorkUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 当前是否有可用的网络连接
     */
    public boolean isNetworkConnected() {
        // Returns false rather than failing when the app context or the connectivity service is
        // unavailable, and when no network is active.
        Context context = Utils.getApp();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
