/*
 * Shows short styled toast messages from any thread: showWarn draws red text on a red background
 * and showHint draws themed text on a blue-outlined white background. Every overload formats or
 * resolves its text and funnels into one of the two CharSequence-and-duration methods. Those post
 * to the main thread, where a single shared Toast and TextView are created on first use and reused
 * after that. Because the view is shared, each call reapplies its own colours before showing.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalio.inquiry.R;

public class ToastUtils {

	public static final int NORMAL = 0;
	public static final int ERROR = 1;
	public static final int TIP = 2;
	public static final int DATA = 3;
	public static final int WARN = 4;

	/**
	 * Throws so the class cannot be instantiated, not even through reflection.
	 */
	private ToastUtils() {
		throw new AssertionError();
	}

	/**
	 * One toast and one text view are shared by warn and hint, so a new message replaces the text
	 * on screen instead of stacking another toast. Both are built with the application context of
	 * the first call and reused afterwards.
	 */
	private static Toast mToast;
	private static TextView mToastView;

	/**
	 * Bound to the main looper, so every posted runnable runs on the UI thread. That lets callers
	 * on any thread show a toast, and it keeps all reads and writes of mToast and mToastView on
	 * one thread.
	 */
	private final static Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * show warn toast
	 */
	public static void showWarn(final Context context, final int text) {
		showWarn(context, context.getResources().getText(text), Toast.LENGTH_SHORT);
	}

	/**
	 * show warn toast
	 */
	public static void showWarn(final Context context, final String text) {
		showWarn(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * show toast
	 */
	public static void showWarn(final Context context, final int text, final int duration) {
		showWarn(context, context.getResources().getText(text), duration);
	}

	/**
	 * show warn toast
	 */
	public static void showWarn(final Context context, final CharSequence text) {
		showWarn(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * show warn toast
	 */
	public static void showWarn(final Context context, final CharSequence text, final int duration) {
		// A null context is ignored and nothing is shown.
		if (context == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The duration is only applied when the toast is created. Later calls only swap
				// the text, so the first call's duration stays in effect.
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
				// Styling is set on every call because showHint restyles the same view. Without
				// these lines, a warning shown after a hint would keep the hint's colours.
				mToastView.setBackgroundResource(R.drawable.inquiry_toast_bg_red);
				mToastView.setTextColor(context.getResources().getColor(R.color.inquiry_theme_red));
				mToast.show();
			}
		});
	}

	/**
	 * show warn toast
	 */
	public static void showWarn(final Context context, final int text, final Object... args) {
		// The string resource is used as a format pattern. For example, a pattern of "%d left"
		// with an argument of 3 gives "3 left". A pattern that does not match its arguments throws
		// on the caller's thread, before anything is posted.
		showWarn(context, String.format(context.getResources().getString(text), args), Toast.LENGTH_SHORT);
	}

	/**
	 * show warn toast
	 */
	public static void showWarn(final Context context, final String text, final Object... args) {
		showWarn(context, String.format(text, args), Toast.LENGTH_SHORT);
	}

	/**
	 * show warn toast
	 */
	public static void showWarn(final Context context, final int text, final int duration, final Object... args) {
		showWarn(context, String.format(context.getResources().getString(text), args), duration);
	}

	/**
	 * show warn toast
	 */
	public static void showWarn(final Context context, final String text, final int duration, final Object... args) {
		showWarn(context, String.format(text, args), duration);
	}

	/**
	 * show hint toast
	 */
	public static void showHint(final Context context, final int text) {
		showHint(context, context.getResources().getText(text), Toast.LENGTH_SHORT);
	}

	/**
	 * show hint toast
	 */
	public static void showHint(final Context context, final String text) {
		showHint(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * show toast
	 */
	public static void showHint(final Context context, final int text, final int duration) {
		showHint(context, context.getResources().getText(text), duration);
	}

	/**
	 * show hint toast
	 */
	public static void showHint(final Context context, final CharSequence text) {
		showHint(context, text, Toast.LENGTH_SHORT);
	}

	/**
	 * show hint toast
	 */
	public static void showHint(final Context context, final CharSequence text, final int duration) {
		if (context == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The toast is created lazily, like in showWarn, and whichever of the two methods
				// runs first creates the shared instance.
				if (mToast == null || mToastView == null) {
					mToast = Toast.makeText(context.getApplicationContext(), text, duration);
					mToastView = new TextView(context.getApplicationContext());
					mToastView.setText(text);
					mToastView.setTextSize(15);
					mToastView.setGravity(Gravity.CENTER);
					mToast.setView(mToastView);
				} else {
					mToastView.setText(text);
				}
				// Padding and colours are reapplied each time, so the view loses the red styling
				// from an earlier showWarn.
				mToastView.setBackgroundResource(R.drawable.inquiry_toast_stroke_blue_solid_white);
				mToastView.setPadding(36, 16, 36, 16);
				mToastView.setTextColor(context.getResources().getColor(R.color.inquiry_theme));
				mToast.show();
			}
		});
	}

	/**
	 * show hint toast
	 */
	public static void showHint(final Context context, final int text, final Object... args) {
		showHint(context, String.format(context.getResources().getString(text), args), Toast.LENGTH_SHORT);
	}

	/**
	 * show hint toast
	 */
	public static void showHint(final Context context, final String text, final Object... args) {
		showHint(context, String.format(text, args), Toast.LENGTH_SHORT);
	}

	/**
	 * show hint toast
	 */
	public static void showHint(final Context context, final int text, final int duration, final Object... args) {
		showHint(context, String.format(context.getResources().getString(text), args), duration);
	}

	/**
	 * show hint toast
	 */
	public static void showHint(final Context context, final String text, final int duration, final Object... args) {
		showHint(context, String.format(text, args), duration);
	}
}
