/*
 * Routes the SDK's log output through Android's Log, but only while the InquirySDK debug flag is
 * on. Each level method reads the flag on every call and passes show a level code from 0 to 4,
 * using the tag "Inquiry" when none is given. show trims the message and writes it in chunks of at
 * most 3000 characters. The one-argument show skips the debug check and always logs at info level.
 */
package com.taltalio.inquiry.utils;

import android.util.Log;

import com.taltalio.inquiry.outer.InquirySDK;

/**
 * @Description
 * <p>
 * 与sdk相关的日志信息统一输出
 */
public class InquiryLogs {
    /**
     * Default tag for the single-argument level methods and for show(String).
     */
    private static final String TAG = "Inquiry";

    public static void v(String tag, String msg) {
        if (InquirySDK.getInstance().getDebug()) {
            show(0, tag, msg);
        }
    }

    public static void v(String msg) {
        if (InquirySDK.getInstance().getDebug()) {
            show(0, TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (InquirySDK.getInstance().getDebug()) {
            show(1, tag, msg);
        }
    }

    public static void d(String msg) {
        if (InquirySDK.getInstance().getDebug()) {
            show(1, TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (InquirySDK.getInstance().getDebug()) {
            show(2, tag, msg);
        }
    }

    public static void i(String msg) {
        if (InquirySDK.getInstance().getDebug()) {
            show(2, TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (InquirySDK.getInstance().getDebug()) {
            show(3, tag, msg);
        }
    }

    public static void w(String msg) {
        if (InquirySDK.getInstance().getDebug()) {
            show(3, TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (InquirySDK.getInstance().getDebug()) {
            show(4, tag, msg);
        }
    }

    public static void e(String msg) {
        if (InquirySDK.getInstance().getDebug()) {
            show(4, TAG, msg);
        }
    }


    public static void show(String msg) {

        // p is the start of the current chunk and l is the chunk length.
        int p = 0;
        int l = 3000;

        // A message made only of whitespace becomes empty here, so nothing is logged; a null
        // message throws.
        msg = msg.trim();

        //无需换行
        while (p < msg.length()) {

            String substring;

            // For a 7000-character message the chunks are 0–3000, 3000–6000 and 6000–7000, the
            // last one taken by this branch.
            if (msg.length() <= p + l) {
                substring = msg.substring(p);

            } else {
                substring = msg.substring(p, p + l);
            }
            p += l;

            //统一用info的形式输出
            Log.i(TAG,  substring.trim());
        }


    }

    /**
     * 按3000字符分段输出
     * @param position 0 verbose, 1 debug, 2 info, 3 warn, 4 error，其它值不输出
     */
    public static void show(int position, String tag, String msg) {


        int p = 0;
        int l = 3000;

        msg = msg.trim();


        //无需换行
        while (p < msg.length()) {

            String substring;

            if (msg.length() <= p + l) {
                substring = msg.substring(p);
            } else if (p + l > msg.length()) {
                substring = msg.substring(p, msg.length());
            } else {
                substring = msg.substring(p, p + l);
            }
            p += l;

            // For a position outside 0–4 the loop still walks every chunk but logs none of them.
            switch (position) {
                case 0:
                    Log.v(tag, substring.trim());
                    break;
                case 1:
                    Log.d(tag, substring.trim());
                    break;
                case 2:
                    Log.i(tag, substring.trim());
                    break;
                case 3:
                    Log.w(tag, substring.trim());
                    break;
                case 4:
                    Log.e(tag, substring.trim());
                    break;
                default:
                    break;
            }
        }
    }
}
