/*
 * Drives a phone-number sign-in screen that logs in either with a password or with an SMS code,
 * and the SMS code can only be requested together with an image captcha. User input flows through
 * login() into LoginPresenter, and the presenter answers through the LoginView callbacks
 * (loginSuccess, showCaptcha, showAgreement, requestVerifyCodeSuccess, onError). The isLoginByPsw
 * flag is shared state that picks the request type, field hints, input limits and visible
 * controls. A login is only sent once the agreement checkbox is ticked; otherwise the agreement is
 * fetched and shown in a dialog whose confirm button ticks the box and retries the login. On
 * success, the phone number and token are saved, a login-success event is posted, and the screen
 * finishes.
 */
package com.taltalio.jyt.mine.activity;

import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.umeng.message.PushAgent;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.SPUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.action.SingleCall;
import com.taltalio.jyt.base.bean.UserAgreement;
import com.taltalio.jyt.home.bean.CaptchaInfo;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.mine.adapter.DropEditTextAdapter;
import com.taltalio.jyt.mine.mpresenter.LoginPresenter;
import com.taltalio.jyt.mine.mview.LoginView;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.switchtest.SwitchTestActivity;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.DoubleCheck;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.utils.messageDeal.ValidateUtil;
import com.taltalio.jyt.weight.PrivacyAgreementClickableSpan;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;
import com.taltalio.jyt.weight.edittext.DropEditText;
import com.taltalio.jyt.weight.edittext.SafeInput;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.textview.IdentifyCode;
import com.taltalio.smartguidance.utils.DeviceUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Title: LoginActivity
 * @Description: 登录 页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements TextWatcher, LoginView {
    /**
     * Views below are bound by ButterKnife from activity_login_new, so they are only usable after
     * the layout is inflated for onInitialization.
     */
    @BindView(R.id.et_phone)
    DropEditText loginUsername;
    @BindView(R.id.et_pic_code)
    SafeInput etPicCode;
    @BindView(R.id.find_card_identify)
    IdentifyCode mIdentifyCode;
    @BindView(R.id.login_show_pwd_tb)
    ToggleButton mShowPwdTb;
    @BindView(R.id.et_password)
    SafeInput loginPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.cb_protocol)
    AppCompatCheckBox cbProtocol;
    @BindView(R.id.tv_forget_password)
    TextView forgetPassword;
    @BindView(R.id.tv_login_by_verify_code)
    TextView loginByVerifyCode;
    @BindView(R.id.tv_login_by_psw)
    TextView loginByPsw;
    @BindView(R.id.ll_captcha)
    LinearLayout llCaptcha;
    @BindView(R.id.iv_captcha)
    ImageView ivCaptcha;
    @BindView(R.id.v_divider_captcha)
    View vDividerCaptcha;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    //获取图形验证码信息
    private CaptchaInfo mCaptchaInfo;
    /**
     * Built once on the first showAgreement call, so its title and protocol text come from that
     * first UserAgreement, and later calls only decide whether to show it again.
     */
    private SweetAlertDialog mUserProtocolDialog;
    private DoubleCheck mDoubleCheck;
    /**
     * Starts false, so login() sends a verification-code login until the user taps the
     * password-login switch.
     */
    private boolean isLoginByPsw;

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login_new;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }

    /**
     * Button setup runs in this order: initSubmitButton disables the button, then
     * enableSubmitButton checks it again against any phone number prefilled by initInputView.
     */
    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        findViewById(R.id.iv_login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initInputView();
        initSubmitButton();
        enableSubmitButton();
        SpannableStringBuilder builder = new SpannableStringBuilder(tvRegister.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4C4E4E"));
        // Colours the register text from index 5 to its end; the text must hold at least 5
        // characters or setSpan throws.
        builder.setSpan(colorSpan, 5, tvRegister.getText().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRegister.setText(builder);
        mShowPwdTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switches between plain and masked display of the password field.
                if (isChecked) {
                    //显示密码
                    loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //设置光标位置
                loginPassword.setSelection(loginPassword.getText().length());
            }
        });

        mDoubleCheck = new DoubleCheck();
        // The listener opens SwitchTestActivity whenever the DoubleCheck calls it back.
        mDoubleCheck.setDoubleCheckListener(() -> startActivity(SwitchTestActivity.getLauncherIntent(LoginActivity.this)));

        mIdentifyCode.setEnabled(true);
        mIdentifyCode.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Sending a code needs a valid phone number and a captcha id. If no captcha has
                // been loaded yet, this click only fetches one, and the user must tap again.
                String phone = loginUsername.getText();
                if (!ValidateUtil.validatePhone(phone)) {
                    ToastUtils.showWarn("请输入正确的手机号");
                    return;
                }
                if (mCaptchaInfo == null) {
                    getPresenter().requestCaptcha();
                    return;
                }
                showDialog();
                getPresenter().requestVerifiyCode(phone, etPicCode.getText().toString().trim(), mCaptchaInfo.getCaptchaId());
            }
        });
        //初始化协议相关信息
        initProtocol();
        //发起图形验证码请求
        getPresenter().requestCaptcha();
        // Tapping the captcha image fetches a fresh captcha; showCaptcha then replaces
        // mCaptchaInfo.
        ivCaptcha.setOnClickListener(v -> getPresenter().requestCaptcha());
    }

    private void initInputView() {
        List<String> phons = SPHelper.getLoginPhoneList();
        if (phons != null) {
            DropEditTextAdapter dropAdapter = new DropEditTextAdapter(this, phons);
            loginUsername.setAdapter(dropAdapter);
        }
        loginUsername.setHint("请输入手机号");
        // Digits only, capped at 11 characters, the length of a mainland mobile number.
        loginUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
        loginUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // An explicit "phone" intent extra wins. Otherwise the first saved login phone is
        // prefilled, e.g. saved ["13800000000", "13900000000"] fills 13800000000.
        String phone = getIntent().getStringExtra("phone");
        if (!StringUtil.isEmpty(phone)) {
            loginUsername.setText(phone);
        } else {
            if (phons != null && phons.size() > 0) {
                loginUsername.setText(phons.get(0));
            }
        }
        loginUsername.setImageDrawable(R.drawable.icon_downward);
        // 设置输入监听事件
        loginUsername.addTextChangedListener(this);
        loginPassword.addTextChangedListener(this);
        loginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action submits the same way as the submit button.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Enables submit only when both fields are non-empty. For example, a phone number with an
     * empty password field leaves it disabled; typing one character enables it.
     */
    private void enableSubmitButton() {
        String phone = loginUsername.getText();
        String password = loginPassword.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    private void initSubmitButton() {
        btnSubmit.setText(R.string.login);
        btnSubmit.setEnabled(false);
    }

    public void back() {
        doBack();
    }

    @Override
    public void doBack() {
        // Back navigation opens MainActivity.
        IntentUtil.startActivity(this, MainActivity.class);
    }

    /**
     * 调用登录接口
     */
    private void login() {
        // Without the checkbox ticked, no login is sent; the agreement is requested instead, and
        // its dialog's confirm button calls login() again.
        if (!cbProtocol.isChecked()) {
            getPresenter().requestUserAgreement();
        } else {
            // The previous session and user are cleared before the input is checked, so they are
            // cleared even when validation then rejects the phone number.
            CommonUserInfos.getInstance().setSessionId("");
            UserHelper.getInstance().logout();
            String phone = loginUsername.getText();
            String pwdOrVerifyCode = loginPassword.getText().toString();
            if (!ValidateUtil.validatePhone(phone)) {
                ToastUtils.showWarn("请输入正确的手机号");
                return;
            }
            if (isLoginByPsw) {
                // A non-empty result from the password check is the message to show, and the
                // request is not sent.
                String checkResult = CommonUtil.validateLoginPwdChar(pwdOrVerifyCode);
                if (!StringUtils.isEmpty(checkResult)) {
                    ToastUtils.showWarn(checkResult);
                    return;
                }
                showDialog();
                Map<String, String> map = new ArrayMap<>();
                map.put("phone", phone);
                map.put("password", pwdOrVerifyCode);
                map.put("deviceId", DeviceUtils.getUUid());
                // Besides the credentials, the password login carries the device id, the push
                // registration id and the fixed device type "02".
                map.put("deviceToken", PushAgent.getInstance(this).getRegistrationId());
                map.put("deviceType", "02");
                getPresenter().requestLoginByPsw(map);
            } else {
                // The code path only checks that something was typed; the length limit of 6 comes
                // from the filter set in switchLoginModel.
                if (StringUtils.isEmpty(pwdOrVerifyCode)) {
                    ToastUtils.showHint("请输入验证码");
                    return;
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("phone", phone);
                map.put("verifyCode", pwdOrVerifyCode);
                getPresenter().requestLoginByVerifyCode(map);
            }
        }
    }

    /**
     * Runs on the main thread and closes this screen when any login-success event arrives,
     * including the one posted by enterMainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.what) {
            case MessageEvent.EVENT_LOGIN_SUCCESS:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        // Watchers are removed as soon as the screen is finishing; onDestroy repeats the call.
        if (isFinishing()) {
            unBindView();
        }
        super.onPause();
    }

    private void unBindView() {

        if (loginUsername != null) {
            loginUsername.getEditText().removeTextChangedListener(this);
        }
        if (loginPassword != null) {
            loginPassword.removeTextChangedListener(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unBindView();
        // Stops the code button's countdown so it does not outlive the activity.
        cancelCountDown();
    }

    @OnClick({R.id.btn_submit, R.id.tv_forget_password, R.id.tv_login_by_verify_code, R.id.tv_login_by_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                login();
                break;
            case R.id.tv_forget_password:
                ContentValues params = new ContentValues();
                // Passes the trimmed phone to the reset flow so it can be prefilled there.
                params.put("phone", loginUsername.getText().trim());
                IntentUtil.startActivity(this, IdentifyCodeActivity.class, params);
                break;
            case R.id.tv_login_by_verify_code:
                isLoginByPsw = false;
                switchLoginModel();
                break;
            case R.id.tv_login_by_psw:
                isLoginByPsw = true;
                switchLoginModel();
                break;
        }
    }

    private void switchLoginModel() {
        // Clearing the field on each mode switch keeps a password from being sent as a code and
        // the reverse; the cleared text also disables submit again through afterTextChanged.
        loginPassword.setText("");
        loginPassword.setHint(isLoginByPsw ? "请输入密码" : "请输入验证码");
        // Password mode allows masked text of up to 26 characters; code mode allows up to 6
        // digits.
        loginPassword.setInputType(isLoginByPsw ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_NUMBER);
        loginPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(isLoginByPsw ? 26 : 6) {
        }});
        // Code-only controls (send button, captcha row and divider) show in code mode; the
        // forgot-password link, the show-password toggle and the switch back to code login show in
        // password mode.
        mIdentifyCode.setVisibility(isLoginByPsw ? View.GONE : View.VISIBLE);
        loginByVerifyCode.setVisibility(isLoginByPsw ? View.VISIBLE : View.GONE);
        forgetPassword.setVisibility(isLoginByPsw ? View.VISIBLE : View.GONE);
        mShowPwdTb.setVisibility(isLoginByPsw ? View.VISIBLE : View.GONE);
        loginByPsw.setVisibility(isLoginByPsw ? View.GONE : View.VISIBLE);
        llCaptcha.setVisibility(isLoginByPsw ? View.GONE : View.VISIBLE);
        vDividerCaptcha.setVisibility(isLoginByPsw ? View.GONE : View.VISIBLE);
        ivIcon.setImageResource(isLoginByPsw ? R.drawable.icon_password2 : R.drawable.icon_code);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only this callback of the TextWatcher does work; it runs after every edit of either
        // field.
        enableSubmitButton();
    }

    @Override
    public void loginSuccess(LoginVO loginVO) {
        dismissDialog();
        // A code login for a user whose passFlag is "0" and who has no current medical card is
        // sent to SetPasswordActivity with the LoginVO stored, and this screen stays open. Every
        // other success enters the main flow, and only users with a medical card also get a net
        // session id request.
        if (!isLoginByPsw && TextUtils.equals(loginVO.getUserDTO().getPassFlag(), "0") && loginVO.getCurrentMedicalCardDTO() == null) {
            LoginHelper.getInstance().setLoginVo(loginVO);
            IntentUtil.startActivity(this, SetPasswordActivity.getIntent("", "", ""));
        } else {
            enterMainActivity(loginVO);
            if (loginVO.getCurrentMedicalCardDTO() != null) {
                getPresenter().requestNetSessionId(loginVO.getSessionId());
            }
        }
    }

    private void enterMainActivity(LoginVO loginVO) {
        dismissDialog();
        // Saves the phone and token, stores the LoginVO and runs the pending SingleCall before
        // posting the success event, so listeners see the new login state.
        SPHelper.setLoginPhone(loginUsername.getText());
        SPHelper.saveLoginToken(loginVO.getUserLoginToken());
        LoginHelper.getInstance().setLoginVo(loginVO);
        SingleCall.getInstance().doCall();
        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_LOGIN_SUCCESS));
        //返回成功
        setResult(RESULT_OK);
        CommonRequestUtil.requestFamilyDatas();
        finish();
    }

    @Override
    public void requestVerifyCodeSuccess() {
        dismissDialog();
        ToastUtils.showHint("验证码已发送");
        // Starts the code button's timed state once the server has accepted the send request.
        mIdentifyCode.timeClick();
    }

    @Override
    public void showAgreement(UserAgreement userAgreement) {
        //用户协议及隐私协议信息
        SPUtils.getInstance().put("sp_user_protocol", userAgreement.getUserAgreementUrl());
        SPUtils.getInstance().put("sp_privacy_protocol", userAgreement.getPrivacyAgreementUrl());
        if (mUserProtocolDialog == null) {
            mUserProtocolDialog = new SweetAlertDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .showCancelButton(true)
                    .setTitleText(userAgreement.getRule().getNote())
                    .setTitleTextSize(18)
                    .setCancelText("暂不同意")
                    .setConfirmText("同意并继续")
                    .setProtocolText(getClickableHtml(userAgreement.getRule().getRuleContent()))
                    .setConfirmClickListener(sweetAlertDialog -> {
                        // Agreeing records the agreement version, ticks the box and retries the
                        // login, which now passes the checkbox test.
                        SPUtils.getInstance().put("sp_agreement_version", userAgreement.getVersion());
                        cbProtocol.setChecked(true);
                        login();
                    })
                    .build();
        }
        //每次显示的时候都判断下协议版本号，不一致直接重新弹出协议框
        if (!(mUserProtocolDialog.isShowing()) && !((String) SPUtils.getInstance().get("sp_agreement_version", "")).equals(userAgreement.getVersion()) || !cbProtocol.isChecked()) {
            SPUtils.getInstance().put("sp_agreement_version", "");
            mUserProtocolDialog.show();
        }
    }

    @Override
    public void showCaptcha(CaptchaInfo captchaInfo) {
        ImageLoaderHelp.displayImage(ivCaptcha, captchaInfo.getUrl());
        // Kept so the next code request carries this captcha's id.
        this.mCaptchaInfo = captchaInfo;
    }

    @Override
    public void refreshCaptcha() {
        // Fetches a new captcha when the presenter asks for one.
        getPresenter().requestCaptcha();
    }

    @Override
    public void onError(String msg) {
        // Shows the message and hides any progress dialog opened by showDialog().
        ToastUtils.showWarn(msg);
        dismissDialog();
    }

    @OnClick(R.id.tv_login)
    public void switchTestUrl() {
    }


    /**
     * 注意销毁计时器
     */
    private void cancelCountDown() {
        // The field may be null, so it is checked before cancel.
        if (mIdentifyCode != null) {
            mIdentifyCode.cancel();
        }
    }

    private void initProtocol() {
        String userProtocolContent = this.tvProtocol.getText().toString();
        SpannableString spanContent = new SpannableString(userProtocolContent);

        // Hard-coded character ranges 7–13 and 14–20 of the protocol text become links to the user
        // and privacy agreements, so the text must be at least 20 characters long. Saved URLs are
        // used when present, and UrlConfig addresses otherwise.
        spanContent.setSpan(new PrivacyAgreementClickableSpan(this, SPUtils.getInstance().get("sp_user_protocol", UrlConfig.USER_PROTOCOL_ADDRESS)), 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanContent.setSpan(new PrivacyAgreementClickableSpan(this, SPUtils.getInstance().get("sp_privacy_protocol", UrlConfig.PRIVACY_PROTOCOL_ADDRESS)), 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.tvProtocol.setText(spanContent);
        this.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // The box starts ticked only when an agreement version was stored by an earlier confirm.
        this.cbProtocol.setChecked(!TextUtils.isEmpty((String) SPUtils.getInstance().get("sp_agreement_version", "")));
    }

    /**
     * 获得可点击的转换
     */
    private Spanned getClickableHtml(String html) {
        // Each link parsed from the agreement HTML gets a PrivacyAgreementClickableSpan over the
        // same character range, and the original URLSpan is removed. For example, a link covering
        // characters 10–16 becomes a span over 10–16 that opens its URL.
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            int start = clickableHtmlBuilder.getSpanStart(span);
            int end = clickableHtmlBuilder.getSpanEnd(span);
            clickableHtmlBuilder.setSpan(new PrivacyAgreementClickableSpan(this, span.getURL()), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            clickableHtmlBuilder.removeSpan(span);
        }
        return clickableHtmlBuilder;
    }

}
