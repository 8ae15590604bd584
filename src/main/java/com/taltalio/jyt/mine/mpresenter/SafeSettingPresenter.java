/*
 * Requests an SMS code for a password reset, sending the phone number with codeType PASSWORD_RESET
 * through LoginModel. A non-"000000" reply shows the server's message or a fixed fallback, success
 * calls requestVerifyCodeSuccess, and an error shows the fixed text. The subscription goes to the
 * view's bind2Lifecycle.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.mine.mmodel.LoginModel;
import com.taltalio.jyt.mine.mview.SafeSetting;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class SafeSettingPresenter extends BasePresenter<SafeSetting> {
    /**
     * Unlike LoginPresenter.requestVerifiyCode, this sends no picCode or captchaId, and a rejected
     * reply does not ask for a captcha refresh.
     */
    public void requestVerifiyCode(String phone) {
        Map<String,String> paramsMap =new ArrayMap<>();
        paramsMap.put("phone",phone);
        paramsMap.put("codeType","PASSWORD_RESET");
        LoginModel loginModel=new LoginModel();
        Disposable disposable = loginModel.requestVerifiyCode(paramsMap)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(TextUtils.isEmpty(baseEntity.getRespMsg()) ? "验证码获取失败" : baseEntity.getRespMsg());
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
}
