/*
 * Runs the password step of sign-up. Phone, token and ehcId arrive as intent extras from the
 * previous step. The Next button is enabled while both password fields are non-empty. A click
 * checks connectivity, then asks the presenter to compare the two trimmed passwords and, if they
 * pass, to register with the phone, token and ehcId. On success the flow moves to
 * InputIdentityInfoActivity, and on failure the message is shown as a warning.
 */
package com.taltalio.jyt.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.taltalio.jyt.mine.mpresenter.SigninPswPresenter;
import com.taltalio.jyt.mine.mview.SigninPswView;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.jyt.utils.IntentUtil;

public class SigninPswActivity extends BaseActivity<SigninPswPresenter>
        implements SigninPswView, TextWatcher, View.OnClickListener {

    private EditText mPswInput, mConfirmPswInput;
    private Button mNext;
    private String phone;
    private String token;
    private String ehcId;
    private static final String KEY_PHONE = "phone";
    private static final String KEY_TOKEN = "token";
    /**
     * This key differs from the "ehc_id" used by SigninPhoneNumActivity, and each class reads back
     * only the key its own getIntent writes.
     */
    private static final String KEY_EHC_ID = "ehcId";

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The extras are read before the layout is built, and they are kept for the register call
        // in onClick.
        token = getIntent().getStringExtra(KEY_TOKEN);
        phone = getIntent().getStringExtra(KEY_PHONE);
        ehcId = getIntent().getStringExtra(KEY_EHC_ID);
        CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView()).hidenFlexibleRightView().
                hidenSpliteLine().hidenTitleLine().setLeftDrawable(R.drawable.arrow_white_left).
                setMainContentLayoutBg(R.color.theme).setCollapsingToolbarLayoutColor(R.color.theme).
                setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.activity_signin_psw_new_child)).setFlexibleTitle("设置密码", R.color.white).build();
        mPswInput = (EditText) mCommonFlexibleSpaceTitleManager.
                getCustomViewById(R.id.et_input_psw);
        mConfirmPswInput = (EditText) mCommonFlexibleSpaceTitleManager.
                getCustomViewById(R.id.et_input_confirm_psw);
        mNext = (Button) mCommonFlexibleSpaceTitleManager.
                getCustomViewById(R.id.bt_next);
        mNext.setOnClickListener(this);
        mPswInput.addTextChangedListener(this);
        mConfirmPswInput.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This check uses the untrimmed text, so a field holding only spaces enables Next while
        // checkPsw later receives an empty string.
        mNext.setEnabled(!StringUtils.isEmpty(mPswInput.getText())
                && !StringUtils.isEmpty(mConfirmPswInput.getText()));
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        ToastUtils.showWarn(msg);
    }

    @Override
    public void onClick(View view) {
        if (!DeviceUtil.isNetConnected(MyApplication.application)) {
            ToastUtils.showWarn("网络连接不可用");
            return;
        }
        // The input is trimmed, so "  abc " is validated and registered as "abc".
        String psw = mPswInput.getText().toString().trim();
        String mConfirmPsw = mConfirmPswInput.getText().toString().trim();
        // When checkPsw returns false, this method neither shows a dialog nor sends a request.
        if (getPresenter().checkPsw(psw, mConfirmPsw)) {
            showDialog();
            // The keyboard is closed after the progress dialog appears and before the register
            // request is sent.
            closeIME(mConfirmPswInput);
            getPresenter().startRegister(psw, phone, token, ehcId);
        }
    }

    @Override
    public void onSuccess() {
        dismissDialog();
        IntentUtil.startActivity(this, InputIdentityInfoActivity.class);
    }

    private void closeIME(EditText view) {
        if (!isFinishing()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Unlike the previous step's factory, every extra is put even when it is null or empty.
     */
    public static Intent getIntent(String phoneNum, String tk, String mEhcId) {
        Intent intent = new Intent(Utils.getApp(), SigninPswActivity.class);
        intent.putExtra(KEY_PHONE, phoneNum);
        intent.putExtra(KEY_TOKEN, tk);
        intent.putExtra(KEY_EHC_ID, mEhcId);
        return intent;
    }
}
