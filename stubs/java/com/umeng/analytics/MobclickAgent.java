// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): no statistics service can be reached, so page
// visits, events and errors are written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String viewName) {
        Log.d(TAG, "onPageStart " + viewName);
    }

    public static void onPageEnd(String viewName) {
        Log.d(TAG, "onPageEnd " + viewName);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }

    public static void reportError(Context context, Throwable error) {
        Log.w(TAG, "reportError", error);
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "onKillProcess");
    }
}
