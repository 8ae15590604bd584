/*
 * Lets a logged-in user move the account to a new phone number through two server calls. getCode
 * asks the server to send a verification code to the entered number, and changePhone submits the
 * number together with that code. The title bar's right-hand text runs changePhone. The
 * IdentifyCode view runs getCode and is enabled only while the phone field holds a number that
 * passes ValidateUtil. Both network callbacks do nothing once the activity is destroyed. A
 * confirmed change logs the user out and opens LoginActivity with the new number.
 */
package com.taltalio.jyt.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.messageDeal.ValidateUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.textview.IdentifyCode;

import java.util.HashMap;

import okhttp3.Call;

public class ChangePhoneActivity extends BaseActivity {
    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("修改手机号", R.color.topbar_text_color_black))
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        changePhone();
                    }
                })
                .showRightTextView("完成")
                .build().setRightTextColor(R.color.topbar_text_color_enable);
        // The token comes from the launching intent's "tn" extra and is read only once, here. If
        // the extra is absent, token is null.
        token = getIntent().getStringExtra("tn");
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // The check runs again after every edit, so the code button turns off as soon as the
            // text stops passing the phone rule, for example after one digit is deleted.
            @Override public void afterTextChanged(Editable s) {
                mIdentify.setEnabled(ValidateUtil.validatePhone(s.toString()));
            }
        });
        mIdentify.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getCode();
            }
        });
    }

    @BindView(R.id.change_phone_phone)
    EditText mPhone;//手机号
    @BindView(R.id.change_phone_code)
    EditText mCode;//验证码
    @BindView(R.id.change_phone_identify)
    IdentifyCode mIdentify;//获取验证码

    /**
     * Set in onInitialization and sent only with the getCode request; changePhone does not send
     * it.
     */
    String token;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_phone;
    }

    //获取验证码
    public void getCode(){
        // The checks run in this order: empty, bad format, same as the current login phone. Only
        // the first failing check shows its toast, and no request is sent unless all three pass.
        String phone = mPhone.getText().toString();
        String originalPhone = LoginHelper.getInstance().getLoginPhone();
        if (StringUtil.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        if (!ValidateUtil.validatePhone(phone)){
            showToast("请输入正确的手机号");
            return;
        }
        // The new number is compared with the phone stored by LoginHelper, so re-entering the
        // current number is rejected before any code is requested.
        if (phone.equals(originalPhone)){
            showToast("请输入新的手机号");
            return;
        }
        // Both callbacks dismiss this dialog, but only while the activity has not been destroyed.
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", mPhone.getText().toString());
        params.put("token", token);
        HttpConfig.doPostRequest("portal.app.sendValidCode4ModifyPhone", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // After destruction the callback returns without touching the dialog or any toast.
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("发送短信失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                // Success requires a non-null response whose code equals "000000". Any other
                // result shows the server's message, or a fixed failure text when the response or
                // its message is empty.
                if (response != null && "000000".equals(response.getRespCode())) {
                    showToast("短信发送成功");
                    // The null check covers fields that unbinding has already set to null.
                    if (mIdentify!=null) mIdentify.timeClick(60);
                } else {
                    ToastUtils.showWarn(response == null || StringUtils.isEmpty(response.getRespMsg())? "发送短信失败":response.getRespMsg());
                }
            }
        });
    }

    //修改手机号
    public void changePhone(){
        // Validation order: empty phone, bad phone format, empty code, code shorter than six
        // characters. For example, "12345" gets the wrong-code message. Unlike getCode, this
        // method does not compare the number with the current phone.
        String phone = mPhone.getText().toString();
        String originalPhone = LoginHelper.getInstance().getLoginPhone();
        String code = mCode.getText().toString();
        if (StringUtil.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        if (!ValidateUtil.validatePhone(phone)){
            showToast("请输入正确的手机号");
            return;
        }
        if (StringUtil.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }

        if (code.length() < 6) {
            showToast("请输入正确的验证码");
            return;
        }
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        // The request carries newPhone, verifyCode and the fixed action value.
        params.put("newPhone", phone);
        params.put("verifyCode", code);
        params.put("action", "MODIFYPHONE");
        HttpConfig.doPostRequest("portal.app.confirmModifyPhone", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("修改手机号失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                if (response != null && "000000".equals(response.getRespCode())) {
                    // If the activity is already finishing, the stored phone, the logout and the
                    // navigation are all skipped.
                    if (isFinishing()){
                        return;
                    }
                    // Records the change from the old number to the new one in SPHelper.
                    // originalPhone was read before the request was sent, so it still holds the
                    // previous login phone.
                    SPHelper.updateLoginPhone(originalPhone,phone);
                    ToastUtils.showHint("手机号修改成功");
                    //修改成功后登出
                    LoginHelper.getInstance().loginOutForService();
                    Intent intent = new Intent(ChangePhoneActivity.this, LoginActivity.class);
                    intent.putExtra("phone", phone);
                    IntentUtil.startActivity(ChangePhoneActivity.this, intent);
                } else {
                    // This branch always shows the fixed failure text and ignores any server
                    // message, unlike getCode.
                    ToastUtils.showWarn("修改手机号失败");
                }
            }
        });
    }
}
