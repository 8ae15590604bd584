/*
 * Shows a full-width dialog that cannot be cancelled, whose countdown view ticks down once per
 * second and then becomes an enabled, theme-coloured button that closes the dialog. The
 * constructor calls initView, which inflates the layout and starts a Timer, and then makes the
 * window full width. The timer task runs on the Timer's own thread, so it changes views only
 * through post, which runs the change on the UI thread.
 */
package com.taltalio.inquiry.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalio.inquiry.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownDialog extends BaseDialog {
    TextView mTvTitle;

    TextView mTvContent;

    String mTitleStr;

    String mContentStr;
    private Timer mTimer;
    /**
     * Seconds left, read and decremented only by the timer task. Starting from 5, the label shows
     * 5, 4, 3, 2 and 1 on successive ticks, and the final label appears on the sixth tick, about 5
     * s after the dialog is created.
     */
    private int countDownTime = 5;
    TextView mTvCountDown;
    /**
     * Assigned after initView has already started the timer. It is first read only when
     * countDownTime reaches 0, about five seconds later.
     */
    private Context mContext;

    public CountDownDialog(Context context) {
        this(context, 0);
    }

    public CountDownDialog(Context context, int theme) {
        super(context, theme);

        initView();

        Window win = getWindow();
        // Clearing the decor padding and using MATCH_PARENT width lets the dialog span the screen,
        // while its height follows the content.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        mContext = context;
    }

    private void initView() {
        // requestWindowFeature has to come before setContentView, so the order of these calls
        // matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        this.setContentView(R.layout.inquiry_count_down_dialog);

        mTvTitle = (TextView) this.findViewById(R.id.tv_common_dialog_title);
        mTvContent = (TextView) this.findViewById(R.id.tv_common_dialog_msg);
        mTvCountDown = (TextView) this.findViewById(R.id.tv_count_down);
        if (mTvTitle != null && mTitleStr != null) {
            mTvTitle.setText(mTitleStr);
        }
        if (mTvContent != null && mContentStr != null) {
            mTvContent.setText(mContentStr);
        }

        // Neither back nor an outside tap closes the dialog, so the click handler on mTvCountDown
        // is the only way out.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        // A transparent window background lets the layout draw its own shape, with the screen
        // behind dimmed by half.
        GradientDrawable dra = new GradientDrawable();
        dra.setColor(Color.parseColor("#00000000"));
        this.getWindow().setBackgroundDrawable(dra);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setDimAmount(0.5f);
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }


        // A delay of 0 and a period of 1000 ms make the first tick run at once and each later tick
        // one second apart.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling the timer stops further ticks. The decrement below still runs once
                // more, leaving the count at -1.
                if (countDownTime == 0) {
                    mTimer.cancel();
                    mTvCountDown.post(() -> {
                        mTvCountDown.setText("我知道了");
                        mTvCountDown.setTextColor(ContextCompat.getColor(mContext, R.color.inquiry_theme));
                        mTvCountDown.setEnabled(true);
                    });
                } else {
                    // The value is copied into a final local because the posted lambda runs later,
                    // after countDownTime has already been decremented.
                    final int time = countDownTime;
                    mTvContent.post(() -> mTvCountDown.setText(String.format("倒计时 %d s", time)));
                }
                countDownTime--;
            }
            //打开倒计时
        }, 0, 1000);
        mTvCountDown.setOnClickListener(v -> dismiss());
    }


}
