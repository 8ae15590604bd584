/*
 * Progress dialog that shows a message over a half-dimmed screen with a transparent window
 * background. The constructor builds the view at once, so the message view exists before any show
 * call. Show and hide are posted to the main looper, so worker threads may call them, and any
 * failure is only printed. Back presses dismiss the dialog unless a ProgressDialogBack callback
 * has been set.
 */
package com.lanrifen.ecpaysdk.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrifen.ecpaysdk.R;

/**
 * 等待對話框
 */
public class WaitDialog extends BaseDialog {
	TextView mMessage;

	public WaitDialog(Context context) {
		this(context, 0);
	}

	public WaitDialog(Context context, int theme) {
		super(context, theme);
		initView();
	}

	public void initView() {
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setFeatureDrawableAlpha(0, 0);
		setContentView(R.layout.lanrifen_dialog_wait);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		GradientDrawable dd = new GradientDrawable();// 產生一個GradientDrawable
		// 設定該drawable的顏色
		dd.setColor(Color.parseColor("#00000000"));
		// A fully transparent background, so only the layout's own shapes are drawn over the dim.
		getWindow().setBackgroundDrawable(dd);
		// 在api>=14以上才有效果
		// 透明度為0.0全透明，1.0不透明,0.5半透明
		if (Build.VERSION.SDK_INT >= 14)
			getWindow().setDimAmount(0.5f);
		// Stays null if the layout lacks tv_message, which showProgressDialog(String) checks for.
		mMessage = (TextView) findViewById(R.id.tv_message);

	}

	public void showProgressDialog(String message) {
		if (mMessage != null && message != null) {
			// The text is set on the calling thread, before the show is posted.
			mMessage.setText(message);
		}
		showProgressDialog();
	}

	public void showProgressDialog() {
		try {
			// Posted runnables run in order, so a hide posted after this show still runs after it.
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					try {
						WaitDialog.this.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void hideProgressDialog() {
		try {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					try {
						WaitDialog.this.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private ProgressDialogBack dialogBack;

	@Override
	public void onBackPressed() {
		// A set callback replaces the default dismissal entirely and must dismiss the dialog
		// itself if that is wanted.
		if (dialogBack != null) {
			dialogBack.onBackPressed();
		} else {
			try {
				dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void setParams(Activity mActivity, int height) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// The width spans the full screen width in pixels, and the height is used as given, in
		// pixels.
		params.width = dm.widthPixels;
		params.height = height;
		getWindow().setAttributes(params);
	}

	public void setCuOnBackPressed(ProgressDialogBack dialogBack) {
		this.dialogBack = dialogBack;
	}

	public interface ProgressDialogBack {
		void onBackPressed();
	}

}
