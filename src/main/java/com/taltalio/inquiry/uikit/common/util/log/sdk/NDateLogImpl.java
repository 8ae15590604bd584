/*
 * Appends log messages to a file whose path is rebuilt from a stored directory and name prefix
 * before every write, so each message goes to whatever file name LogFormat.getLogFileName returns
 * at that moment.
 */
package com.taltalio.inquiry.uikit.common.util.log.sdk;

import com.taltalio.inquiry.uikit.common.util.log.sdk.util.FileUtils;

import java.io.File;

public class NDateLogImpl extends NLogImpl {

    private String logDir;
    private String logNamePrefix;

    @Override
    public void init(String logDir, String logName, int saveDays, int logMaxSize, int logBaseSize, boolean onlyLocal, LogBase.LogInterceptor interceptor) {
        // The raw directory and prefix are kept because writeLog needs them to recompute the path
        // on every call.
        this.logDir = logDir;
        this.logNamePrefix = logName;
        // The base class is given the computed file name, not the raw prefix.
        logName = LogFormat.getLogFileName(logName);
        super.init(logDir, logName, saveDays, logMaxSize, logBaseSize, onlyLocal, interceptor);
    }

    @Override
    void writeLog(String msg) {
        logPath = logDir + File.separator + LogFormat.getLogFileName(logNamePrefix);
        FileUtils.appendFile(msg, logPath);
    }
}
