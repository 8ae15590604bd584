/*
 * Runs the first sign-up step, where the user enters a phone number and an SMS code. The presenter
 * sends the code and checks it, then reports back through the view callbacks. During the resend
 * countdown, updateOnTick and updateOnFinish drive the label and enabled state of the request
 * button. When the code checks out, onSuccess passes the phone, the token and the ehcId taken from
 * the launching intent to SigninPswActivity. If the number is already registered,
 * showBeSigninDialog stops the countdown and offers either recovering the number or going to
 * login.
 */
package com.taltalio.jyt.mine.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.MyApplication;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.mpresenter.SigninPhoneNumPresenter;
import com.taltalio.jyt.mine.mview.SigninPhoneNumView;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.edittext.PhoneNumEditText;

/**
 * Serves as its own click listener for both buttons and as the single TextWatcher shared by both
 * input fields.
 */
public class SigninPhoneNumActivity extends BaseActivity<SigninPhoneNumPresenter> implements SigninPhoneNumView,
        View.OnClickListener, TextWatcher {

    private PhoneNumEditText mPhoneNum;
    private Button mRequestVerifyCode;
    private Button mNext;
    private CustomInput mVerifyCodeView;
    /**
     * These two keys are written by the static getIntent and read back in onInitialization, so
     * both sides must use the same strings.
     */
    private static final String KEY_PHONE_NUM = "phone";
    private static final String KEY_EHC_ID = "ehc_id";
    private String ehcId;
    private SweetAlertDialog mSweetAlertDialog;
    private String mFindPhone;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The custom layout is inflated into the flexible title container, so every field below is
        // looked up through the manager rather than with findViewById.
        CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView()).hidenFlexibleRightView().
                hidenSpliteLine().hidenTitleLine().
                setLeftDrawable(R.drawable.arrow_white_left).setMainContentLayoutBg(R.color.theme).setCollapsingToolbarLayoutColor(R.color.theme).
                setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.fragment_signin_phone_num_new)).setFlexibleTitle("输入手机号", R.color.white).build();
        mPhoneNum = (PhoneNumEditText) mCommonFlexibleSpaceTitleManager.
                getCustomViewById(R.id.et_input_phonenum);
        mRequestVerifyCode = (Button) mCommonFlexibleSpaceTitleManager.
                getCustomViewById(R.id.bt_request_verify_code);
        mVerifyCodeView = (CustomInput) mCommonFlexibleSpaceTitleManager.
                getCustomViewById(R.id.et_verify_code);
        mNext = (Button) mCommonFlexibleSpaceTitleManager.
                getCustomViewById(R.id.bt_next);
        mRequestVerifyCode.setOnClickListener(this);
        mNext.setOnClickListener(this);
        // The watchers are attached only after all four views are assigned, because
        // afterTextChanged reads mNext and both inputs.
        mVerifyCodeView.addTextChangedListener(this);
        mPhoneNum.addTextChangedListener(this);
        // This calls Activity's own getIntent(), not the static two-argument overload declared
        // below.
        ehcId = getIntent().getStringExtra(KEY_EHC_ID);
        String mPhone = getIntent().getStringExtra(KEY_PHONE_NUM);
        if (!TextUtils.isEmpty(mPhone)) {
            // Setting the text fires afterTextChanged, which leaves Next disabled while the code
            // field is still empty.
            mPhoneNum.setText(mPhone);
        }
    }

    /**
     * Each extra is added only when it is non-empty, so a missing phone yields null on read and
     * onInitialization skips the prefill.
     */
    public static Intent getIntent(String phone, String mEhcId) {
        Intent intent = new Intent(Utils.getApp(), SigninPhoneNumActivity.class);
        if (!StringUtil.isEmpty(phone)) {
            intent.putExtra(KEY_PHONE_NUM, phone);
        }
        if (!StringUtil.isEmpty(mEhcId)) {
            intent.putExtra(KEY_EHC_ID, mEhcId);
        }
        return intent;
    }

    @Override
    public void updateOnTick(String tickStr) {
        mRequestVerifyCode.setText(tickStr);
        // The button is disabled on the first tick only, and later ticks just update the
        // remaining-time label.
        if (mRequestVerifyCode.isEnabled()) {
            mRequestVerifyCode.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because onPause already calls this when the activity is finishing, doDestroy can run
        // twice for one instance and has to tolerate that.
        getPresenter().doDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When finishing, the presenter is released at pause time instead of waiting for
        // onDestroy.
        if (isFinishing()) {
            getPresenter().doDestroy();
        }
    }

    @Override
    public void updateOnFinish() {
        resetButtonState();
    }

    @Override
    public void showBeSigninDialog() {
        // The countdown is cancelled before the dialog opens, so the button label stops changing
        // behind it.
        getPresenter().cancelCuontDown();
        showFindDialog(mPhoneNum.getRawPhoneNum());
        closeIME();
    }

    @Override
    public void resetButtonState() {
        // The label is restored only when the button was disabled, so repeated finish or error
        // calls do nothing.
        if (!mRequestVerifyCode.isEnabled()) {
            mRequestVerifyCode.setEnabled(true);
            mRequestVerifyCode.setText("获取验证码");
        }
    }

    @Override
    public void showCountDown() {
        getPresenter().startCountDown();
    }

    @Override
    public void dismissCuontDown() {
        getPresenter().cancelCuontDown();
    }


    @Override
    public void closeIME() {
        closeIME(mPhoneNum);
    }

    @Override
    public void onSuccess(String phone, String token) {
        dismissDialog();
        // ehcId came from the launching intent and is passed along unchanged to the password step.
        IntentUtil.startActivity(this, SigninPswActivity.getIntent(phone, token, ehcId));
    }

    @Override
    public void closeDialog() {
        dismissDialog();
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    /**
     * Skipped while finishing, since the window token of a closing activity may no longer be
     * usable.
     */
    public void closeIME(EditText view) {
        if (!isFinishing()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showFindDialog(String phone) {
        // The dialog is built once. Its confirm listener uses the phone from the latest call, and
        // later calls only show it again.
        mFindPhone = phone;
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .showCancelButton(true)
                    .setContentText("手机号已经被注册，请前往登录。如非本人操作，请前往找回号码。")
                    .setConfirmText("找回")
                    .setCancelText("取消")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            ContentValues params = new ContentValues();
                            params.put("phone", mFindPhone);
                            IntentUtil.startActivity(SigninPhoneNumActivity.this, IdentifyCodeActivity.class, params);
                            // The dialog is dismissed before doBack so that it does not outlive
                            // the screen it belongs to.
                            sweetAlertDialog.dismiss();
                            doBack();
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            IntentUtil.startActivity(SigninPhoneNumActivity.this, LoginActivity.class);
                        }
                    })
                    .build();
        }
        mSweetAlertDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The network check runs before any input validation, so offline taps only show the
        // warning.
        if (!DeviceUtil.isNetConnected(MyApplication.application)) {
            ToastUtils.showWarn("网络连接不可用");
            return;
        }
        switch (v.getId()) {
            case R.id.bt_request_verify_code:
                if (CommonUtil.validatePhone(mPhoneNum.getRawPhoneNum())) {
                    showDialog();
                    getPresenter().requestVerifyCode(mPhoneNum.getRawPhoneNum());
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.bt_next:
                String mVerCode = mVerifyCodeView.getText().toString();
                // The phone is validated first, so an empty code is reported only for a valid
                // number, and the early return skips the progress dialog.
                if (CommonUtil.validatePhone(mPhoneNum.getRawPhoneNum())) {
                    if (TextUtils.isEmpty(mVerCode)) {
                        showToast("验证码不能为空");
                        return;
                    }
                    showDialog();
                    getPresenter().checkVerCode(mPhoneNum.getRawPhoneNum(), mVerCode);
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Next is enabled only while both fields are non-empty; the phone check here uses the
        // displayed text, not the raw number.
        mNext.setEnabled(!StringUtils.isEmpty(mPhoneNum.getText())
                && !StringUtils.isEmpty(mVerifyCodeView.getText()));

    }
}
