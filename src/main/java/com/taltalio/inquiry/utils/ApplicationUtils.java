package com.taltalio.inquiry.utils;

import android.app.Application;
import android.content.Context;

/**
 * The application the inquiry module was set up with (InquirySDK.init).
 */
public class ApplicationUtils {

    private static Application application;

    public static void init(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static Application getApplication() {
        return application;
    }
}
