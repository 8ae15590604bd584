/*
 * A text button for requesting a verification code, which counts down before it can be pressed
 * again. The constructors start it disabled; it is enabled only when a countdown ends or cancel
 * runs. timeClick seeds mCount and starts a chain of messages on mHandler. Each message shows the
 * seconds left, decrements the count and posts the next one a second later; at zero the chain
 * stops and the button is enabled. The overridden setEnabled refuses to enable while mCount is
 * positive, and detach and attach pause and resume the chain.
 */
package com.lanrifen.ecpaysdk.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanrifen.ecpaysdk.R;

public class IdentifyCode extends TextView {

    public static final int HANDLER_TIME_CLICK = 101;
    public int mCount;
    /**
     * Created with no looper argument, so it binds to the thread that builds the view.
     * timeClick(3) shows 3, 2 and 1 seconds over three seconds, and the fourth message, at three
     * seconds, restores the default text and enables the button.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case HANDLER_TIME_CLICK:
                    if (mCount > 0){
                        setText(mCount + "秒后重发");
                        setEnabled(false);
                        mCount=mCount-1;
                        mHandler.sendEmptyMessageDelayed(HANDLER_TIME_CLICK, 1000);
                    }else {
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
        setText("获取验证码");
        setEnabled(false);
    }

    public void timeClick(int second){
        if (mHandler != null){
            setEnabled(false);
            mCount = second;
            // Clearing pending messages first keeps a second call during a countdown from starting
            // a parallel chain, which would decrement twice per second.
            mHandler.removeMessages(HANDLER_TIME_CLICK);
            mHandler.sendEmptyMessage(HANDLER_TIME_CLICK);
        }
    }

    public void timeClick(){
        timeClick(60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a countdown paused by detach; the hasMessages check stops a second chain from
        // starting.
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
        if (mHandler != null){
            // mCount is zeroed before setEnabled(true) because the override ignores enable
            // requests while mCount is positive.
            mCount = 0;
            mHandler.removeMessages(HANDLER_TIME_CLICK);
            setText("获取验证码");
            setEnabled(true);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // stay disabled while the countdown is running
        if (enabled){
            if (mCount>0){
                return;
            }
        }
        super.setEnabled(enabled);
        // The enabled and disabled text colours come from resources, so the colour always follows
        // the state actually applied.
        if(enabled){
            setTextColor(getResources().getColor(R.color.color_087DFF));
        }else{
            setTextColor(getResources().getColor(R.color.text_color_2));
        }
    }

}
