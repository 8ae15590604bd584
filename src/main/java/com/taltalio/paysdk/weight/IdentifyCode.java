/*
 * A text view that acts as a resend button with a countdown: timeClick sets mCount and starts a
 * chain of handler messages, one per second, each showing the seconds left and keeping the view
 * disabled. When mCount reaches 0, the view shows its idle label again and re-enables itself. The
 * setEnabled override reads mCount, so an enable request is ignored while a countdown runs.
 * Detaching from the window pauses the chain, and attaching again resumes it.
 */
package com.taltalio.paysdk.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taltalio.paysdk.R;

public class IdentifyCode extends TextView {
    public static final int HANDLER_TIME_CLICK = 101;
    public int mCount = 0;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case HANDLER_TIME_CLICK:
                    // Each message shows the current count and then decrements it, so a count of 3
                    // shows 3, 2 and 1 over three seconds, and a fourth message, arriving at 0,
                    // restores the idle state.
                    if (mCount > 0) {
                        setText(mCount + "秒后重发");
                        setEnabled(false);
                        mCount--;
                        mHandler.sendEmptyMessageDelayed(HANDLER_TIME_CLICK, 1000);
                    } else {
                        setText("获取验证码");
                        // This enable goes through because mCount is already 0 here.
                        setEnabled(true);
                    }
                    break;
            }
        }
    };

    public IdentifyCode(Context context) {
        super(context);
        setText("获取验证码");
        setEnabled(false);
    }

    public IdentifyCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("获取验证码");
        setEnabled(false);
    }

    public IdentifyCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("获取验证码");
        setEnabled(false);
    }

    public void timeClick(int count) {
        if (mHandler == null) {
            return;
        }
        setEnabled(false);
        mCount = count;
        // Clearing any queued message first keeps a single chain, so a repeat call restarts the
        // countdown instead of ticking twice per second.
        mHandler.removeMessages(HANDLER_TIME_CLICK);
        mHandler.sendEmptyMessage(HANDLER_TIME_CLICK);
    }

    public void timeClick() {
        timeClick(60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hasMessages check stops a second chain from starting when a message is still queued.
        if (mCount > 0 && !mHandler.hasMessages(HANDLER_TIME_CLICK)) {
            mHandler.sendEmptyMessage(HANDLER_TIME_CLICK);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The last message (count 0) is left to restore the button.
        if (mCount > 0) {
            mHandler.removeMessages(HANDLER_TIME_CLICK);
        }
        super.onDetachedFromWindow();
    }

    public void cancel() {
        if (mHandler == null) {
            return;
        }
        // mCount must be zeroed before setEnabled(true), or the override would drop the enable.
        mCount = 0;
        mHandler.removeMessages(HANDLER_TIME_CLICK);
        setText("获取验证码");
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        //mCount为多少就是多少秒后点击
        if (enabled && mCount > 0)
            return;
        super.setEnabled(enabled);
        if (enabled) {
            setTextColor(getResources().getColor(R.color.onepay_text_color_enable));
        } else {
            setTextColor(getResources().getColor(R.color.onepay_text_color_unable));
        }
    }
}
