/*
 * Shows short or long toasts through the application context, and does nothing when the given
 * context is null.
 */
package com.taltalio.inquiry.uikit.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the chat UI.
 */
public class ToastHelper {

    public static void showToast(Context context, String text) {
        if (context != null) {
            // The application context keeps the toast from holding on to the calling activity.
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int textId) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), textId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastLong(Context context, String text) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
        }
    }
}
