/*
 * Runs the login screen's server calls: password login, SMS-code login, requesting an SMS code
 * guarded by a picture captcha, fetching that captcha, fetching the user agreement, and exchanging
 * a session id. Most methods build a parameter map and create a fresh LoginModel. They then chain
 * a filter that reports a failing reply to the view and drops it, a success consumer that hands
 * the reply's param to the view, and an error consumer with a fixed message. The resulting
 * Disposable goes to the view's bind2Lifecycle; requestNetSessionId keeps none.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.home.bean.LoginResponseEntity;
import com.taltalio.jyt.mine.mmodel.LoginModel;
import com.taltalio.jyt.mine.mview.LoginView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * paramsMap is passed to the model as given, so the caller builds the credential fields.
     */
    public void requestLoginByPsw(Map<String,String> paramsMap) {
        LoginModel loginModel=new LoginModel();
        Disposable disposable = loginModel.requestLoginByPsw(paramsMap)
                .filter(loginResponseEntity -> {
                    // A reply passes only with respCode "000000" and a non-null param, so
                    // loginSuccess never receives null; the server's respMsg is shown as is, with
                    // no fallback text.
                    if (!"000000".equals(loginResponseEntity.getRespCode())||loginResponseEntity.getParam()==null) {
                        getView().onError(loginResponseEntity.getRespMsg());
                        return false;
                    }
                    return true;
                })
                .subscribe(loginResponseEntity -> {
                    getView().loginSuccess(loginResponseEntity.getParam());
                }, throwable -> {
                    // Transport or parsing errors land here rather than in the filter, and get a
                    // fixed retry message.
                    getView().onError("登录失败，请重试");
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Sends the typed picture code and its captchaId with the phone number under codeType LOGIN.
     */
    public void requestVerifiyCode(String phone,String picCode,String captchaId) {
        Map<String,String> paramsMap =new ArrayMap<>();
        paramsMap.put("phone",phone);
        paramsMap.put("codeType","LOGIN");
        paramsMap.put("picCode",picCode);
        paramsMap.put("captchaId",captchaId);
        LoginModel loginModel=new LoginModel();
        Disposable disposable = loginModel.requestVerifiyCode(paramsMap)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            // Falls back to a fixed text when respMsg is empty, then asks the view
                            // to refresh the captcha.
                            getView().onError(TextUtils.isEmpty(baseEntity.getRespMsg()) ? "验证码获取失败" : baseEntity.getRespMsg());
                            getView().refreshCaptcha();
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // Only signals success; the reply body is not read.
                        getView().requestVerifyCodeSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("验证码获取失败");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Applies the same checks and messages as requestLoginByPsw to the SMS-code login reply.
     */
    public void requestLoginByVerifyCode(Map<String,String> paramsMap) {
        LoginModel loginModel=new LoginModel();
        Disposable disposable = loginModel.requestLoginByVerifyCode(paramsMap)
                .filter(new Predicate<LoginResponseEntity>() {
                    @Override
                    public boolean test(LoginResponseEntity loginResponseEntity) throws Exception {
                        if (!"000000".equals(loginResponseEntity.getRespCode())||loginResponseEntity.getParam()==null) {
                            getView().onError(loginResponseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<LoginResponseEntity>() {
                    @Override
                    public void accept(LoginResponseEntity loginResponseEntity) throws Exception {
                        getView().loginSuccess(loginResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("登录失败，请重试");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Unlike LaunchPresenter's version, a non-"000000" code is reported to the view; errors are
     * only logged, and the subscription is not passed to bind2Lifecycle.
     */
    public void requestNetSessionId(String sessionId) {
        Map<String,String> paramsMap =new ArrayMap<>();
        paramsMap.put("sessionId",sessionId);
        LoginModel loginModel =new LoginModel();
        loginModel.requestNetSessionId(paramsMap)
                .filter(netSessionResponseEntity -> {
                    if (!"000000".equals(netSessionResponseEntity.getRespCode())) {
                        getView().onError(netSessionResponseEntity.getRespMsg());
                        return false;
                    }
                    return true;
                })
                .subscribe(netSessionResponseEntity -> {
                    // The session id forwarded is the one in the reply's param, not the argument.
                    requestNetSessionIdSuccess(netSessionResponseEntity.getParam().getSessionId());
                }, throwable -> {
                    Log.e("LoginPresenter", "net session request failed", throwable);
                });
    }

    /**
     * Logs PatientTask in with the given session id, passing null as the second argument.
     */
    private void requestNetSessionIdSuccess(String param) {
        PatientTask.getInstance().loginBySessionId(param,null);
    }

    public void requestUserAgreement() {
        Map<String,String> params =new ArrayMap<>();
        // Fixed medicalId value sent with every agreement request.
        params.put("medicalId","1300210001");
        LoginModel loginModel=new LoginModel();
        Disposable disposable = loginModel.requestUserAgreement(params)
                .filter(userAgreementEntity -> {
                    if (!"000000".equals(userAgreementEntity.getRespCode())||userAgreementEntity.getParam()==null) {
                        getView().onError(userAgreementEntity.getRespMsg());
                        return false;
                    }
                    return true;
                })
                .subscribe(userAgreementEntity -> {
                    getView().showAgreement(userAgreementEntity.getParam());
                }, throwable -> {
                    // Uses the same retry-login error text as the login calls.
                    getView().onError("登录失败，请重试");
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Sends an empty parameter map; a successful reply's param goes to showCaptcha.
     */
    public void requestCaptcha() {
        Map<String,String> params =new ArrayMap<>();
        LoginModel loginModel=new LoginModel();
        Disposable disposable = loginModel.requestCaptcha(params)
                .filter(captchaEntity -> {
                    if (!"000000".equals(captchaEntity.getRespCode())||captchaEntity.getParam()==null) {
                        getView().onError(captchaEntity.getRespMsg());
                        return false;
                    }
                    return true;
                })
                .subscribe(captchaEntity -> {
                    getView().showCaptcha(captchaEntity.getParam());
                }, throwable -> {
                    getView().onError("登录失败，请重试");
                });
        getView().bind2Lifecycle(disposable);
    }
}
