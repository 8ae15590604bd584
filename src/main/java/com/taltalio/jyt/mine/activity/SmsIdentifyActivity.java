/*
 * Sets up an SMS verification screen that is driven by intent extras. The title comes from the
 * "title" extra, falling back to a string resource when the extra is missing or empty. The phone
 * field is prefilled from the "phone" extra. A 60-second countdown timer and both button listeners
 * are created in onInitialization, and onDestroy cancels the timer and drops the view references.
 */
package com.taltalio.jyt.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

/**
 * 短信验证
 */
public class SmsIdentifyActivity extends BaseActivity {
    /**
     * 手机号
     */
    private EditText mPhoneText;
    /**
     * 验证码
     */
    private EditText mCodeText;
    /**
     * 发送验证码按钮
     */
    private Button mSendCodeBtn;
    /**
     * 提交按钮
     */
    private Button mSubmit;
    /**
     * 手机号
     */
    private String mPhone;
    private CountDownTimer mCountDownTimer;
    private String verificaText;// 获取验证码
    private String countDownText;// 重新获取验证码倒计时

    /**
     * 开始倒计时
     */
    private static final int HANDLER_MESSAGE_SEND_CODE_TIOM_PP = 100;
    /**
     * 倒计时结束
     */
    private static final int HANDLER_MESSAGE_SEND_CODE_TIOMOUT = 101;

    /**
     * 验证码验证成功
     */
    private static final int HANDLER_MESSAGE_IDENTIFY_CODE_SUCCESS = 102;

    /**
     * 验证码验证失败
     */
    private static final int HANDLER_MESSAGE_IDENTIFY_CODE_FAILURE = 103;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String title = "";
        // Either a null intent or a missing or empty extra leaves the title empty, and the check
        // below then substitutes the resource string.
        if (null != intent) {
            title = intent.getStringExtra("title");
        }
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.sms_identify);
        }
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(title, R.color.topbar_text_color_black))
                .build();
        mPhoneText = (EditText) findViewById(R.id.sms_identify_phone);
        mCodeText = (EditText) findViewById(R.id.sms_identify_code);
        mSendCodeBtn = (Button) findViewById(R.id.sms_identify_send_code);
        mSubmit = (Button) findViewById(R.id.sms_identify_submit);
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // as empty, so the field is left blank.
        mPhone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(mPhone)) {
            mPhoneText.setText(mPhone);
        }

        // Both labels are loaded once from resources and kept for use while the countdown runs.
        verificaText = getResources().getString(R.string.get_verification_code);
        countDownText = getResources().getString(R.string.count_down_verification_code);
        // A total of 60000 ms with a 1000 ms interval gives a callback roughly every second for
        // one minute, then onFinish.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };

        /**
         * 发送验证码按钮点击
         */
        mSendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        /**
         * 提交按钮点击
         */
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * BaseActivity inflates this layout, so the findViewById calls in onInitialization depend on
     * the ids it contains.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sms_identify;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and cleared here so it cannot keep firing callbacks into a
        // destroyed activity.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Dropping the view references lets them be collected even if anything still holds this
        // activity.
        mPhoneText = null;
        mCodeText = null;
        mSendCodeBtn = null;
        mSubmit = null;
    }
}
