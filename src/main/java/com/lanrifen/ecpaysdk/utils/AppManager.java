package com.lanrifen.ecpaysdk.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's open screens, so that a finished payment can close them all at once.
 */
public class AppManager {

    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    public static synchronized void addActivity(Activity activity) {
        ACTIVITIES.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every SDK screen still open, which returns the user to the screen that opened the
     * SDK.
     */
    public static synchronized void killAllActivity() {
        for (WeakReference<Activity> ref : ACTIVITIES) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        ACTIVITIES.clear();
    }
}
