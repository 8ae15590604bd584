/*
 * Dialog whose show() does nothing when the Activity behind it is finishing, so no window is added
 * to a screen that is closing.
 */
package com.taltalio.inquiry.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Dialog of the inquiry screens: it is not shown over a screen that is already closing.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        Activity activity = activityOf(getContext());
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * Walks the wrapper chain down to the Activity, so a ContextThemeWrapper around an Activity
     * yields that Activity. An application context ends the loop with null, and show() then goes
     * ahead.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
