/*
 * Stand-in for the NetEase IM SDK's StatusBarNotificationConfig
 * (com.netease.nimlib.sdk.StatusBarNotificationConfig): how incoming-message notifications look and
 * which screen a tap opens. The stand-in keeps it; no push arrives, so nothing is shown.
 */
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {

    public boolean ring = true;

    public boolean vibrate = true;

    public boolean showBadge = true;

    public boolean titleOnlyShowAppName = false;

    /**
     * Activity that a notification tap opens, with the messages under
     * "com.netease.nim.EXTRA.NOTIFY_CONTENT".
     */
    public Class<? extends Activity> notificationEntrance;
}
