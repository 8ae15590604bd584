/*
 * A text button that counts down after a verification code is requested and stays disabled until
 * the count runs out. timeClick stores the count in mCount and posts a message. Each handled
 * message shows the remaining seconds, lowers mCount and reposts itself a second later until the
 * count reaches zero, when the default label and enabled state return. The overridden setEnabled
 * refuses to enable while mCount is above zero, and the attach and detach hooks pause and resume
 * the chain.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taltalio.inquiry.R;

public class IdentifyCode extends TextView {
    public static final int HANDLER_TIME_CLICK = 101;
    public int mCount;

    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case HANDLER_TIME_CLICK:
                    // With timeClick(3) the label shows 3, 2 and 1 one second apart; the fourth
                    // message, a second later, finds mCount at 0 and restores the button.
                    if (mCount>0) {
                        setText(String.format("%s秒后重发", mCount));
                        setEnabled(false);
                        mCount--;
                        mHandler.sendEmptyMessageDelayed(HANDLER_TIME_CLICK,1000);
                    }else{
                        setText("获取验证码");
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
        this.setText("获取验证码");
        this.setEnabled(false);
    }

    public void timeClick(int count) {
        if (mHandler != null) {
            mCount = count;
            mHandler.sendEmptyMessage(HANDLER_TIME_CLICK);
        }
    }

    public void timeClick() {
        timeClick(60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mCount is kept on detach, so the countdown resumes from the same number; the hasMessages
        // check avoids starting a second chain.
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

    public void cancel(){
        if (mHandler != null) {
            // mCount must be cleared before setEnabled(true), since the override ignores enabling
            // while mCount is above zero.
            mCount = 0;
            mHandler.removeMessages(HANDLER_TIME_CLICK);
            setText("获取验证码");
            setEnabled(true);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled && mCount > 0) {
            return;
        }
        super.setEnabled(enabled);
        if (enabled) {
            setTextColor(getResources().getColor(R.color.inquiry_text_color_enable));
        } else {
            setTextColor(getResources().getColor(R.color.inquiry_text_color_unable));
        }
    }

}
