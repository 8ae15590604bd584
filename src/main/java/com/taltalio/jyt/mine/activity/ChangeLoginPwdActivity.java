/*
 * Changes the login password using a verification code sent for the login phone. Both network
 * calls go through ChangeLoginPwdPresenter, and the results come back through the
 * ChangeLoginPwdView callbacks. onInitialization puts the phone into the tip text, calls timeClick
 * on the code button and watches both inputs, so the confirm button is enabled only while both
 * hold non-blank text. Each request shows a progress dialog, which onError or the matching success
 * callback dismisses.
 */
package com.taltalio.jyt.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.mpresenter.ChangeLoginPwdPresenter;
import com.taltalio.jyt.mine.mview.ChangeLoginPwdView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.textview.IdentifyCode;

import java.util.List;

public class ChangeLoginPwdActivity extends BaseActivity<ChangeLoginPwdPresenter> implements View.OnClickListener, TextWatcher, ChangeLoginPwdView {

    @BindView(R.id.tv_identify_code)
    IdentifyCode mIdentifyCode;
    @BindView(R.id.tv_verify_code_tip)
    TextView mVerifyCodeTip;
    @BindView(R.id.et_verify_code_input)
    CustomInput mVerifyCodeInput;
    @BindView(R.id.et_new_psw_input)
    CustomInput mNewPswInput;
    @BindView(R.id.bt_modify_psw_confirm)
    Button mConfirm;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("修改登录密码", R.color.topbar_text_color_black)).build();
        //  补用户手机号
        String tip = mVerifyCodeTip.getText().toString();
        String phone = LoginHelper.getInstance().getLoginPhone();
        // The layout's tip text is a format string whose placeholder takes the phone; indexOf then
        // finds the phone in the result so that range alone gets the colour span, from start up to
        // start plus its length.
        tip = String.format(tip, phone);
        SpannableStringBuilder style = new SpannableStringBuilder(tip);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0BB4B4"));
        int start = tip.indexOf(phone);
        int end = start + phone.length();
        style.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mVerifyCodeTip.setText(style);
        mIdentifyCode.setOnClickListener(this);
        // timeClick runs here on entry and again in requestVerifyCodeSuccess after each resend.
        mIdentifyCode.timeClick();
        // 密码改变监听
        mVerifyCodeInput.addTextChangedListener(this);
        mNewPswInput.addTextChangedListener(this);
        // 确认修改
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_loginpwd;
    }

    // ===================================================================
    // Implements
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_identify_code) {
            // The code is requested for the first stored login phone. An empty list stops with a
            // hint before any progress dialog is shown.
            List<String> phons = SPHelper.getLoginPhoneList();
            if (phons.size() == 0) {
                ToastUtils.showHint(this, "未找到手机号");
                return;
            }
            showDialog();
            getPresenter().requestVerifiyCode(phons.get(0));
        } else if (v.getId() == R.id.bt_modify_psw_confirm) {
            // Both values are trimmed before being passed on, matching the trimmed check that
            // enables the button.
            String code = mVerifyCodeInput.getText().toString().trim();
            String newPsw = mNewPswInput.getText().toString().trim();
            showDialog();
            getPresenter().modifyPswByCode(code, newPsw);
        }
    }

    @Override
    public void onError(String msg) {
        dismissDialog();
        ToastUtils.showWarn(this, msg);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after edits in either input, so the enabled state always reflects both fields
        // together.
        mConfirm.setEnabled(!TextUtils.isEmpty(mNewPswInput.getText().toString().trim()) &&
                            !TextUtils.isEmpty(mVerifyCodeInput.getText().toString().trim()));
    }

    // ===================================================================
    // Presenter回调
    @Override
    public void requestVerifyCodeSuccess() {
        // timeClick is called again for each successful send, together with the hint toast.
        dismissDialog();
        mIdentifyCode.timeClick();
        ToastUtils.showHint(this, "验证码已发送");
    }

    @Override
    public void modifyPswByCodeSuccess() {
        dismissDialog();
        showToast("密码修改成功");
        doBack();
    }
}
