package com.taltalio.inquiry.uikit.common.util.log.sdk;

import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A log that writes lines to a file (subclasses say how) as well as to logcat. The file is kept
 * between baseLength and maxLength bytes by the subclass's open.
 */
public abstract class LogBase {

    protected String logPath;
    protected int maxLength;
    protected int baseLength;
    private LogInterceptor interceptor;

    /**
     * @param logDir      folder of the log file
     * @param logName     file name
     * @param saveDays    days a dated log is kept
     * @param logMaxSize  size in bytes that makes the file shrink
     * @param logBaseSize size in bytes the file shrinks to
     * @param onlyLocal   whether the log stays on the device
     * @param interceptor decides which lines are written (null for all)
     */
    public void init(String logDir, String logName, int saveDays, int logMaxSize, int logBaseSize, boolean onlyLocal,
                     LogInterceptor interceptor) {
        this.logPath = logDir + File.separator + logName;
        this.maxLength = logMaxSize;
        this.baseLength = logBaseSize;
        this.interceptor = interceptor;
        open(onlyLocal);
    }

    abstract void open(boolean onlyLocal);

    abstract void writeLog(String msg);

    abstract void forceFlush();

    abstract void close();

    public void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private void log(int priority, String tag, String msg) {
        if (interceptor != null && !interceptor.checkValidBeforeWrite(priority)) {
            return;
        }
        Log.println(priority, tag, msg == null ? "null" : msg);
        if (logPath != null) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
            writeLog(time + " " + tag + ": " + msg + "\n");
        }
    }

    /**
     * Decides whether a line of the given log priority is written.
     */
    public interface LogInterceptor {
        boolean checkValidBeforeWrite(int level);
    }
}
