/*
 * Android log helpers that send every call through a chunking writer. The one-argument variants
 * use the fixed tag "debug" and the two-argument ones a caller-given tag. Each variant maps to a
 * numeric level, and show(int, String, String) turns that level into the matching android.util.Log
 * call. Messages are trimmed and split into 3000-character pieces, and each piece is logged
 * separately and trimmed again.
 */
package com.taltalio.jyt.utils;

import android.util.Log;

public class Logs {

    /**
     * Tag for the one-argument overloads and for show(String).
     */
    private static final String TAG = "debug";

    public static final String TAG_NET_RESULT = "netResult";

    public static void v(String tag, String msg) {
        show(0, tag, msg);
    }

    public static void v(String msg) {
        show(0, TAG, msg);
    }

    public static void d(String tag, String msg) {
        show(1, tag, msg);
    }

    public static void d(String msg) {
        show(1, TAG, msg);
    }

    public static void i(String tag, String msg) {
        show(2, tag, msg);
    }

    public static void i(String msg) {
        show(2, TAG, msg);
    }

    public static void w(String tag, String msg) {
        show(3, tag, msg);
    }

    public static void w(String msg) {
        show(3, TAG, msg);
    }

    public static void e(String tag, String msg) {
        show(4, tag, msg);
    }

    public static void e(String msg) {
        show(4, TAG, msg);
    }


    /**
     * Logs at info level under the "debug" tag, using the same 3000-character pieces. A null msg
     * throws NullPointerException at trim(), and a message that is empty after trimming logs
     * nothing.
     */
    public static void show(String msg) {

        int maxLength = 3000;
        int p = 0;

        msg = msg.trim();
        while (p < msg.length()) {

            // The end index is clamped to the length, so a 7000-character message is logged as
            // pieces 0–3000, 3000–6000 and 6000–7000.
            int index = (msg.length() <= p + maxLength) ? msg.length() : p + maxLength;
            String s1 = msg.substring(p, index);
            p += maxLength;

            Log.i(TAG, s1.trim());
        }
    }

    /**
     * Logs the message in chunks of at most 3000 characters.
     * level: 0 verbose, 1 debug, 2 info, 3 warn, 4 error; other values log nothing.
     */
    public static void show(int level, String tag, String msg) {

        int maxLength = 3000;
        int p = 0;

        msg = msg.trim();
        while (p < msg.length()) {
            String s1;
            // The last piece runs through to the end of the string; every earlier piece is cut at
            // exactly p + 3000.
            if (msg.length() <= p + maxLength) {
                s1 = msg.substring(p);
            } else if (p + maxLength > msg.length()) {
                s1 = msg.substring(p, msg.length());
            } else {
                s1 = msg.substring(p, p + maxLength);
            }
            p += maxLength;

            switch (level) {
                case 0:
                    Log.v(tag, s1.trim());

                    break;
                case 1:
                    Log.d(tag, s1.trim());

                    break;
                case 2:
                    Log.i(tag, s1.trim());

                    break;
                case 3:
                    Log.w(tag, s1.trim());

                    break;
                case 4:
                    Log.e(tag, s1.trim());

                    break;
            }
        }

    }

}
