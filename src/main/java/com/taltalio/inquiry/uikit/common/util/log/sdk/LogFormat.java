package com.taltalio.inquiry.uikit.common.util.log.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names of dated log files: the prefix followed by today's date, e.g. "nim_20240301.log".
 */
public class LogFormat {

    public static String getLogFileName(String prefix) {
        return prefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + ".log";
    }
}
