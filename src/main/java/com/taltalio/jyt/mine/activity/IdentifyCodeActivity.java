/*
 * Runs the forgot-password SMS check: the user types a phone number, a picture captcha and an SMS
 * code, then trades the phone and code for a token. A picture captcha is fetched at startup and
 * again on image taps, and its info is kept in mCaptchaInfo, which getCode needs before it can ask
 * the server to send an SMS. A failed send reloads the captcha, and a successful one passes 60 to
 * the code button's timeClick. The Next button runs feathToken, which validates the inputs and, on
 * success, opens ForgetLoginPwdActivity with the token under "tn" and finishes this screen. Text
 * watchers keep the Next and code buttons enabled only while their inputs allow it.
 */
package com.taltalio.jyt.mine.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jaeger.library.StatusBarUtil;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.CaptchaInfo;
import com.taltalio.jyt.mine.bean.UPPToken;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.utils.messageDeal.ValidateUtil;
import com.taltalio.jyt.weight.textview.IdentifyCode;

import java.util.HashMap;

import okhttp3.Call;

public class IdentifyCodeActivity extends BaseActivity implements View.OnClickListener {

    private Button mNext;//下一步按钮
    private IdentifyCode mIdentify;//验证码按钮
    private EditText mPhone;
    private EditText mCode;
    private ImageView ivCaptcha;
    private EditText etPicCode;
    /**
     * Stays null until a captcha request returns a success code, and getCode refuses to send an
     * SMS while it is null. It is only replaced on success and never cleared, so a failed reload
     * keeps the previous captcha id.
     */
    private CaptchaInfo mCaptchaInfo;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Every input view below is looked up through this manager, so the lookups must come after
        // build(), which inflates the child layout into the collapsing title area.
        CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenFlexibleRightView()
                .hidenSpliteLine()
                .hidenTitleLine()
                .setLeftDrawable(R.drawable.arrow_white_left)
                .setMainContentLayoutBg(R.color.theme)
                .setCollapsingToolbarLayoutColor(R.color.theme)
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.activity_identify_code_child))
                .setFlexibleTitle("短信验证", R.color.white)
                .build();

        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme));
        // 下一步按钮
        mNext = (Button) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.bt_next);
        // These casts assume the ids in activity_identify_code_child are bound to these exact
        // widget types; a mismatch throws ClassCastException at startup.
        mIdentify = (IdentifyCode) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.identify_code_identify);
        mPhone = (EditText) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.identify_code_phone);
        mCode = (EditText) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.reset_password_code);
        ivCaptcha = (ImageView) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.iv_captcha);
        etPicCode = (EditText) mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.et_pic_code);
        //监听点击事件
        mNext.setOnClickListener(this);
        mIdentify.setOnClickListener(this);
        ivCaptcha.setOnClickListener(this);

        //设置edittext监听，按钮状态管理
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After each phone edit both buttons are re-evaluated: Next needs both fields
                // non-empty, while the code button needs a phone number that passes ValidateUtil
                // once spaces are stripped.
                changeNextBtnState();
                boolean b = validateCode();
                mIdentify.setEnabled(b);
            }
        });

        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the Next state depends on the code field, and it is refreshed during the
                // change rather than after it.
                changeNextBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //获取intent中传递的参数
        String phone = getIntent().getStringExtra("phone");
        // setText fires the phone watcher, so a phone number passed in the intent enables the
        // buttons at once when it is valid.
        if (!StringUtil.isEmpty(phone)) {
            mPhone.setText(phone);
        }

        // Fetched up front so that mCaptchaInfo is usually ready before the first tap on the code
        // button.
        getCaptcha();
    }

    //设置按钮的状态
    private void changeNextBtnState() {
        // Only emptiness is checked here; the format and length rules are enforced later by
        // validate(true) when Next is tapped.
        boolean codeNoEmpty = !StringUtils.isEmpty(mCode.getText());
        boolean phoneNoEmpty = !StringUtils.isEmpty(mPhone.getText());
        mNext.setEnabled(phoneNoEmpty && codeNoEmpty);
    }

    /**
     * Same phone rule as validate, but without toasts, so the watcher can call it on every
     * keystroke.
     */
    public boolean validateCode() {
        String phone = mPhone.getText().toString();
        // Spaces are removed first, so a number typed in spaced groups is checked as one run of
        // digits.
        phone = phone.replace(" ", "");
        if (!ValidateUtil.validatePhone(phone)) {
            return false;
        }
        return true;
    }

    //校验输入内容
    public boolean validate(boolean toast) {
        //验证手机号码
        String phone = mPhone.getText().toString();
        phone = phone.replace(" ", "");
        if (!ValidateUtil.validatePhone(phone)) {
            if (toast) {
                showToast("请输入正确的手机号");
            }
            return false;
        }
        if (StringUtil.isEmpty(mCode)) {
            if (toast) {
                showToast("请输入验证码");
            }
            return false;
        }
        // Codes shorter than six characters are rejected, for example "12345". Longer ones pass,
        // because no upper bound is checked.
        if (mCode.getText().toString().length() < 6) {
            if (toast) {
                showToast("请输入正确的验证码");
            }
            return false;
        }
        return true;
    }

    /**
     * 发送验证码
     */
    public void getCode() {
        // The phone number is validated again here rather than relying on the button state,
        // because the click can come before the watcher has run for the current text.
        String phone = mPhone.getText().toString();
        phone = phone.replace(" ", "");
        if (!ValidateUtil.validatePhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // No SMS request can carry a captcha id yet, so the user is warned and a new captcha is
        // requested instead.
        if (mCaptchaInfo == null) {
            showToast("获取图形验证码失败");
            getCaptcha();
            return;
        }
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The typed picture code is trimmed, and the phone number is sent with its spaces
        // stripped.
        map.put("picCode", etPicCode.getText().toString().trim());
        map.put("captchaId", mCaptchaInfo.getCaptchaId());
        HttpConfig.doPostRequest("portal.account.sendValidCodeByForgot", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Each callback checks isDestroyed first so that no dialog or view is touched
                // after the activity is gone.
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
                String msg = "发送短信失败";
                dismissDialog();
                if (response == null) {
                    ToastUtils.showWarn(msg);
                    // A null response and any code other than "000000" both trigger a new captcha,
                    // so the user must enter a fresh picture code; a network error in onError does
                    // not reload it.
                    getCaptcha();
                    return;
                }
                if (!"000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn(StringUtils.isEmpty(response.getRespMsg()) ? msg : response.getRespMsg());
                    getCaptcha();
                    return;
                }
                ToastUtils.showHint("短信发送成功");
                if (mIdentify != null) {
                    // Reached only when the response code is "000000".
                    mIdentify.timeClick(60);
                }
            }
        });
    }

    /**
     * 忘记密码验证码
     */
    public void feathToken() {

        // validate(true) shows the first failing rule's message and stops the request.
        if (!validate(true)) {
            return;
        }

        String phone = mPhone.getText().toString();
        // The SMS code is sent as typed, without trimming, while the phone number has its spaces
        // removed; no captcha data goes with this request.
        String verifyCode = mCode.getText().toString();
        phone = phone.replace(" ", "");
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", verifyCode);

        HttpConfig.doPostRequest("portal.account.confirmForgotPassValidWithoutIdNo", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("加载失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                String msg = "加载失败";
                dismissDialog();
                if (response == null) {
                    ToastUtils.showWarn("加载失败");
                    return;
                }
                // This response code is checked before the generic non-success branch, so it gets
                // its own fixed warning instead of the server's message.
                if ("050035".equals(response.getRespCode())) {
                    ToastUtils.showWarn("身份证错误，请联系客服");
                    return;
                }
                if (!"000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn(StringUtils.isEmpty(response.getRespMsg()) ? msg : response.getRespMsg());
                    return;
                }
                // A success code alone is not enough: a missing token object or token string is
                // also treated as failure, and the server message is shown if there is one,
                // otherwise the fallback text.
                UPPToken token = DealJson.toObject(response, UPPToken.class);
                if (token == null || token.getToken() == null) {
                    ToastUtils.showWarn(StringUtils.isEmpty(response.getRespMsg()) ? msg : response.getRespMsg());
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("tn", token.getToken());
                // startActivityWithFinish removes this screen, so pressing back from the password
                // reset does not return to the SMS step.
                IntentUtil.startActivityWithFinish(IdentifyCodeActivity.this, ForgetLoginPwdActivity.class, values);
            }
        });
    }

    /**
     * Sends an empty parameter map. On a "000000" response it shows the image from the parsed URL
     * and stores the info; any other response is ignored silently, and only a network error shows
     * a warning.
     */
    private void getCaptcha() {
        HashMap<String, String> map = new HashMap<>();
        HttpConfig.doPostRequest("portal.v2account.pictureCaptcha", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                ToastUtils.showWarn("获取图形验证码失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                if (response != null && "000000".equals(response.getRespCode())) {
                    CaptchaInfo captchaInfo = DealJson.toObject(response, CaptchaInfo.class);
                    ImageLoaderHelp.displayImage(ivCaptcha, captchaInfo.getUrl());
                    mCaptchaInfo = captchaInfo;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes the three clickable views: the code button sends an SMS, Next verifies it, and
        // tapping the captcha image reloads it.
        switch (v.getId()) {
            case R.id.identify_code_identify:
                //获取短信验证码
                getCode();
                break;
            case R.id.bt_next:
                feathToken();
                break;
            case R.id.iv_captcha:
                getCaptcha();
                break;
            default:
                break;
        }
    }
}
