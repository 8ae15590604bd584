/*
 * Runtime exception that also reports itself to Umeng analytics whenever its stack trace is
 * printed.
 */
package com.taltalio.jyt.exception;

import com.umeng.analytics.MobclickAgent;
import com.lorvivan.ehui.utils.Utils;

public class BaseException extends RuntimeException {

    @Override
    public void printStackTrace() {
        super.printStackTrace();
        MobclickAgent.reportError(Utils.getApp(), this);
    }
}
