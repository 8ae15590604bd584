package com.valterio.plugin.medicineRemind.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;
import com.valterio.plugin.medicineRemind.receiver.DrugRemindReceiver;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 用药计划的本机闹钟：计划开启提醒（ringFlag 为 "1"）时，为其药品的每个服药时间点设一个每天重复的闹钟，
 * 到点由 DrugRemindReceiver 发出通知；关闭提醒或删除计划时取消。
 */
public class DrugRemindAlarm {

    public static final String EXTRA_PLAN_ID = "planId";
    public static final String EXTRA_PLAN_NAME = "planName";
    public static final String EXTRA_TIME = "time";
    public static final String EXTRA_START_DATE = "startDate";
    public static final String EXTRA_CYCLES = "cycles";

    private DrugRemindAlarm() {
    }

    /**
     * 按计划当前的提醒开关设置或取消闹钟
     */
    public static void update(Context context, DrugDetailEntity.PlanDetailGroup group) {
        if ("1".equals(group.getRingFlag())) {
            schedule(context, group);
        } else {
            cancel(context, group);
        }
    }

    public static void schedule(Context context, DrugDetailEntity.PlanDetailGroup group) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (String time : times(group)) {
            PendingIntent operation = pendingIntent(context, group, time);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextTrigger(time), AlarmManager.INTERVAL_DAY, operation);
        }
    }

    public static void cancel(Context context, DrugDetailEntity.PlanDetailGroup group) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (String time : times(group)) {
            PendingIntent operation = pendingIntent(context, group, time);
            alarmManager.cancel(operation);
            operation.cancel();
        }
    }

    /**
     * 计划下各药品的服药时间点（HHmm），去重
     */
    private static Set<String> times(DrugDetailEntity.PlanDetailGroup group) {
        Set<String> times = new LinkedHashSet<>();
        if (group.getChilds() == null) {
            return times;
        }
        for (DrugDetailEntity.PlanDetailChild child : group.getChilds()) {
            if (child.getTimetables() == null) {
                continue;
            }
            for (DrugDetailEntity.TimeTable timeTable : child.getTimetables()) {
                if (timeTable.getTime() != null && timeTable.getTime().length() >= 4) {
                    times.add(timeTable.getTime());
                }
            }
        }
        return times;
    }

    private static PendingIntent pendingIntent(Context context, DrugDetailEntity.PlanDetailGroup group, String time) {
        Intent intent = new Intent(context, DrugRemindReceiver.class);
        intent.putExtra(EXTRA_PLAN_ID, group.getId());
        intent.putExtra(EXTRA_PLAN_NAME, group.getName());
        intent.putExtra(EXTRA_TIME, time);
        intent.putExtra(EXTRA_START_DATE, group.getStartDate());
        intent.putExtra(EXTRA_CYCLES, group.getCycles());
        int requestCode = (group.getId() + "#" + time).hashCode();
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 下一次到达 HHmm 的时刻（今天已过则为明天）
     */
    static long nextTrigger(String time) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time.substring(time.length() - 2)));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }
}
