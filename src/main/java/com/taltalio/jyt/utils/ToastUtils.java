package com.taltalio.jyt.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalio.jyt.R;

/**
 * The type Toast utils.
 */
public class ToastUtils {
    /**
     * The NORMAL.
     */
    public static final int NORMAL = 0;
    /**
     * The ERROR.
     */
    public static final int ERROR = 1;
    /**
     * The TIP.
     */
    public static final int TIP = 2;
    /**
     * The Data.
     */
    public static final int DATA = 3;
    /**
     * The Warn.
     */
    public static final int WARN = 4;

    /**
     * One Toast and one TextView are shared by every showWarn and showHint call. A new message
     * replaces the text of the current toast instead of stacking a second one.
     */
    private static Toast mToast;
    private static TextView mToastView;
    // toast
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static-only utility. Throwing also stops construction through reflection.
     */
    private ToastUtils() {
        throw new AssertionError();
    }

    /**
     * Show short toast for res id.
     *
     * @param context the context
     * @param resId   the res id
     */
    public static void showWarn(Context context, final int resId) {
        // This overload needs a non-null context, because the resource is read before the null
        // check in the three-argument overload.
        showWarn(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    /**
     * Shows a toast by default length is Toast.LENGTH_SHORT.
     *
     * @param context the context
     * @param text    the text
     */
    public static void showWarn(Context context, String text) {
        showWarn(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a toast for resource id with duration.
     *
     * @param context    the context
     * @param resId      the resource id of string
     * @param duration   how long to display the notification, either <code>Toast.LENGTH_SHORT</code> or * <code>Toast.LENGTH_LONG</code>
     */
    public static void showWarn(Context context, final int resId, int duration) {
        showWarn(context, context.getResources().getText(resId), duration);
    }

    /**
     * Shows a toast.
     *
     * @param context  the context
     * @param text     the text
     */
    public static void showWarn(Context context, CharSequence text) {
        showWarn(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a toast with duration.
     *
     * @param context  the context
     * @param text     the text
     * @param duration how long to display the message, either <code>Toast.LENGTH_SHORT</code> or * <code>Toast.LENGTH_LONG</code>
     */
    public static void showWarn(final Context context, final CharSequence text, final int duration) {
        // A null context is ignored silently.
        if (context == null) return;
        // Posting to the main-looper handler lets any thread call this. The shared view is only
        // ever created and changed on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The first call builds the shared view with the application context of the
                // context it was given. Later calls reuse that view and only swap its text.
                if (mToast == null || mToastView == null) {
                    mToast = Toast.makeText(context.getApplicationContext(), text, duration);
                    mToastView = new TextView(context.getApplicationContext());
                    // Padding is in raw pixels; the text size of 15 is in sp.
                    mToastView.setPadding(36, 16, 36, 16);
                    mToastView.setText(text);
                    mToastView.setTextSize(15);
                    mToastView.setGravity(Gravity.CENTER);
                    mToast.setView(mToastView);
                } else {
                    mToastView.setText(text);
                }
                // Colours are set again on every call because the same view also shows blue hints.
                mToastView.setBackgroundResource(R.drawable.toast_bg_red);
                mToastView.setTextColor(context.getResources().getColor(R.color.theme_red));
                mToast.show();
            }
        });
    }

    /**
     * Show internal.
     *
     * @param context  the context
     * @param format   the format
     * @param args     the args
     */
    public static void showWarn(Context context, final int format, Object... args) {
        // The format comes from resources and is filled in with the default locale on the caller's
        // thread.
        String text = String.format(context.getResources().getString(format), args);
        showWarn(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Show internal.
     *
     * @param context the context
     * @param format  the format
     * @param args    the args
     */
    public static void showWarn(Context context, String format, Object... args) {
        // Overloads without varargs are preferred, so showWarn(ctx, "100%") shows the text
        // unchanged. Adding any extra argument routes it through String.format, where a bare %
        // throws.
        String text = String.format(format, args);
        showWarn(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Show internal.
     *
     * @param context  the context
     * @param format   the format
     * @param duration the duration
     * @param args     the args
     */
    public static void showWarn(Context context, final int format, int duration, Object... args) {
        String text = String.format(context.getResources().getString(format), args);
        showWarn(context, text, duration);
    }

    /**
     * Show internal.
     *
     * @param context  the context
     * @param format   the format
     * @param duration the duration
     * @param args     the args
     */
    public static void showWarn(Context context, String format, int duration, Object... args) {
        String text = String.format(format, args);
        showWarn(context, text, duration);
    }

    /**
     * Show short toast for res id.
     *
     * @param context the context
     * @param resId   the res id
     */
    public static void showHint(Context context, final int resId) {
        showHint(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    /**
     * Shows a toast by default length is Toast.LENGTH_SHORT.
     *
     * @param context the context
     * @param text    the text
     */
    public static void showHint(Context context, String text) {
        showHint(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a toast with length Toast.LENGTH_LONG.
     *
     * @param context the context
     * @param text    the text
     */
    public static void showHintLong(Context context, String text) {
        showHint(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Shows a toast for resource id with duration.
     *
     * @param context    the context
     * @param resId      the resource id of string
     * @param duration   how long to display the notification, either <code>Toast.LENGTH_SHORT</code> or * <code>Toast.LENGTH_LONG</code>
     */
    public static void showHint(Context context, final int resId, int duration) {
        showHint(context, context.getResources().getText(resId), duration);
    }

    /**
     * Shows a toast.
     *
     * @param context  the context
     * @param text     the text
     */
    public static void showHint(Context context, CharSequence text) {
        showHint(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Shows a toast with duration.
     *
     * @param context  the context
     * @param text     the text
     * @param duration how long to display the message, either <code>Toast.LENGTH_SHORT</code> or * <code>Toast.LENGTH_LONG</code>
     */
    public static void showHint(final Context context, final CharSequence text, final int duration) {
        // A null context is ignored silently. The post keeps all view work on the main thread.
        if (context == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Shares the same Toast and view as showWarn, so a hint replaces a visible
                // warning.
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
                // Restyled on every call because the shared view may last have shown a red
                // warning.
                mToastView.setBackgroundResource(R.drawable.toast_bg_blue);
                mToastView.setTextColor(context.getResources().getColor(R.color.theme));
                mToast.show();
            }
        });
    }

    /**
     * Show internal.
     *
     * @param context  the context
     * @param format   the format
     * @param args     the args
     */
    public static void showHint(Context context, final int format, Object... args) {
        String text = String.format(context.getResources().getString(format), args);
        showHint(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Show internal.
     *
     * @param context the context
     * @param format  the format
     * @param args    the args
     */
    public static void showHint(Context context, String format, Object... args) {
        String text = String.format(format, args);
        showHint(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Show internal.
     *
     * @param context  the context
     * @param format   the format
     * @param duration the duration
     * @param args     the args
     */
    public static void showHint(Context context, final int format, int duration, Object... args) {
        String text = String.format(context.getResources().getString(format), args);
        showHint(context, text, duration);
    }

    /**
     * Show internal.
     *
     * @param context  the context
     * @param format   the format
     * @param duration the duration
     * @param args     the args
     */
    public static void showHint(Context context, String format, int duration, Object... args) {
        String text = String.format(format, args);
        showHint(context, text, duration);
    }

}
