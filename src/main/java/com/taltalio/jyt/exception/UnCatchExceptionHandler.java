/*
 * Restarts the app after a crash. init stores the Application, wraps the main looper so exceptions
 * thrown there are caught, and registers this object as the default handler for all other threads.
 * Both paths call restart, which schedules the launch activity one second ahead through
 * AlarmManager and then kills the current process. init must run before any crash, because restart
 * reads the stored Application.
 */
package com.taltalio.jyt.exception;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.YHToastUtils;
import com.taltalio.jyt.BuildConfig;

public class UnCatchExceptionHandler implements Thread.UncaughtExceptionHandler {

    private UnCatchExceptionHandler() {
    }

    private static class Singleton {
        private static UnCatchExceptionHandler instance = new UnCatchExceptionHandler();
    }

    public static UnCatchExceptionHandler getInstance() {
        return Singleton.instance;
    }

    private Application mApplicatio;

    public void init(Application application) {
        this.mApplicatio = application;
        // The posted task re-enters Looper.loop inside try/catch, so an Exception on the main
        // thread is caught here and the loop resumes until restart kills the process; only
        // Exception is caught, so other Throwables propagate out.
        new Handler(Looper.getMainLooper()).post(() -> {
            while (true) {
                try {
                    Looper.loop();
                } catch (Exception e) {
                    if (BuildConfig.DEBUG) {
                        e.printStackTrace();
                    }
                    restart();
                }
            }
        });
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (BuildConfig.DEBUG) {
            e.printStackTrace();
        }
        restart();
    }

    private void restart() {
        YHToastUtils.showShort("程序发生异常，即将重启");
        Intent intent = mApplicatio.getPackageManager().getLaunchIntentForPackage(mApplicatio.getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(mApplicatio, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) mApplicatio.getSystemService(Context.ALARM_SERVICE);
        // RTC at currentTimeMillis plus 1000 fires the launch intent one second after the
        // killProcess call on the next line ends this process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
