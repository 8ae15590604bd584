/*
 * Keeps one process-wide activity count, created lazily by the nested holder class on the first
 * getInstance call. isForeground is true while the count is above zero, so every addActivityCount
 * must be paired with a reduceActivityCount.
 */
package com.taltalio.jyt.utils;

public class ActivityCountManager {

    private int activityCount = 0;

    public static ActivityCountManager getInstance() {
        return Holder.sActivityManager;
    }

    public ActivityCountManager() {

    }

    public void addActivityCount() {
        activityCount++;
    }

    public void reduceActivityCount() {
        activityCount--;
    }

    public boolean isForeground() {
        return activityCount > 0;
    }

    private static class Holder {
        private static ActivityCountManager sActivityManager = new ActivityCountManager();
    }
}
