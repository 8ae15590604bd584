// Stand-in for Tencent X5 WebView (com.tencent.smtt.sdk.CookieSyncManager): android.webkit.CookieManager keeps its
// cookies in step by itself, so creating the sync manager only hands back the one instance.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    private static CookieSyncManager sInstance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CookieSyncManager();
        }
        return sInstance;
    }
}
