/*
 * Runs a repeating check that exits the app through AppManager when the app is flagged debuggable,
 * a debugger is connected, or the process status file shows a tracer. The check runs as soon as
 * start is called and every 3000 ms after that. One instance is shared through a lazy holder
 * class, and start skips scheduling in DEBUG builds.
 */
package com.taltalio.jyt.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.taltalio.jyt.BuildConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 反调试 检测
 */

public class TracedCheckUtil extends TimerTask {

    private Timer mTimer = new Timer();
    private Application application;

    private TracedCheckUtil() {
    }

    public static TracedCheckUtil getInstance() {
        return Singleton.instance;
    }

    @Override
    public void run() {
        if (isDebuggable() || Debug.isDebuggerConnected() || isUnderTraced()) {
            AppManager.AppExit();
        }
    }

    public void start(Application app) {
        // Set before scheduling, since run reads it through isDebuggable.
        application = app;

        if (BuildConfig.DEBUG) {
            return;
        }
        if (null != mTimer) {
            // A TimerTask can be scheduled only once, so a second start call throws
            // IllegalStateException.
            mTimer.schedule(this, 0, 3000);
        }
    }

    /**
     * 是否是调试版本
     */
    private boolean isDebuggable() {
        boolean debuggable = (0 != (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        return debuggable;
    }

    /**
     * 是否正在被调试
     */
    private boolean isUnderTraced() {
        BufferedReader b = null;
        String processStatusFilePath = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File procInfoFile = new File(processStatusFilePath);

        try {
            b = new BufferedReader(new FileReader(procInfoFile));

            String readLine;
            while ((readLine = b.readLine()) != null) {
                // A line such as "TracerPid: 1234" splits on the colon into two parts, and the
                // trimmed 1234 is nonzero, so a tracer is attached; a value of 0 means none.
                if (readLine.contains("TracerPid")) {
                    String[] arrays = readLine.split(":");
                    if (arrays.length != 2) {
                        continue;
                    }
                    int tracerPid = Integer.parseInt(arrays[1].trim());
                    if (tracerPid != 0) {
                        return true;
                    }
                }
            }
            b.close();
        } catch (Exception e) {
            return false;
        } finally {
            if (b != null) {
                try {
                    b.close();
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    private static class Singleton {
        private static TracedCheckUtil instance = new TracedCheckUtil();
    }

}
