/*
 * Shows a custom toast: centred white text on a rounded background whose colour marks the kind of
 * message. Every public method funnels into the private show. show builds the view on the main
 * thread and remembers the last toast in sToast, so the next message cancels it first.
 */
package com.lorvivan.ehui.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts on the application context, from any thread. Warnings (errors, refused input) and hints
 * (plain information) look different; a new message replaces the one on screen.
 */
public class ToastUtils {

    private static final int COLOR_WARN = Color.parseColor("#E6E0534A");
    private static final int COLOR_HINT = Color.parseColor("#CC333333");

    /**
     * Bound to the main looper so that calls from background threads post their toast to the UI
     * thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The last toast shown. It is read and written only inside task, which always runs on the main
     * thread, so it needs no locking.
     */
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showWarn(String msg) {
        show(msg, COLOR_WARN, Toast.LENGTH_SHORT);
    }

    public static void showHint(String msg) {
        show(msg, COLOR_HINT, Toast.LENGTH_SHORT);
    }

    public static void showHint(int msgRes) {
        showHint(Utils.getApp().getString(msgRes));
    }

    public static void showHintLong(String msg) {
        show(msg, COLOR_HINT, Toast.LENGTH_LONG);
    }

    public static void show(String msg) {
        show(msg, COLOR_HINT, Toast.LENGTH_SHORT);
    }

    private static void show(final String msg, final int bgColor, final int duration) {
        // A null or empty message shows nothing and posts nothing.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast makes the new message replace it at once instead
                // of queuing behind it.
                if (sToast != null) {
                    sToast.cancel();
                }
                TextView view = new TextView(Utils.getApp());
                view.setText(msg);
                view.setTextColor(Color.WHITE);
                view.setTextSize(15);
                view.setGravity(Gravity.CENTER);
                int padH = SizeUtils.dp2px(16);
                int padV = SizeUtils.dp2px(9);
                view.setPadding(padH, padV, padH, padV);
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(bgColor);
                bg.setCornerRadius(SizeUtils.dp2px(6));
                view.setBackground(bg);
                Toast toast = new Toast(Utils.getApp());
                toast.setView(view);
                toast.setDuration(duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                sToast = toast;
            }
        };
        // On the main thread the task runs immediately. From any other thread it is posted, so the
        // view is always created on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }
}
