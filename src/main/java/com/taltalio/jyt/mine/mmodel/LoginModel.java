/*
 * Retrofit calls for the login flow: password login, SMS-code login, agreement text, picture
 * captcha, sending an SMS code, password reset, a token request and a session id request. Each
 * public method adds an operation name to the caller's map through joinRequest, calls the matching
 * interface method and returns the Observable from startScheduler, so callers subscribe without
 * building the request envelope themselves. Both login methods parse their reply into
 * LoginResponseEntity, so callers can handle either reply the same way.
 */
package com.taltalio.jyt.mine.mmodel;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.doctor.bean.RTTokenResponseEntity;
import com.taltalio.jyt.home.bean.CaptchaEntity;
import com.taltalio.jyt.home.bean.LoginResponseEntity;
import com.taltalio.jyt.home.bean.NetSessionResponseEntity;
import com.taltalio.jyt.home.bean.UserAgreementEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class LoginModel extends BaseBusiness<LoginModel.Business> {

    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<LoginResponseEntity> requestLoginByPsw(@Body Map bodyMap);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<LoginResponseEntity> requestLoginByVerifyCode(@Body Map bodyMap);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<UserAgreementEntity> requestUserAgreement(@Body Map bodyMap);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<CaptchaEntity> requestCaptcha(@Body Map bodyMap);

        /**
         * The token request differs from the rest: it goes to another path and carries a fixed
         * appId header, while its body is still wrapped by joinRequest like the others.
         */
        @Headers("appId: doctorAppId")
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<RTTokenResponseEntity> requestRtToken(@Body Map bodyMap);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> requestVerifiyCode(@Body Map bodyMap);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<NetSessionResponseEntity> requestNetSessionId(@Body Map bodyMap);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> modifyPswByCode(@Body Map bodyMap);
    }

    /**
     * 密码登录
     */
    public Observable<LoginResponseEntity> requestLoginByPsw(Map bodyMap) {
        // Shares its path and reply type with requestLoginByVerifyCode; only the operation name
        // selects password login.
        return startScheduler(businessClient().requestLoginByPsw(joinRequest(bodyMap, "portal.app.login")));
    }

    /**
     * 验证码登录
     */
    public Observable<LoginResponseEntity> requestLoginByVerifyCode(Map bodyMap) {
        return startScheduler(businessClient().requestLoginByVerifyCode(joinRequest(bodyMap, "portal.v2account.loginByCode")));
    }



    /**
     * 获取用户协议
     */
    public Observable<UserAgreementEntity> requestUserAgreement(Map bodyMap) {
        return startScheduler(businessClient().requestUserAgreement(joinRequest(bodyMap, "app.getMedicalAgreement")));
    }

    /**
     * 获取验证码
     */
    public Observable<CaptchaEntity> requestCaptcha(Map bodyMap) {
        return startScheduler(businessClient().requestCaptcha(joinRequest(bodyMap, "portal.v2account.pictureCaptcha")));
    }

    /**
     * 刷新token
     */
    public Observable<RTTokenResponseEntity> requestRtToken(Map bodyMap) {
        return startScheduler(businessClient().requestRtToken(joinRequest(bodyMap, "portal.app.getToken")));
    }

    /**
     * 获取手机短信验证码
     */
    public Observable<BaseEntity> requestVerifiyCode(Map bodyMap) {
        return startScheduler(businessClient().requestVerifiyCode(joinRequest(bodyMap, "portal.v2account.sendCode")));
    }

    /**
     * 获取sessionid
     */
    public Observable<NetSessionResponseEntity> requestNetSessionId(Map<String, String> bodyMap) {
        // Takes a typed map, unlike most methods here, but sends it the same way; the reply is
        // parsed into NetSessionResponseEntity.
        return startScheduler(businessClient().requestNetSessionId(joinRequest(bodyMap, "portal.app.appIhpService.loginToIhp")));
    }

    /**
     * 根据验证码修改密码
     */
    public Observable<BaseEntity> modifyPswByCode(Map<String, String> bodyMap) {
        // Only a BaseEntity comes back, so no payload beyond the common response fields is parsed.
        return startScheduler(businessClient().modifyPswByCode(joinRequest(bodyMap, "portal.v2account.resetPassword")));
    }

}
