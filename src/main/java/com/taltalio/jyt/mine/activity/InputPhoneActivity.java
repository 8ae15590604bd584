/*
 * Lets the user enter a phone number and a verification code, asks the presenter to send the code
 * and then check it, and on success opens SetPasswordActivity with the phone, the returned token
 * and any ehc_id from the launching Intent. The presenter answers through the InputPhoneView
 * callbacks. updateOnTick and updateOnFinish drive the countdown text on the get-code button, and
 * showBeSigninDialog handles a number that is already registered. onSuccess, onError and
 * closeDialog close the loading dialog that onViewClicked opens before each request. The submit
 * button is re-checked on every edit of either field and is enabled only while both fields are
 * non-empty.
 */
package com.taltalio.jyt.mine.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.MyApplication;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.activity.SesActivity;
import com.taltalio.jyt.mine.mpresenter.InputPhonePresenter;
import com.taltalio.jyt.mine.mview.InputPhoneView;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;

import io.reactivex.functions.Consumer;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class InputPhoneActivity extends BaseActivity<InputPhonePresenter> implements InputPhoneView {

    /**
     * Extra keys written by getIntent and read by initData; renaming one side without the other
     * silently loses the value.
     */
    private static final String KEY_PHONE_NUM = "phone";
    private static final String KEY_EHC_ID = "ehc_id";
    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;

    private SweetAlertDialog mSweetAlertDialog;

    /**
     * Read by the find-dialog confirm listener when it is clicked, not when the dialog is built,
     * so the one cached dialog always uses the phone from the latest showFindDialog call.
     */
    private String mFindPhone;

    /**
     * Copied from the launching Intent in initData and passed unchanged to SetPasswordActivity in
     * onSuccess; it is null when the caller passed an empty value.
     */
    private String ehcId;

    /**
     * An empty phoneNum or ehcId is left out of the Intent entirely, so the receiver reads null
     * rather than an empty string.
     */
    public static Intent getIntent(String phoneNum, String ehcId) {
        Intent intent = new Intent(Utils.getApp(), InputPhoneActivity.class);
        if (!StringUtil.isEmpty(phoneNum)) {
            intent.putExtra(KEY_PHONE_NUM, phoneNum);
        }

        if (!StringUtil.isEmpty(ehcId)) {
            intent.putExtra(KEY_EHC_ID, ehcId);
        }

        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Makes the status bar fully transparent (alpha 0) and offsets mViewNeedOffset so that it
        // is not drawn under the bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, mViewNeedOffset);

        tvToolBarTitle.setText(R.string.input_phone);
        // initData runs before the enable check below, so a prefilled phone counts. With an empty
        // code the button still stays disabled.
        initData();
        initInputView();
        // initSubmitButton forces the button off, so enableSubmitButton must run after it to
        // recompute the state from the current field contents.
        initSubmitButton();
        enableSubmitButton();
    }

    private void initData() {
        ehcId = getIntent().getStringExtra(KEY_EHC_ID);

        String phoneNum = getIntent().getStringExtra(KEY_PHONE_NUM);

        // TextUtils.isEmpty also covers null, which is what getStringExtra returns when getIntent
        // omitted the phone.
        if (!TextUtils.isEmpty(phoneNum)) {
            etPhone.setText(phoneNum);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_input_phone;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }

    private void initInputView() {
        // Both subscriptions re-run enableSubmitButton on each text change; RxBinding's
        // textChanges also emits the current text when subscribed, so the state is evaluated once
        // at start-up too.
        RxTextView.textChanges(etPhone)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        enableSubmitButton();
                    }
                });

        RxTextView.textChanges(etVerifyCode)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        enableSubmitButton();
                    }
                });
    }

    private void enableSubmitButton() {
        String phone = etPhone.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();

        // Only emptiness is checked here. For example, phone "138" with code "1" enables the
        // button, and the format error only appears as a toast when it is clicked.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode)) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
    }

    private void initSubmitButton() {
        btnSubmit.setText(R.string.next_step);
        btnSubmit.setEnabled(false);
    }

    @Override
    public void updateOnTick(String tickStr) {
        // Called once per presenter tick. The first tick disables the button so no second code can
        // be requested during the countdown; later ticks only change the text.
        btnGetVerifyCode.setText(tickStr);

        if (btnGetVerifyCode.isEnabled()) {
            btnGetVerifyCode.setEnabled(false);
        }
    }

    @Override
    public void updateOnFinish() {
        resetButtonState();
    }

    @Override
    public void showBeSigninDialog() {
        // Stops the presenter countdown before the dialog is shown, because the user is leaving
        // this flow through the dialog.
        getPresenter().cancelCuontDown();
        String phoneNum = etPhone.getText().toString().trim();
        this.showFindDialog(phoneNum);
        closeIME();
    }

    @Override
    public void resetButtonState() {
        // Acts only while the button is disabled, so a call with no countdown running leaves the
        // current label untouched.
        if (!btnGetVerifyCode.isEnabled()) {
            btnGetVerifyCode.setEnabled(true);
            btnGetVerifyCode.setText("获取验证码");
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
        closeIME(etPhone);
    }


    @Override
    public void onSuccess(String phoneNum, String token) {
        // Closes the loading dialog opened in onViewClicked before checkVerCode, then moves on
        // with the token returned by the presenter.
        dismissDialog();
        //意图传递信息
        IntentUtil.startActivity(this, SetPasswordActivity.getIntent(phoneNum,token,ehcId));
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
     * Does nothing while the activity is finishing; otherwise it hides the keyboard using the
     * given field's window token.
     */
    public void closeIME(EditText editView) {
        if (!isFinishing()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editView.getWindowToken(), 0); //隐藏键盘
        }
    }
    /**
     * The dialog is built on the first call only; its confirm action uses the phone passed on the
     * latest call, and later calls re-show the same dialog.
     */
    public void showFindDialog(String phone) {
        mFindPhone = phone;
        // The dialog is built only once and reused on later calls.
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
                            ContentValues contentValues = new ContentValues();
                            // The trimmed phone from showBeSigninDialog is handed to
                            // IdentifyCodeActivity under the key "phone".
                            contentValues.put("phone", mFindPhone);
                            IntentUtil.startActivity(InputPhoneActivity.this, IdentifyCodeActivity.class, contentValues);
                            sweetAlertDialog.dismiss();
                            doBack();
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Cancel sends the user to LoginActivity instead, because the number
                            // already has an account.
                            IntentUtil.startActivity(InputPhoneActivity.this, LoginActivity.class);
                        }
                    })
                    .build();
        }
        mSweetAlertDialog.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause may already have called doDestroy for a finishing activity, so the presenter
        // sees this call a second time in that case.
        getPresenter().doDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (isFinishing()) {
            // Releases presenter work as soon as a finishing activity pauses, without waiting for
            // onDestroy.
            getPresenter().doDestroy();
        }
    }
    @OnClick({R.id.bt_tool_bar_left, R.id.btn_get_verify_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_tool_bar_left:
                finish();
                break;
            case R.id.btn_get_verify_code:
                // The network check comes first, so no format toast and no loading dialog appear
                // while offline.
                if (!DeviceUtil.isNetConnected(MyApplication.application)) {
                    ToastUtils.showWarn("网络连接不可用");
                    return;
                }
                // The same trimmed text is validated and sent, so spaces around the number do not
                // cause a rejection.
                if (CommonUtil.validatePhone(etPhone.getText().toString().trim())) {
                    showDialog();
                    getPresenter().requestVerifyCode(etPhone.getText().toString().trim());
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.btn_submit:
                if (!DeviceUtil.isNetConnected(MyApplication.application)) {
                    ToastUtils.showWarn("网络连接不可用");
                    return;
                }
                String verificationCode = etVerifyCode.getText().toString();
                // Checks run in a fixed order: phone format, then a non-empty code. Only the phone
                // is trimmed; the code is sent exactly as typed.
                if (!CommonUtil.validatePhone(etPhone.getText().toString().trim())){
                    showToast("请输入正确的手机号");
                }else if (TextUtils.isEmpty(verificationCode)){
                    showToast("验证码不能为空");
                }else {
                    showDialog();
                    getPresenter().checkVerCode(etPhone.getText().toString().trim(), etVerifyCode.getText().toString());
                }

                break;
        }
    }

    /**
     * EasyPermissions calls this again once the request with code 101 is granted, so it must stay
     * parameterless and 101 must equal RC_CAMERA.
     */
    @AfterPermissionGranted(101)
    public void readySes() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            IntentUtil.startActivity(this, SesActivity.class);
        } else {
            // Without the camera permission, shows this rationale and requests it; if it is
            // granted, the annotation above re-runs readySes.
            EasyPermissions.requestPermissions(this, "使用扫一扫需要打开相机，请前往授权。", RC_CAMERA, perms);
        }
    }

    private static final int RC_CAMERA = 101;
}
