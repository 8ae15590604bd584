/*
 * A dialog anchored to the bottom of the screen collects a six-digit code from an on-screen
 * keypad. Every key click goes through onClick, which maps the view id to a digit, to -1 for
 * delete or to 10 for the dot key, and hands it to addPassword. addPassword edits the shared
 * mPassword buffer and redraws the six dot views from its length. Reaching six characters reports
 * the code through DialogListener.onInputOver, and each dismissal notifies the listener and wipes
 * the buffer and dots through clearInput.
 */
package com.taltalio.jyt.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.jyt.R;

/**
 * 6位数密码输入框
 */
public class InputPasswordDialog extends Dialog implements View.OnClickListener {

    /**
     * Characters typed so far, one per digit key; null until onCreate or clearInput first creates
     * it.
     */
    StringBuilder mPassword;
    /**
     * Receives creation, completion, forget and dismiss events; may stay null, and every call site
     * checks it.
     */
    DialogListener mListener;

    ImageView mDismiss;
    TextView mForget;

    /**
     * Six dot indicators, left to right; when n characters are held, the first n are visible.
     */
    View mPwd1, mPwd2, mPwd3, mPwd4, mPwd5, mPwd6;
    TextView mInput1, mInput2, mInput3, mInput4, mInput5,
            mInput6, mInput7, mInput8, mInput9, mInput0, mInputDot, mInputDelete;

    /**
     * Views are not bound here; they are bound in onCreate, which runs on the first show.
     */
    public InputPasswordDialog(Context context) {
        super(context, R.style.dialogFull);
    }

    /**
     * Binds the keypad and dots, routes all their clicks to onClick, then notifies the listener
     * and installs the dismiss hook.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_password);

        mPassword = new StringBuilder();
        getWindow().setGravity(Gravity.BOTTOM);

        mDismiss = findViewById(R.id.input_password_dismiss);
        mForget = findViewById(R.id.input_password_forget);
        mDismiss.setOnClickListener(this);
        mForget.setOnClickListener(this);

        mPwd1 = findViewById(R.id.input_password_pwd_1);
        mPwd2 = findViewById(R.id.input_password_pwd_2);
        mPwd3 = findViewById(R.id.input_password_pwd_3);
        mPwd4 = findViewById(R.id.input_password_pwd_4);
        mPwd5 = findViewById(R.id.input_password_pwd_5);
        mPwd6 = findViewById(R.id.input_password_pwd_6);

        mInput0 = findViewById(R.id.input_password_key_0);
        mInput1 = findViewById(R.id.input_password_key_1);
        mInput2 = findViewById(R.id.input_password_key_2);
        mInput3 = findViewById(R.id.input_password_key_3);
        mInput4 = findViewById(R.id.input_password_key_4);
        mInput5 = findViewById(R.id.input_password_key_5);
        mInput6 = findViewById(R.id.input_password_key_6);
        mInput7 = findViewById(R.id.input_password_key_7);
        mInput8 = findViewById(R.id.input_password_key_8);
        mInput9 = findViewById(R.id.input_password_key_9);
        mInputDot = findViewById(R.id.input_password_key_dot);
        mInputDelete = findViewById(R.id.input_password_key_delete);

        mInput0.setOnClickListener(this);
        mInput1.setOnClickListener(this);
        mInput2.setOnClickListener(this);
        mInput3.setOnClickListener(this);
        mInput4.setOnClickListener(this);
        mInput5.setOnClickListener(this);
        mInput6.setOnClickListener(this);
        mInput7.setOnClickListener(this);
        mInput8.setOnClickListener(this);
        mInput9.setOnClickListener(this);
        mInputDot.setOnClickListener(this);
        mInputDelete.setOnClickListener(this);

        // onDialogCreate fires only if setDialogListener was called before the first show, because
        // Dialog runs onCreate once per instance.
        if (mListener != null) {
            mListener.onDialogCreate();
        }
        // This goes through the overridden setOnDismissListener below, so input is also cleared
        // once here. Dialog keeps a single dismiss listener, so a later call from outside replaces
        // this hook and with it the onDismiss notification.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mListener != null) {
                    mListener.onDismiss();
                }
                // Wiping on dismissal means the next show starts with no characters and no dots.
                clearInput();
            }
        });
    }

    /**
     * Set this before the first show to also receive onDialogCreate.
     */
    public void setDialogListener(DialogListener listener) {
        this.mListener = listener;
    }

    /**
     * Keys are told apart by view id. Digit keys pass their value, delete passes -1, and the dot
     * key passes 10, which addPassword appends nothing for.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.input_password_dismiss:
                dismiss();
                break;
            // Closes first, then hands control to the listener's onForget; the dismiss hook still
            // clears the typed digits.
            case R.id.input_password_forget:
                dismiss();
                if (mListener != null) {
                    mListener.onForget();
                }
                break;
            case R.id.input_password_key_0:
                addPassword(0);
                break;
            case R.id.input_password_key_1:
                addPassword(1);
                break;
            case R.id.input_password_key_2:
                addPassword(2);
                break;
            case R.id.input_password_key_3:
                addPassword(3);
                break;
            case R.id.input_password_key_4:
                addPassword(4);
                break;
            case R.id.input_password_key_5:
                addPassword(5);
                break;
            case R.id.input_password_key_6:
                addPassword(6);
                break;
            case R.id.input_password_key_7:
                addPassword(7);
                break;
            case R.id.input_password_key_8:
                addPassword(8);
                break;
            case R.id.input_password_key_9:
                addPassword(9);
                break;
            case R.id.input_password_key_delete:
                addPassword(-1);
                break;
            case R.id.input_password_key_dot:
                addPassword(10);
                break;
        }
    }

    /**
     * Applies one key to the buffer, then shows exactly as many dots as characters held. Example:
     * typing 4, then 7, then delete leaves "4" with only the first dot visible. It touches
     * mPassword and the dot views, so onCreate must have run first.
     */
    public void addPassword(int input) {
        if (input == -1) {
            // Delete on an empty buffer changes nothing, and the dots are still redrawn for length
            // 0.
            if (mPassword.length() >= 1) {
                mPassword.deleteCharAt(mPassword.length() - 1);
            }
        } else if (input != 10) {
            mPassword.append(input);
        }

        // Lengths above six match no case, so further keys change the buffer but not the dots, and
        // onInputOver is not called again.
        switch (mPassword.length()) {
            case 0:
                mPwd1.setVisibility(View.INVISIBLE);
                mPwd2.setVisibility(View.INVISIBLE);
                mPwd3.setVisibility(View.INVISIBLE);
                mPwd4.setVisibility(View.INVISIBLE);
                mPwd5.setVisibility(View.INVISIBLE);
                mPwd6.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mPwd1.setVisibility(View.VISIBLE);
                mPwd2.setVisibility(View.INVISIBLE);
                mPwd3.setVisibility(View.INVISIBLE);
                mPwd4.setVisibility(View.INVISIBLE);
                mPwd5.setVisibility(View.INVISIBLE);
                mPwd6.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mPwd1.setVisibility(View.VISIBLE);
                mPwd2.setVisibility(View.VISIBLE);
                mPwd3.setVisibility(View.INVISIBLE);
                mPwd4.setVisibility(View.INVISIBLE);
                mPwd5.setVisibility(View.INVISIBLE);
                mPwd6.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mPwd1.setVisibility(View.VISIBLE);
                mPwd2.setVisibility(View.VISIBLE);
                mPwd3.setVisibility(View.VISIBLE);
                mPwd4.setVisibility(View.INVISIBLE);
                mPwd5.setVisibility(View.INVISIBLE);
                mPwd6.setVisibility(View.INVISIBLE);
                break;
            case 4:
                mPwd1.setVisibility(View.VISIBLE);
                mPwd2.setVisibility(View.VISIBLE);
                mPwd3.setVisibility(View.VISIBLE);
                mPwd4.setVisibility(View.VISIBLE);
                mPwd5.setVisibility(View.INVISIBLE);
                mPwd6.setVisibility(View.INVISIBLE);
                break;
            case 5:
                mPwd1.setVisibility(View.VISIBLE);
                mPwd2.setVisibility(View.VISIBLE);
                mPwd3.setVisibility(View.VISIBLE);
                mPwd4.setVisibility(View.VISIBLE);
                mPwd5.setVisibility(View.VISIBLE);
                mPwd6.setVisibility(View.INVISIBLE);
                break;
            case 6:
                mPwd1.setVisibility(View.VISIBLE);
                mPwd2.setVisibility(View.VISIBLE);
                mPwd3.setVisibility(View.VISIBLE);
                mPwd4.setVisibility(View.VISIBLE);
                mPwd5.setVisibility(View.VISIBLE);
                mPwd6.setVisibility(View.VISIBLE);

                // The sixth character completes the code, and the whole buffer is passed, e.g.
                // "123456". The dialog stays open and the buffer is kept until dismissal or
                // clearInput.
                if (mListener != null) {
                    mListener.onInputOver(mPassword.toString());
                }
                break;
        }
    }

    /**
     * Every registration also wipes the input, including the one made in onCreate.
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        clearInput();
    }

    /**
     * 清除输入的密码
     */
    public void clearInput() {
        // The null checks let this run before onCreate has bound the dots, as when
        // setOnDismissListener is called before the first show.
        if (mPwd1 != null)
            mPwd1.setVisibility(View.INVISIBLE);
        if (mPwd2 != null)
            mPwd2.setVisibility(View.INVISIBLE);
        if (mPwd3 != null)
            mPwd3.setVisibility(View.INVISIBLE);
        if (mPwd4 != null)
            mPwd4.setVisibility(View.INVISIBLE);
        if (mPwd5 != null)
            mPwd5.setVisibility(View.INVISIBLE);
        if (mPwd6 != null)
            mPwd6.setVisibility(View.INVISIBLE);
        // Also creates the buffer if onCreate has not run yet.
        mPassword = new StringBuilder();
    }

    /**
     * Host callbacks: onInputOver carries the six-character code, and onForget follows a click on
     * the forget view after dismiss is called.
     */
    public interface DialogListener {
        void onDialogCreate();

        void onInputOver(String password);

        void onForget();

        void onDismiss();
    }
}
