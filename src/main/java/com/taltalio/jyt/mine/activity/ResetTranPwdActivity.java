/*
 * Lets a logged-in user reset the transaction password by entering an ID number, the new password
 * twice and an SMS code. The login phone is formatted and shown, and each edit in the three input
 * fields enables the code button only when all three are filled. The title bar's right button
 * validates the input, fetches a token from portal.app.fetchToken, stores it in tn and then calls
 * savePwd. savePwd validates again, encrypts the password with that token and posts
 * portal.app.resetPwd. Every network callback returns early if the activity is destroyed and
 * otherwise closes the loading dialog.
 */
package com.taltalio.jyt.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.bean.UPPToken;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;
import com.taltalio.jyt.utils.messageDeal.ValidateUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.textview.IdentifyCode;

import java.util.HashMap;

/**
 * 交易密码
 */
public class ResetTranPwdActivity extends BaseActivity {
    @BindView(R.id.reset_password_phone)
    TextView mPhone;
    @BindView(R.id.reset_idno)
    EditText mIdno;
    @BindView(R.id.reset_password)
    EditText mPwd;
    @BindView(R.id.reset_password_confirm)
    EditText mCPwd;
    @BindView(R.id.reset_password_identify)
    IdentifyCode mIdentify;
    @BindView(R.id.reset_password_code)
    EditText mCode;

    /**
     * Token from the fetchToken response; savePwd passes it to PasswordTool with the new password,
     * so savePwd must run only after a successful fetch.
     */
    private String tn;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("找回支付密码", R.color.topbar_text_color_black))
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View view) {
                        // A submission always starts with the token fetch, not with savePwd
                        // directly.
                        feathToken();
                    }
                }).showRightTextView("完成").build().setRightTextColor(R.color.topbar_text_color_enable);
        mIdentify.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                getCode();
            }
        });
        mPhone.setText(StringUtil.handlePhone(LoginHelper.getInstance().getLoginPhone()));
        TextWatcher mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs without toasts on every edit, so the code button follows whether the ID,
                // password and confirmation fields are all non-empty; the code field is not
                // watched.
                mIdentify.setEnabled(validate(false));
            }

        };
        mIdno.addTextChangedListener(mTextWatcher);
        mPwd.addTextChangedListener(mTextWatcher);
        mCPwd.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reset_tranpwd;
    }

    /**
     * Checks the fields for emptiness with toasts, then checks for a non-empty code, the
     * password's characters and a match between both entries, and finally posts the ID number, the
     * encrypted password and the code.
     */
    public void savePwd() {
        if (!validate(true))
            return;
        if (StringUtil.isEmpty(mCode.getText().toString())) {
            showToast("验证码不能为空");
            return;
        }

        // A non-empty return from validateLoginPwdChar is treated as an error message and shown as
        // is.
        String s = CommonUtil.validateLoginPwdChar(mPwd.getText().toString().trim());
        if (!StringUtils.isEmpty(s)) {
            showToast(s);
            return;
        }
        // The untrimmed texts are compared, so a trailing space in one entry counts as a mismatch
        // even though the character check trimmed it.
        if (!mPwd.getText().toString().equals(mCPwd.getText().toString())) {
            showToast("两次输入密码不一样");
            return;
        }

        HashMap params = new HashMap<>();
        params.put("idNo", mIdno.getText().toString());
        params.put("newPwd", new PasswordTool().encryptPassword(tn, mPwd.getText().toString()));
        params.put("authCode", mCode.getText().toString());
        HttpConfig.doPostRequest("portal.app.resetPwd",  params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                if(isDestroyed()){
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("重置密码失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if(isDestroyed()){
                    return;
                }
                dismissDialog();
                // Only a respCode of "000000" takes the success path, which sets RESULT_OK for the
                // caller and closes the screen through doBack.
                if (response != null && "000000".equals(response.getRespCode())) {
                    //成功
                    ToastUtils.showWarn("交易密码重置成功");
                    setResult(Activity.RESULT_OK);
                    doBack();
                } else {
                    //失败
                    ToastUtils.showWarn("重置密码失败");
                }
            }
        });
    }

    /**
     * Checks the ID number, new password and confirmation in that order and stops at the first
     * empty one; with showToast true it names that field, and with false it only returns the
     * result.
     */
    public boolean validate(boolean showToast) {
        if (StringUtil.isEmpty(mIdno)) {
            if (showToast)
                showToast("身份证不能为空");
            return false;
        }

        if (StringUtil.isEmpty(mPwd)) {
            if (showToast)
                showToast("新密码不能为空");
            return false;
        }

        if (StringUtil.isEmpty(mCPwd)) {
            if (showToast)
                showToast("重输密码不能为空");
            return false;
        }
        return true;
    }

    public void getCode() {
        showDialog();
        // Sends an empty parameter map, so this screen passes no phone number or other input for
        // the code request.
        HttpConfig.doPostRequest("portal.app.authCode", new HashMap(), new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                if(isDestroyed()){
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("发送短信失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if(isDestroyed()){
                    return;
                }
                dismissDialog();
                if (response != null) {
                    if ("000000".equals(response.getRespCode())) {
                        // After a successful send, the code button's timeClick starts with 60, if
                        // the view is still present.
                        ToastUtils.showWarn("短信发送成功");
                        if (mIdentify != null)
                            mIdentify.timeClick(60);
                    } else {
                        ToastUtils.showWarn("发送短信失败");
                    }
                } else {
                    ToastUtils.showWarn("发送短信失败");
                }
            }
        });
    }

    /**
     * Differs from savePwd at the start: the ID number goes through ValidateUtil.validateIDCard,
     * and any message it returns stops submission, instead of a plain emptiness check.
     */
    public void feathToken() {
        String s = ValidateUtil.validateIDCard(mIdno.getText().toString());
        if (!StringUtil.isEmpty(s)) {
            ToastUtils.showWarn(s);
            return;
        }
        if (StringUtil.isEmpty(mCode.getText().toString())) {
            showToast("验证码不能为空");
            return;
        }

        String s1 = CommonUtil.validateLoginPwdChar(mPwd.getText().toString().trim());
        if (!StringUtils.isEmpty(s1)) {
            showToast(s1);
            return;
        }
        if (!mPwd.getText().toString().equals(mCPwd.getText().toString())) {
            showToast("两次输入密码不一样");
            return;
        }


        showDialog();
        // The token request carries no parameters, and the dialog shown just before it is closed
        // in both callbacks.
        HttpConfig.doPostRequest("portal.app.fetchToken",  new HashMap(), new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                if(isDestroyed()){
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("加载失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if(isDestroyed()){
                    return;
                }
                dismissDialog();
                if (response != null) {
                    if ("000000".equals(response.getRespCode())) {
                        // The response is converted to UPPToken; a null object or a null token
                        // gets the same failure toast as a network error.
                        UPPToken uppToken = DealJson.toObject(response, UPPToken.class);
                        if (uppToken != null && uppToken.getToken() != null) {
                            tn = uppToken.getToken();
                            // tn must be set before savePwd runs, because savePwd reads it for
                            // encryption.
                            savePwd();
                        }
                        else {
                            ToastUtils.showWarn("加载失败");
                        }
                    } else {
                        ToastUtils.showWarn("加载失败");
                    }
                } else {
                    ToastUtils.showWarn("加载失败");
                }
            }
        });

    }
}
