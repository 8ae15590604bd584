/*
 * Sends three electronic health card requests (real-name verification, binding by QR code, and
 * adding a family member from a card) and routes each outcome to a VerifyEhcView. Each method
 * builds a parameter map, calls a new EhcModel, subscribes with a success consumer and an error
 * consumer, and passes the returned Disposable to the view's bind2Lifecycle. Binding and adding
 * first filter on the response code: any code other than "000000" goes to onError and the item is
 * dropped. Verification forwards its entity without that check. Errors in any stream also reach
 * onError.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.LoginResponseEntity;
import com.taltalio.jyt.home.bean.VerifyEhcEntity;
import com.taltalio.jyt.home.mvp_m.EhcModel;
import com.taltalio.jyt.home.mvp_v.VerifyEhcView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

public class VerifyEhcPresenter extends BasePresenter<VerifyEhcView> {


    /**
     * 实名验证电子健康卡
     */
    @SuppressWarnings("unchecked")
    public void verifyEhc(String qrcode) {
        Map map = new HashMap<>();
        map.put("qrcode", qrcode);
        // verifyType is fixed to REGISTER, so every verification sent from here uses the same type
        // and only qrcode varies.
        map.put("verifyType", "REGISTER");
        Disposable verifyDisposable = new EhcModel().verifyEhc(map)
                .subscribe(new Consumer<VerifyEhcEntity>() {
                    @Override
                    public void accept(VerifyEhcEntity ehcEntity) throws Exception {
                        // No response-code check runs before this call, so the view gets the
                        // entity whatever code it carries and must read the code itself.
                        getView().verifyEhc(ehcEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage can be null when the throwable was created without a message,
                        // and it is passed on as is.
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(verifyDisposable);
    }

    /**
     * 绑定电子健康卡
     */
    @SuppressWarnings("unchecked")
    public void bindEhcByQrcode(String qrcode) {
        Map<String, String> args = new ArrayMap<>();
        args.put("qrcode", qrcode);

        Disposable ehcDisposable = new EhcModel().bindEhcByQrcode(args)
                .filter(new Predicate<LoginResponseEntity>() {
                    @Override
                    public boolean test(LoginResponseEntity loginResponseEntity) throws Exception {
                        // The constant is the receiver, so a null respCode fails the check instead
                        // of throwing. In that case onError gets respMsg, the item is filtered
                        // out, and bingEHCCardSuccess is not called.
                        if (!"000000".equals(loginResponseEntity.getRespCode())) {
                            getView().onError(loginResponseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<LoginResponseEntity>() {
                    @Override
                    public void accept(LoginResponseEntity loginResponseEntity) throws Exception {
                        getView().bingEHCCardSuccess(loginResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(ehcDisposable);
    }

    /**
     * 使用电子健康卡添加家庭或就诊人
     */
    public void addFamilyFromEhc(String ehcId, String relationId) {
        HashMap<String, String> args = new HashMap<>();
        args.put("ehcId", ehcId);
        args.put("relationId", relationId);
        Disposable addFamily = new EhcModel().addFamilyFromEhc(args)
                .filter(new Predicate<XBaseResponse>() {
                    @Override
                    public boolean test(XBaseResponse baseResponse) throws Exception {
                        if (!"000000".equals(baseResponse.getRespCode())) {
                            getView().onError(baseResponse.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<XBaseResponse>() {
                    @Override
                    public void accept(XBaseResponse baseResponse) throws Exception {
                        getView().addFamilyFromEhcSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable is ignored here, so the view always gets this fixed text
                        // asking the user to add the member by hand.
                        getView().onError("添加失败，请手动添加");
                    }
                });
        getView().bind2Lifecycle(addFamily);
    }
}
