package com.taltalio.paysdk.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalio.paysdk.R;

/**
 * Red warnings and blue hints share one Toast and one TextView, so a new message replaces the one
 * showing.
 */
public class ToastUtils {
    public final static int NORMAL = 0, ERROR = 1, TIP = 2, DATA = 3, WARN = 4;
    /**
     * Posting to the main looper lets callers use these from any thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast mToast;
    private static TextView mToastView;

    /**
     * Throwing also blocks creation through reflection.
     */
    private ToastUtils() {
        //不能实例化
        throw new AssertionError();
    }

    /**
     * 显示提示信息Toast（红色）
     *
     * @param context
     * @param id
     */
    public static void showWarn(final Context context, int id) {
        // getText keeps styled text; the formatting overloads use getString because String.format
        // needs a String.
        showWarn(context, context.getResources().getText(id), Toast.LENGTH_SHORT);
    }

    /**
     * 显示提示信息Toast（红色）
     *
     * @param context
     * @param text
     */
    public static void showWarn(final Context context, String text) {
        showWarn(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示提示信息Toast（红色）
     *
     * @param context
     * @param id
     * @param duration
     */
    public static void showWarn(final Context context, int id, int duration) {
        showWarn(context, context.getResources().getText(id), duration);
    }

    /**
     * 显示提示信息Toast（红色）
     *
     * @param context
     * @param text
     */
    public static void showWarn(final Context context, final CharSequence text) {
        showWarn(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示提示信息Toast（红色）
     *
     * @param context
     * @param text
     * @param duration
     */
    public static void showWarn(final Context context, final CharSequence text, final int duration) {
        // A null context drops the message without error.
        if (context == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The Toast is built only on the first call. Later calls just swap the text, so
                // their duration is ignored and the Toast keeps its first application context.
                if (mToast == null || mToastView == null) {
                    mToast = Toast.makeText(context.getApplicationContext(), text, duration);
                    mToastView = new TextView(context.getApplicationContext());
                    // Padding is in pixels; setTextSize(15) is in sp.
                    mToastView.setPadding(36, 16, 36, 16);
                    mToastView.setText(text);
                    mToastView.setTextSize(15);
                    mToastView.setGravity(Gravity.CENTER);
                    mToast.setView(mToastView);
                } else {
                    mToastView.setText(text);
                }
                // Style is reapplied on every call because the shared view may last have shown the
                // other colour.
                mToastView.setBackgroundResource(R.drawable.onepay_toast_bg_red);
                mToastView.setTextColor(context.getResources().getColor(R.color.onepay_theme_red));
                mToast.show();
            }
        });
    }

    /**
     * 显示提示信息Toast（红色）
     *
     * @param context
     * @param id
     * @param arg
     */
    public static void showWarn(final Context context, int id, Object... arg) {
        // A single int after the id binds to the (id, duration) overload, not to this one. So
        // showWarn(ctx, id, 5) sets a duration of 5 and does not format 5.
        showWarn(context, String.format(context.getResources().getString(id), arg), Toast.LENGTH_SHORT);
    }

    /**
     * 显示提示信息Toast（红色）
     *
     * @param context
     * @param text
     * @param arg
     */
    public static void showWarn(final Context context, String text, Object... arg) {
        // Likewise showWarn(ctx, "text", 5) picks the duration overload.
        showWarn(context, String.format(text, arg), Toast.LENGTH_SHORT);
    }

    /**
     * 显示提示信息Toast（红色）
     *
     * @param context
     * @param id
     * @param duration
     * @param arg
     */
    public static void showWarn(final Context context, int id, int duration, Object... arg) {
        showWarn(context, String.format(context.getResources().getString(id), arg), duration);
    }

    /**
     * 显示提示信息Toast（红色）
     *
     * @param context
     * @param text
     * @param duration
     * @param arg
     */
    public static void showWarn(final Context context, String text, int duration, Object... arg) {
        showWarn(context, String.format(text, arg), duration);
    }

    /**
     * 显示普通提示消息（蓝色）
     *
     * @param context
     * @param id
     */
    public static void showHint(final Context context, int id) {
        showHint(context, context.getResources().getText(id), Toast.LENGTH_SHORT);
    }

    /**
     * 显示普通提示消息（蓝色）
     *
     * @param context
     * @param text
     */
    public static void showHint(final Context context, String text) {
        showHint(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示普通提示消息（蓝色）
     *
     * @param context
     * @param id
     * @param duration
     */
    public static void showHint(final Context context, int id, int duration) {
        showHint(context, context.getResources().getText(id), duration);
    }

    /**
     * 显示普通提示消息（蓝色）
     *
     * @param context
     * @param text
     */
    public static void showHint(final Context context, final CharSequence text) {
        showHint(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示普通提示消息（蓝色）
     *
     * @param context
     * @param text
     * @param duration
     */
    public static void showHint(final Context context, final CharSequence text, final int duration) {
        if (context == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mToast == null || mToastView == null) {
                    mToast = Toast.makeText(context.getApplicationContext(), text, duration);
                    mToastView = new TextView(context.getApplicationContext());
                    mToastView.setPadding(36, 16, 36, 16);
                    mToastView.setText(text);
                    mToastView.setTextSize(15);
                    mToastView.setGravity(Gravity.CENTER);
                    mToast.setView(mToastView);
                } else {
                    mToastView.setText(text);
                }
                // Blue style is set every time, since a warning may have left the shared view red.
                mToastView.setBackgroundResource(R.drawable.onepay_toast_bg_blue);
                mToastView.setTextColor(context.getResources().getColor(R.color.onepay_theme));
                mToast.show();
            }
        });
    }

    /**
     * 显示普通提示消息（蓝色）
     *
     * @param context
     * @param id
     * @param args
     */
    public static void showHint(final Context context, int id, Object... args) {
        showHint(context, String.format(context.getResources().getString(id), args), Toast.LENGTH_SHORT);
    }

    /**
     * 显示普通提示消息（蓝色）
     *
     * @param context
     * @param text
     * @param args
     */
    public static void showHint(final Context context, String text, Object... args) {
        showHint(context, String.format(text, args), Toast.LENGTH_SHORT);
    }

    /**
     * 显示普通提示消息（蓝色）
     *
     * @param context
     * @param id
     * @param duration
     * @param args
     */
    public static void showHint(final Context context, int id, int duration, Object... args) {
        showHint(context, String.format(context.getResources().getString(id), args), duration);
    }

    /**
     * 显示普通提示消息（蓝色）
     *
     * @param context
     * @param text
     * @param duration
     * @param args
     */
    public static void showHint(final Context context, String text, int duration, Object... args) {
        showHint(context, String.format(text, args), duration);
    }
}
