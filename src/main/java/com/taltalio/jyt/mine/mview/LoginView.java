/*
 * Login screen callbacks: show or refresh a CaptchaInfo, report that a verification code was sent,
 * deliver the LoginVO on success, and display a UserAgreement.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.base.bean.UserAgreement;
import com.taltalio.jyt.home.bean.CaptchaInfo;
import com.taltalio.jyt.home.bean.LoginVO;

/**
 * <p>
 * Description: LoginView.java
 * <p>
 */
public interface LoginView extends BaseView {

    void showCaptcha(CaptchaInfo captchaInfo);

    void refreshCaptcha();

    void requestVerifyCodeSuccess();

    void loginSuccess(LoginVO loginVO);

    void showAgreement(UserAgreement userAgreement);
}
