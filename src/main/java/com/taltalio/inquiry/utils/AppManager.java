package com.taltalio.inquiry.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The inquiry screens that are open, so that all of them can be closed at once.
 */
public class AppManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        synchronized (activities) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        synchronized (activities) {
            activities.remove(activity);
        }
    }

    /**
     * Finishes every registered screen that is still open and forgets them all.
     */
    public static void killAllActivity() {
        List<Activity> open;
        synchronized (activities) {
            open = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
