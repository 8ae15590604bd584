/*
 * Implements the LogBase hooks with a plain file: open can shrink the existing file to the base's
 * size limits, writeLog appends to logPath, and forceFlush and close are left empty.
 */
package com.taltalio.inquiry.uikit.common.util.log.sdk;

import com.taltalio.inquiry.uikit.common.util.log.sdk.util.FileUtils;

/**
 * 新日志系统基于文件的实现
 */

public class NLogImpl extends LogBase {

    private static final String TAG="Log";

    @Override
    void open(boolean onlyLocal) {
        // The file is shrunk only when onlyLocal is true, using the maxLength and baseLength held
        // by the base class.
        if(onlyLocal){
            // 需要时对日志文件进行收缩
            FileUtils.shrink(logPath, maxLength, baseLength);
            i(TAG,"shrink log success");
        }
    }

    @Override
    void writeLog(String msg) {
        FileUtils.appendFile(msg, logPath);
    }

    @Override
    void forceFlush() {
        
    }

    @Override
    void close() {

    }

}
