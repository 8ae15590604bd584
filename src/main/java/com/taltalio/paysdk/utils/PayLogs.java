package com.taltalio.paysdk.utils;

import android.util.Log;

/**
 * Debug log of the pay SDK (tag "PaySdk").
 */
public class PayLogs {

    private static final String TAG = "PaySdk";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
