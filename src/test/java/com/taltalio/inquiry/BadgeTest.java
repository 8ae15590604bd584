/*
 * Starts the badge service twice, with counts 3 and then 5, and checks that the notification
 * manager holds a single notification whose text carries the later count.
 */
package com.taltalio.inquiry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.taltalio.inquiry.service.BadgeIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The unread badge: each count replaces the previous unread notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BadgeTest {

    @Test
    public void latestCountReplacesTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        BadgeIntentService service = Robolectric.buildService(BadgeIntentService.class).create().get();
        // Each call gets its own start id (1, then 2), so the second call is a new start with
        // count 5 rather than a repeat of the first.
        service.onStartCommand(new Intent(app, BadgeIntentService.class).putExtra("badgeCount", 3), 0, 1);
        service.onStartCommand(new Intent(app, BadgeIntentService.class).putExtra("badgeCount", 5), 0, 2);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A size of 1 means the second post replaced the first rather than adding one beside it.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您有5条消息未读", shadowOf(notification).getContentText().toString());
    }
}
