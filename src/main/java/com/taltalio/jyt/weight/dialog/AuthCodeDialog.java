/*
 * Runs a full-screen dialog that collects an SMS verification code for a top-up, with a phone
 * field, a message line, a code input and Send and Submit buttons. Button actions go out through
 * AuthCodeDialogListener, and the dialog itself only disables Send and closes on the close icon.
 * After the code is sent, the caller starts a countdown with timeClick, and a Handler relabels
 * Send once a second until it can be tapped again. The editable mode and its message must be set
 * before the dialog is shown, because onCreate reads them only once.
 */
package com.taltalio.jyt.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

public class AuthCodeDialog extends Dialog {

    // 关闭
    ImageView mDismiss;
    // 手机号
    EditText mPhone;
    // 提示语
    public String mDefaultMsg = "充值需短信验证码,已发送至手机";
    public String mChangeMsg = "";
    TextView mMessage;
    // 验证码
    CustomInput mCode;
    // 发送验证码
    TextView mSend;
    // 提交
    Button mSubmit;
    AuthCodeDialogListener mListener;

    public AuthCodeDialog(Context context) {
        super(context, R.style.dialogFull);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auth_code);

        mDismiss = (ImageView) findViewById(R.id.auth_code_dialog_dismiss);
        mPhone = (EditText) findViewById(R.id.auth_code_dialog_phone);
        mMessage = (TextView) findViewById(R.id.auth_code_dialog_message);
        mMessage.setText(mDefaultMsg);
        // In editable mode the phone field is enabled and the message becomes mChangeMsg;
        // otherwise the field is locked and the default message stays.
        if (mEditable) {
            mPhone.setEnabled(true);
            if (mMessage != null) {
                mMessage.setText(mChangeMsg);
            }
        } else {
            mPhone.setEnabled(false);
            mMessage.setText(mDefaultMsg);
        }
        mCode = (CustomInput) findViewById(R.id.auth_code_dialog_code);
        mSend = (TextView) findViewById(R.id.auth_code_dialog_send);
        mSubmit = (Button) findViewById(R.id.auth_code_dialog_submit);

        // The back key cannot close the dialog, so the close icon is the only way out apart from
        // code that calls dismiss.
        setCancelable(false);
        mSend.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Send turns itself off after it notifies the listener, and only the countdown
                // started by timeClick turns it back on once it has run out.
                if (mSend.isEnabled()) {
                    if (mListener != null) {
                        mListener.sendCode();
                    }
                    mSend.setEnabled(false);
                }
            }
        });

        mSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mListener != null) {
                    mListener.submit();
                }
            }
        });

        mDismiss.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                AuthCodeDialog.this.dismiss();
            }
        });
        // Runs last, after every view is bound and every click listener is attached, so the
        // listener can safely fill or read the fields here.
        if (mListener != null) {
            mListener.onDialogCreate();
        }
    }

    public void setAuthCodeDialogListener (AuthCodeDialogListener listener) {
        mListener = listener;
    }

    public int mCount;
    public static final int HANDLER_TIME_CLICK = 101;
    public static final int HANDLER_TIME_OVER = 102;
    /**
     * Each tick shows mCount, lowers it by one and posts the next tick a second later. For
     * example, timeClick(60) shows 60 down to 0, which is 61 labels, and the next tick restores
     * the Send label, colour and enabled state.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_TIME_CLICK:
                    if (mCount >= 0) {
                        if (mSend != null) {
                            mSend.setText(mCount + "秒后重发");
                        }
                        mCount --;
                        mHandler.sendEmptyMessageDelayed(HANDLER_TIME_CLICK, 1000);
                    } else {
                        mSend.setText("发送验证码");
                        mSend.setEnabled(true);
                        mSend.setTextColor(getContext().getResources().getColor(R.color.text_useness));
                    }
                    break;
            }
        }
    };

    /**
     * Sets the starting second and runs the first tick at once; nothing happens if there is no
     * handler.
     */
    public void timeClick(int count) {
        if (mHandler != null) {
            mCount = count;
            mHandler.sendEmptyMessage(HANDLER_TIME_CLICK);
        }
    }

    public TextView getPhone() {
        return mPhone;
    }

    public CustomInput getmCode() {
        return mCode;
    }

    /**
     * Returns an empty string before onCreate has bound the input or when its text is null.
     */
    public String getCode() {
        if (mCode != null && mCode.getText() != null) {
            return mCode.getText().toString();
        }
        return "";
    }

    public TextView getMessage() {
        return mMessage;
    }

    public TextView getmSend() {
        return mSend;
    }

    public Button getmSubmit() {
        return mSubmit;
    }

    private boolean mEditable = false;

    public boolean isEditable() {
        return mEditable;
    }

    public void setmEditable(boolean mEditable) {
        this.mEditable = mEditable;
    }

    /**
     * Takes effect only if called before the dialog is first shown, because onCreate applies both
     * values just once.
     */
    public void setChangeMode(boolean editable, String message) {
        mEditable = editable;
        mChangeMsg = message;
    }

    public interface AuthCodeDialogListener {
        public void onDialogCreate();
        public void submit();
        public void sendCode();
    }
}
