/*
 * Shows a PIN entry dialog with six dots and its own digit keypad. Each key click goes through
 * onClick to dealInput, which edits the shared digit buffer and then shows one dot per digit
 * typed. Once at least six digits are present and a listener is set, the first six are handed to
 * the listener after a 100 ms delay and the dialog is dismissed. The listener must be set with
 * setOnPwdOver before the sixth digit is typed. The handover happens at most once per dialog,
 * because this class only ever sets isDismiss to true.
 */
package com.lanrifen.ecpaysdk.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.lanrifen.ecpaysdk.R;

public class CheckPwdDialog extends BaseDialog implements View.OnClickListener {

    PwdDotView mPwd1;
    PwdDotView mPwd2;
    PwdDotView mPwd3;
    PwdDotView mPwd4;
    PwdDotView mPwd5;
    PwdDotView mPwd6;
    /**
     * Holds the digits typed so far, one character each; the dot views mirror its length.
     */
    StringBuffer mStringBuffer = new StringBuffer();
    OnPwdOver onPwdOver;
    /**
     * Set to true once the six-digit callback is scheduled, so key presses during the delay or
     * afterwards cannot schedule it again.
     */
    boolean isDismiss = false;

    public CheckPwdDialog(Context context) {
        this(context, 0);
    }

    public CheckPwdDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The layout and listeners are set up inside the constructor, so they are ready before
        // show is called.
        initView();
    }

    public void initView() {
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //消除自带背景
        setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

        setContentView(R.layout.m_pay_dialog_check_pwd);
        // 居中
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // 设置点击外部可消失
        setCanceledOnTouchOutside(true);
        // 设置可以用“返回键”让其取消
        setCancelable(true);

        // Gives the window a fully transparent background so only the layout's own drawing shows;
        // the dimming behind the dialog is set separately below.
        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(colorDrawable);
        // 设置底部显示
        setBottomDialog();

        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setDimAmount(0.5f);
        }

        mPwd1 = findViewById(R.id.pwd_1);
        mPwd2 = findViewById(R.id.pwd_2);
        mPwd3 = findViewById(R.id.pwd_3);
        mPwd4 = findViewById(R.id.pwd_4);
        mPwd5 = findViewById(R.id.pwd_5);
        mPwd6 = findViewById(R.id.pwd_6);

        // The cancel icon and every key route to this dialog's onClick; each id must exist in the
        // layout, because a null from findViewById would throw here.
        findViewById(R.id.iv_cancle).setOnClickListener(this);
        findViewById(R.id.key_0).setOnClickListener(this);
        findViewById(R.id.key_1).setOnClickListener(this);
        findViewById(R.id.key_2).setOnClickListener(this);
        findViewById(R.id.key_3).setOnClickListener(this);
        findViewById(R.id.key_4).setOnClickListener(this);
        findViewById(R.id.key_5).setOnClickListener(this);
        findViewById(R.id.key_6).setOnClickListener(this);
        findViewById(R.id.key_7).setOnClickListener(this);
        findViewById(R.id.key_8).setOnClickListener(this);
        findViewById(R.id.key_9).setOnClickListener(this);

        findViewById(R.id.key_clear).setOnClickListener(this);
        findViewById(R.id.key_delete).setOnClickListener(this);

    }

    /**
     * Returns this so it can be chained, e.g. new CheckPwdDialog(ctx).setOnPwdOver(l).show().
     */
    public CheckPwdDialog setOnPwdOver(OnPwdOver onPwdOver){
        this.onPwdOver = onPwdOver;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Maps each key to a code for dealInput: digits pass as 0 to 9, clear as -100 and delete
        // as -1; any other id is ignored.
        if (v.getId() == R.id.iv_cancle){
            dismiss();
        }else if (v.getId() == R.id.key_0){
            dealInput(0);
        }else if (v.getId() == R.id.key_1){
            dealInput(1);
        }else if (v.getId() == R.id.key_2){
            dealInput(2);
        }else if (v.getId() == R.id.key_3){
            dealInput(3);
        }else if (v.getId() == R.id.key_4){
            dealInput(4);
        }else if (v.getId() == R.id.key_5){
            dealInput(5);
        }else if (v.getId() == R.id.key_6){
            dealInput(6);
        }else if (v.getId() == R.id.key_7){
            dealInput(7);
        }else if (v.getId() == R.id.key_8){
            dealInput(8);
        }else if (v.getId() == R.id.key_9){
            dealInput(9);
        }else if (v.getId() == R.id.key_clear){
            dealInput(-100);
        }else if (v.getId() == R.id.key_delete){
            dealInput(-1);
        }
    }

    // -1 deletes the last digit, -100 clears all, anything else is appended
    private void dealInput(int value){
        if (value == -1){
            if (mStringBuffer.length()>0){
                mStringBuffer.deleteCharAt(mStringBuffer.length()-1);
            }
        }else if (value == -100){
            if (mStringBuffer.length()>0){
                mStringBuffer.delete(0,mStringBuffer.length());
            }
        }else {
            // The guard admits a seventh digit, so the buffer can reach length 7, but only the
            // first six are passed on; typing 1 to 7 quickly gives "1234567" and pwd "123456".
            if (mStringBuffer.length() < 7){
                mStringBuffer.append(value + "");
            }
        }
        // Dot n is visible when at least n digits are typed; length 3 shows dots 1 to 3 and hides
        // 4 to 6. This also runs after delete and clear.
        mPwd1.setVisibility(mStringBuffer.length()>0?View.VISIBLE:View.INVISIBLE);
        mPwd2.setVisibility(mStringBuffer.length()>1?View.VISIBLE:View.INVISIBLE);
        mPwd3.setVisibility(mStringBuffer.length()>2?View.VISIBLE:View.INVISIBLE);
        mPwd4.setVisibility(mStringBuffer.length()>3?View.VISIBLE:View.INVISIBLE);
        mPwd5.setVisibility(mStringBuffer.length()>4?View.VISIBLE:View.INVISIBLE);
        mPwd6.setVisibility(mStringBuffer.length()>5?View.VISIBLE:View.INVISIBLE);
        // With no listener set, six digits only fill the dots; nothing is handed over until a
        // listener is set and another key is pressed.
        if (mStringBuffer.length() >= 6 && onPwdOver != null){
            if (!isDismiss){
                isDismiss = true;
                final String pwd = mStringBuffer.toString().substring(0,6);
                // The Handler binds to the calling thread's looper, here the UI thread, so the
                // callback and dismiss run there 100 ms later, after the sixth dot has been shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The six digits were taken when the callback was scheduled, so keys
                        // pressed during the delay do not change them.
                        onPwdOver.onPwdOver(pwd);
                        dismiss();
                    }
                },100);
            }
        }
    }

    /**
     * Receives the first six digits typed, as a string of decimal digits.
     */
    public interface OnPwdOver{
        void onPwdOver(String pwd);
    }
}
