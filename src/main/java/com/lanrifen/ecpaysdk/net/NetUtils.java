/*
 * Reports whether the device has a connected network by asking the system connectivity service
 * about its active network.
 */
package com.lanrifen.ecpaysdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtils {

    /**
     * Whether the device has a connected network.
     */
    public static boolean isConn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network also counts as not connected.
        return info != null && info.isConnected();
    }
}
