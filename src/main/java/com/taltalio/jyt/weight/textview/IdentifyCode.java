/*
 * Turns a text view into a countdown button for requesting a verification code. timeClick stores a
 * count and posts a message. The handler then shows the remaining seconds, decrements the count
 * and re-posts itself each second until the count reaches zero, when it restores the prompt and
 * enables the view. The setEnabled override refuses to enable the view while mCount is positive,
 * so it stays disabled for the whole countdown. The attach and detach hooks pause and resume the
 * pending messages.
 */
package com.taltalio.jyt.weight.textview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.taltalio.jyt.R;

public class IdentifyCode extends AppCompatTextView {

    /**
     * Seconds still to show, shared by the handler, the window hooks and setEnabled.
     */
    public int mCount;
    public static final int HANDLER_TIME_CLICK = 101;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_TIME_CLICK:
                    // For timeClick(3) the view shows 3, 2 and 1 at one-second steps, and the
                    // fourth message, arriving with mCount at 0, restores it.
                    if (mCount > 0) {
                        setText(mCount + "秒后重发");
                        setEnabled(false);
                        mCount--;
                        mHandler.sendEmptyMessageDelayed(HANDLER_TIME_CLICK, 1000);
                    } else {
                        setText("获取验证码");
                        setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public IdentifyCode(Context context) {
        this(context, null);
    }

    public IdentifyCode(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentifyCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!TextUtils.isEmpty(getText())) {
            setText(getText());
        } else {
            setText("获取验证码");
        }
        setEnabled(false);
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
        // Resumes a countdown whose message was removed on detach, without doubling a message that
        // is still queued.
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
        if (mHandler != null) {
            // Zeroed before the setEnabled(true) call below, which would otherwise be ignored.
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
            setTextColor(getResources().getColor(R.color.theme));
        } else {
            setTextColor(getResources().getColor(R.color.topbar_text_color_unable));
        }
    }
}
