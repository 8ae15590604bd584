/*
 * Drives password reset in two steps: requestVerifiyCode asks LoginModel to send a code to a phone
 * number, then modifyPswByCode submits that code with the new password. Each request is an Rx
 * chain whose filter treats any response code other than "000000" as failure, reports it to the
 * view and drops the item. Only successful replies reach the success consumer. Transport or
 * parsing errors go to the error consumer, which shows a fixed message. Both disposables are bound
 * to the view's lifecycle.
 */
package com.taltalio.jyt.mine.mpresenter;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.mine.mmodel.LoginModel;
import com.taltalio.jyt.mine.mview.ChangeLoginPwdView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class ChangeLoginPwdPresenter extends BasePresenter<ChangeLoginPwdView> {

    public ChangeLoginPwdPresenter() {
    }

    public void requestVerifiyCode(String phoneNum) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("phone", phoneNum);
        map.put("codeType", "PASSWORD_RESET");
        Disposable disposable = new LoginModel().requestVerifiyCode(map)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity codeResponseEntity) throws Exception {
                        if (!"000000".equals(codeResponseEntity.getRespCode())) {
                            // When the server sends no message, a fixed fallback text is shown
                            // instead, so the view never gets an empty error here.
                            getView().onError(TextUtils.isEmpty(codeResponseEntity.getRespMsg()) ? "验证码获取失败" : codeResponseEntity.getRespMsg());
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity codeResponseEntity) throws Exception {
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

    public void modifyPswByCode(String code, String pwd) {
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("password", pwd);
        map.put("verifyCode", code);
        // The single pwd argument fills both password and repassword, so the two fields sent
        // always match. Any check that two typed entries agree has to happen before this call.
        map.put("repassword", pwd);
        Disposable disposable = new LoginModel().modifyPswByCode(map)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            // Unlike requestVerifiyCode, there is no fallback here. The server's
                            // message is passed on as is, even when it is empty.
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        getView().modifyPswByCodeSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("密码修改失败");
                    }
                });
        // The filter and both consumers call getView() without a null check, so they depend on
        // this binding to stop them once the view is gone.
        getView().bind2Lifecycle(disposable);
    }

}
