/*
 * Shows text toasts in two styles, a red warning and a blue hint, from any thread. Every overload
 * resolves or formats its text and hands it to one of the two three-argument methods, which post
 * the work to the main looper. Both styles share one static Toast and TextView. The first call
 * builds them with its own duration, and later calls only swap the text and colours. So a later
 * duration has no effect, and a toast already on screen is updated in place.
 */
package com.lanrifen.ecpaysdk.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrifen.ecpaysdk.R;

/**
 * 顯示各种程式提示
 */
public class ToastUtils {
	/**
	 * Bound to the main looper, so toasts are built and shown on the UI thread whatever thread
	 * calls in.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Created by whichever of showWarn or showHint runs first, then reused by both; it is never
	 * reset to null.
	 */
	private static Toast mToast;
	private static TextView mToastView;

	private ToastUtils() {
		// Blocks instantiation, even through reflection, since the class has only static members.
		throw new AssertionError();
	}

	public static final int NORMAL = 0;
	public static final int ERROR = 1;
	public static final int TIP = 2;
	public static final int DATA = 3;
	public static final int WARN = 4;

	public static void showWarn(final Context context, int resId) {
		showWarn(context, context.getResources().getText(resId), Toast.LENGTH_LONG);
	}

	public static void showWarn(final Context context, String string) {
		showWarn(context, string, Toast.LENGTH_LONG);
	}

	public static void showWarn(final Context context, int resId, int duration) {
		showWarn(context, context.getResources().getText(resId), duration);
	}

	public static void showWarn(final Context context, final CharSequence text) {
		showWarn(context, text, Toast.LENGTH_LONG);
	}

	public static void showWarn(final Context context, final CharSequence text, final int duration) {
		if (context == null)
			return;

		handler.post(new Runnable() {
			public void run() {
				// On the reuse path only the text changes, and this call's duration is ignored
				// because the existing Toast keeps the one from its first creation.
				if (mToast != null && mToastView != null) {
					mToastView.setText(text);
				} else {
					// The application context keeps the shared static views from holding on to an
					// Activity.
					mToast = Toast.makeText(context.getApplicationContext(), text, duration);
					mToastView = new TextView(context.getApplicationContext());

					// Padding is in pixels and the text size is in sp.
					mToastView.setPadding(36, 16, 36, 16);
					mToastView.setText(text);
					mToastView.setTextSize(15);
					mToastView.setGravity(Gravity.CENTER);
					mToast.setView(mToastView);
				}
				// Colours are reapplied on every call because a hint may have last styled the
				// shared view blue.
				mToastView.setBackgroundResource(R.drawable.onepay_toast_bg_red);
				mToastView.setTextColor(context.getResources().getColor(R.color.onepay_theme_red));
				mToast.show();
			}
		});
	}

	/**
	 * Formats with String.format: for example, resource text "Paid %d" with args 5 gives "Paid 5".
	 * The warning varargs overloads that take no duration default to LENGTH_SHORT, while the plain
	 * ones use LENGTH_LONG.
	 */
	public static void showWarn(final Context context, int resId, Object... args) {

		String text = String.format(context.getResources().getString(resId), args);
		showWarn(context, text, Toast.LENGTH_SHORT);
	}

	public static void showWarn(final Context context, String string, Object... args) {
		String text = String.format(string, args);
		showWarn(context, text, Toast.LENGTH_SHORT);
	}

	public static void showWarn(final Context context, int resId, int duration, Object... args) {
		String text = String.format(context.getResources().getString(resId), args);
		showWarn(context, text, duration);
	}

	public static void showWarn(final Context context, String string, int duration, Object... args) {
		String text = String.format(string, args);
		showWarn(context, text, duration);
	}

	public static void showHint(final Context context, int resId) {
		showHint(context, context.getResources().getText(resId), Toast.LENGTH_LONG);
	}

	public static void showHint(final Context context, String string) {
		showHint(context, string, Toast.LENGTH_LONG);
	}

	public static void showHint(final Context context, int resId, int duration) {
		showHint(context, context.getResources().getText(resId), duration);
	}

	public static void showHint(final Context context, final CharSequence text) {
		showHint(context, text, Toast.LENGTH_LONG);
	}

	public static void showHint(final Context context, final CharSequence text, final int duration) {
		if (context == null)
			return;

		handler.post(new Runnable() {
			public void run() {
				if (mToast != null && mToastView != null) {
					mToastView.setText(text);
				} else {
					mToast = Toast.makeText(context.getApplicationContext(), text, duration);
					mToastView = new TextView(context.getApplicationContext());

					mToastView.setPadding(36, 16, 36, 16);
					mToastView.setText(text);
					mToastView.setTextSize(15);
					mToastView.setGravity(Gravity.CENTER);
					mToast.setView(mToastView);
				}
				// Blue hint styling, overwriting any red left by a previous warning.
				mToastView.setBackgroundResource(R.drawable.onepay_toast_bg_blue);
				mToastView.setTextColor(context.getResources().getColor(R.color.lanrifen_theme));
				mToast.show();
			}
		});
	}

	/**
	 * Unlike the warning varargs overloads, the hint varargs overloads default to LENGTH_LONG.
	 */
	public static void showHint(final Context context, int resId, Object... args) {
		String text = String.format(context.getResources().getString(resId), args);
		showHint(context, text, Toast.LENGTH_LONG);
	}

	public static void showHint(final Context context, String string, Object... args) {
		String text = String.format(string, args);
		showHint(context, text, Toast.LENGTH_LONG);
	}

	public static void showHint(final Context context, int resId, int duration, Object... args) {
		String text = String.format(context.getResources().getString(resId), args);
		showHint(context, text, duration);
	}

	public static void showHint(final Context context, String string, int duration, Object... args) {
		String text = String.format(string, args);
		showHint(context, text, duration);
	}

}
