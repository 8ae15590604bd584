/*
 * Shows a confirm dialog whose one button can stay disabled behind a seconds countdown before it
 * can be pressed. Creater collects the texts, the colour, the timing and the listener, and create
 * hands it to a new dialog through bindData. onInitialization applies those values and starts
 * MyCountDown, which rewrites the button label on each tick and enables the button when it
 * finishes. onDestroyView cancels the timer and drops the listener.
 */
package com.taltalio.jyt.weight.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvivan.ehui.ui.dialog.BaseDialogFragment;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.R;

import java.io.Serializable;

public class CountDownSpanDialog extends BaseDialogFragment implements View.OnClickListener {

    private View.OnClickListener mPositiveListener;
    private TextView mTitleView;
    private TextView mMsgView;
    private Button mPositiveVew;
    /**
     * Set only by Creater.create. An instance made any other way, such as by the system recreating
     * it, dismisses itself at once.
     */
    private Creater mCreater;

    private MyCountDown mMyCountDown;

    @Override
    protected void onInitialization(View parent, Bundle bundle) {
        if (mCreater == null) {
            dismiss();
            return;
        }
        String title = mCreater.mTitle;
        SpannableString msg = mCreater.mMsg;
        String positiveMsg = mCreater.mPositiveMsg;
        // Copied into a field so onDestroyView can drop it without touching the Creater.
        mPositiveListener = mCreater.mPositiveListener;
        int resColor = mCreater.mResColor;

        mTitleView = parent.findViewById(R.id.tv_confirm_dialog_title);
        mMsgView = parent.findViewById(R.id.tv_confirm_dialog_msg);
        mPositiveVew = parent.findViewById(R.id.btn_confirm_dialog_positive);

        mPositiveVew.setOnClickListener(this);

        if (!StringUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }

        // A value above zero is used as a colour resource id. The default of 0 keeps the layout's
        // colour.
        if (resColor > 0) {
            mTitleView.setTextColor(getContext().getResources().getColor(resColor));
        }

        if (!StringUtils.isEmpty(msg)) {
            // LinkMovementMethod makes the ClickableSpans in the message respond to taps.
            mMsgView.setText(msg);
            //设置TextView可点击
            mMsgView.setMovementMethod(LinkMovementMethod.getInstance());
            //重新刷新
            mMsgView.postInvalidate();
        }

        if (!StringUtils.isEmpty(positiveMsg)) {
            mPositiveVew.setText(positiveMsg);
        }

        // A duration of zero or less skips the countdown and enables the button immediately.
        if (mCreater.millisInFuture > 0) {
            mPositiveVew.setEnabled(false);
            // The extra second offsets the truncating division in onTick. With the default 5000,
            // the label starts at "6s", and the remaining times just under 6000 seen on the first
            // tick show as "5s".
            long millisInFuture = mCreater.millisInFuture + 1000;
            String str = millisInFuture / 1000 + "s";
            mPositiveVew.setText(str);
            mMyCountDown = new MyCountDown(millisInFuture, mCreater.countDownInterval);
            mMyCountDown.start();
        } else {
            mPositiveVew.setEnabled(true);
        }
    }


    @Override
    protected Builder build(Builder builder) {
        // Sets only the layout and a 0.8 width scale. Unlike the two-button dialog, it does not
        // disable cancelling.
        return builder.setView(R.layout.dialog_count_down_web).widthScale(0.8f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPositiveListener != null) {
            mPositiveListener = null;
        }

        // Cancelling stops onTick and onFinish from writing to a button whose view has been
        // destroyed.
        if (mMyCountDown != null) {
            mMyCountDown.cancel();
            mMyCountDown = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The id is read before dismissing, and the listener runs after the dialog is gone.
        dismiss();

        if (id == R.id.btn_confirm_dialog_positive && mPositiveListener != null) {
            mPositiveListener.onClick(view);
        }
    }

    private void bindData(Creater creater) {
        mCreater = creater;
    }

    private class MyCountDown extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 3400 ms left shows as "3s".
            String str = millisUntilFinished / 1000 + "s";
            mPositiveVew.setText(str);
        }

        @Override
        public void onFinish() {
            mPositiveVew.setEnabled(true);
            // Falls back to a fixed label when no finish text was set or it is empty.
            mPositiveVew.setText(StringUtils.isEmpty(mCreater.tickFinishText) ? "我知道了" : mCreater.tickFinishText);
        }
    }

    /**
     * Defaults to a 5000 ms countdown with a tick every 1000 ms.
     */
    public static class Creater implements Serializable {

        private long millisInFuture = 5 * 1000;
        private long countDownInterval = 1 * 1000;
        private String tickFinishText;

        private String mTitle;
        private SpannableString mMsg;
        private String mPositiveMsg;
        private View.OnClickListener mPositiveListener;

        private int mResColor;

        public Creater setTitle(String title) {
            mTitle = title;
            return this;
        }


        public Creater setTitleColor(int resColor) {
            mResColor = resColor;
            return this;
        }

        public Creater setMessage(SpannableString msg) {
            mMsg = msg;
            return this;
        }

        public Creater setTickFinishText(String tickFinishText) {
            this.tickFinishText = tickFinishText;
            return this;
        }

        /**
         * Zero or a negative value turns the countdown off, leaving the button enabled from the
         * start.
         */
        public Creater setMillisInFuture(long millisInFuture) {
            this.millisInFuture = millisInFuture;
            return this;
        }

        public Creater setCountDownInterval(long countDownInterval) {
            this.countDownInterval = countDownInterval;
            return this;
        }

        public Creater setPositiveButton(String msg, View.OnClickListener listener) {
            mPositiveMsg = msg;
            mPositiveListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this Creater, so later setter calls also reach
         * dialogs that have not yet been shown.
         */
        public CountDownSpanDialog create() {
            CountDownSpanDialog confirmDialog = new CountDownSpanDialog();
            confirmDialog.bindData(this);
            return confirmDialog;
        }
    }
}
