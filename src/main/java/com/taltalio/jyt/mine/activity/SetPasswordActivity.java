/*
 * Collects a new password twice and submits it through the presenter, either to set a password or,
 * when launched with a phone number, to finish registration. getIntent writes the phone, token and
 * id extras and initData reads them back. Text-change streams on both fields re-check whether the
 * submit button may be enabled. On submit the network is checked, the presenter validates the
 * pair, a progress dialog is shown and the keyboard hidden. The presenter then reports through
 * onError or onSuccess, and both dismiss the dialog.
 */
package com.taltalio.jyt.mine.activity;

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

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.MyApplication;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.mpresenter.SetPasswordPresenter;
import com.taltalio.jyt.mine.mview.SetPasswordView;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.jyt.utils.IntentUtil;

import io.reactivex.functions.Consumer;

public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter> implements SetPasswordView {

    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * These keys are shared by getIntent and initData, so a change to one must be made in both.
     */
    private static final String KEY_PHONE = "phone";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_EHC_ID = "ehcId";

    private String phone;
    private String token;
    private String ehcId;

    /**
     * 构建启动本页面的Intent
     */
    public static Intent getIntent(String phoneNum, String token, String ehcId) {
        // The intent is built from Utils.getApp() rather than a caller's context, so any caller
        // can obtain it; extras left null read back as null.
        Intent intent = new Intent(Utils.getApp(), SetPasswordActivity.class);
        intent.putExtra(KEY_PHONE, phoneNum);
        intent.putExtra(KEY_TOKEN, token);
        intent.putExtra(KEY_EHC_ID, ehcId);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The extras are read first because the submit branch later depends on phone being empty
        // or not.
        initData();
        // RxTextView.textChanges emits the current text as soon as it is subscribed, so
        // enableSubmitButton runs here once per field before any typing.
        initInputView();
        initSubmitButton();
    }

    private void initData() {
        token = getIntent().getStringExtra(KEY_TOKEN);
        phone = getIntent().getStringExtra(KEY_PHONE);
        ehcId = getIntent().getStringExtra(KEY_EHC_ID);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_set_password;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }

    private void initInputView() {
        RxTextView.textChanges(etPassword).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                enableSubmitButton();
            }
        });
        RxTextView.textChanges(etPassword2).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                enableSubmitButton();
            }
        });
    }

    private void enableSubmitButton() {
        String password = etPassword.getText().toString();
        String password2 = etPassword2.getText().toString();

        // The button is enabled only when both fields are non-empty; spaces count as text here,
        // although the submit path trims them away. For example, "  " in both fields enables the
        // button but reaches checkPsw as two empty strings.
        if (!TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(password2)) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    private void initSubmitButton() {
        // The button starts disabled after the subscriptions have already evaluated the empty
        // fields; typing then re-enables it.
        btnSubmit.setText(R.string.next_step);
        btnSubmit.setEnabled(false);
    }


    @OnClick({R.id.bt_tool_bar_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_tool_bar_left:
                finish();
                break;
            case R.id.btn_submit:
                // When offline, a warning is shown and the presenter is never called.
                if (DeviceUtil.isNetConnected(MyApplication.application)) {
                    String psw = etPassword.getText().toString().trim();
                    String confirmPsw = etPassword2.getText().toString().trim();
                    // When checkPsw returns false, nothing more happens here, so no progress
                    // dialog is left open.
                    if (getPresenter().checkPsw(psw, confirmPsw)) {
                        showDialog();
                        closeIME(etPassword2);
                        // An empty or null phone means setPassWord with both values; otherwise
                        // startRegister also passes the phone, token and ehcId taken from the
                        // launch intent.
                        if (TextUtils.isEmpty(phone)) {
                            getPresenter().setPassWord(psw, confirmPsw);
                        } else {
                            getPresenter().startRegister(psw, phone, token, ehcId);
                        }
                    }
                } else {
                    ToastUtils.showWarn("网络连接不可用");

                }
                break;
        }
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    @Override
    public void onSuccess() {
        // On success OcrActivity is started without finishing this screen, so back returns here.
        dismissDialog();
        IntentUtil.startActivity(this,OcrActivity.class);
    }

    private void closeIME(EditText view) {
        // The keyboard is hidden only while the activity is not finishing.
        if (!isFinishing()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
