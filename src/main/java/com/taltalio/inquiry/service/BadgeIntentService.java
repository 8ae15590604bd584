package com.taltalio.inquiry.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;

import com.taltalio.inquiry.R;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends Service {

    private NotificationManager mNotificationManager;
    private int notificationId = 0;


    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int badgeCount = intent.getIntExtra("badgeCount", 0);
            // The previous notification is cancelled before the id is bumped, so only one
            // unread-count notification is shown at a time. The first call cancels id 0, which was
            // never posted.
            mNotificationManager.cancel(notificationId); //取消上一条的通知
            notificationId++;
            PackageManager packageManager = getPackageManager();
            Intent pendingIntent = packageManager.getLaunchIntentForPackage(getPackageName());
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                    pendingIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            Notification.Builder  builder = new Notification.Builder(getApplicationContext())
                    .setContentTitle("未读消息提醒")
                    .setContentText("您有" + badgeCount + "条消息未读")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(contentIntent);
            // From API 26 a notification needs a channel, so one keyed by the package name is
            // created first. Creating it again on later calls is allowed.
            if (Build.VERSION.SDK_INT >= 26) {
                setupNotificationChannel();
                builder.setChannelId(getPackageName());
            }
            Notification notification = builder.build();
            // The count is attached to the notification before it is posted, so the badge and the
            // notification match.
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
            mNotificationManager.notify(notificationId, notification);    }
        // If the process is killed, the last intent is redelivered and the count reapplied. A null
        // intent posts nothing.
        return START_REDELIVER_INTENT;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupNotificationChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(
                getPackageName(), "未读消息通知", NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(notificationChannel);
    }

}
