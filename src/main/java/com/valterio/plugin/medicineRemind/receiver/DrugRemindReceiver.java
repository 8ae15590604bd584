package com.valterio.plugin.medicineRemind.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.valterio.plugin.medicineRemind.R;
import com.valterio.plugin.medicineRemind.activity.PushPlanInfoActivity;
import com.valterio.plugin.medicineRemind.utils.DrugRemindAlarm;
import com.valterio.plugin.medicineRemind.utils.StringExtUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 服药闹钟到点：在计划的服药周期内发出用药提醒通知，点开为推送的用药计划页；周期已过则不再提醒。
 */
public class DrugRemindReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "medicine_remind";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isPlanOver(intent.getStringExtra(DrugRemindAlarm.EXTRA_START_DATE),
                intent.getIntExtra(DrugRemindAlarm.EXTRA_CYCLES, 0))) {
            return;
        }
        String planName = intent.getStringExtra(DrugRemindAlarm.EXTRA_PLAN_NAME);
        String time = intent.getStringExtra(DrugRemindAlarm.EXTRA_TIME);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.medicine_remind_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(context, PushPlanInfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.medicine_remind_bottle)
                .setContentTitle(context.getString(R.string.medicine_remind_title))
                .setContentText(context.getString(R.string.medicine_remind_content, planName,
                        time == null ? "" : StringExtUtils.timeFormat(time)))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify((planName + time).hashCode(), builder.build());
    }

    /**
     * 周期 cycles 天（0 为长期）从 startDate（yyyyMMdd）起算，今天已在周期之后
     */
    private static boolean isPlanOver(String startDate, int cycles) {
        if (cycles <= 0 || startDate == null) {
            return false;
        }
        try {
            Date start = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(startDate.replace("-", ""));
            Calendar end = Calendar.getInstance();
            end.setTime(start);
            end.add(Calendar.DAY_OF_MONTH, cycles);
            return !Calendar.getInstance().before(end);
        } catch (ParseException e) {
            return false;
        }
    }
}
