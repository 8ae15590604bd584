/*
 * Handles the QR-code authorization flow. startScanQrCode reports a scanned code to the server,
 * and doImpower submits the authorization for a code; both send it under the key "qrcode" through
 * ImpowerModel. Each method filters on respCode, hands successes to its own view callback, shows a
 * fixed failure message for thrown errors and registers its Disposable through bind2Lifecycle.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.mvp_m.ImpowerModel;
import com.taltalio.jyt.home.mvp_v.ImpowerView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class ImpowerPresenter extends BasePresenter<ImpowerView> {

    public ImpowerPresenter() {
    }

    /**
     *  扫描授权二维码
     *
     * @param code 二维码内容
     */
    public void startScanQrCode(String code) {
        Map<String, String> requestParams = new ArrayMap<>();
        requestParams.put("qrcode", code);
        Disposable subscribe = new ImpowerModel()
                .startScanQrCode(requestParams)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        // Codes "999999" and "010014" are checked first and go to invalidService
                        // instead of onError; any other non-"000000" code then goes to onError.
                        // Swapping the two checks would send those two codes to onError.
                        if ("999999".equals(baseEntity.getRespCode()) || "010014".equals(baseEntity.getRespCode())) {
                            //服务不可用
                            getView().invalidService(baseEntity.getRespMsg());
                            return false;
                        }
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                }).subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // Success carries no data to the view; only the notice is raised.
                        getView().noticeScanSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("授权失败，请稍后重试");
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }

    /**
     *  授权
     *
     * @param code 二维码内容
     */
    public void doImpower(String code) {
        Map<String, String> requestParams = new ArrayMap<>();
        requestParams.put("qrcode", code);
        Disposable subscribe = new ImpowerModel()
                .doImpower(requestParams)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        // Unlike the scan step, this filter has no invalidService case, so those
                        // two codes reach onError here.
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                }).subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // The whole response entity is passed on, leaving the view to read its
                        // code and message.
                        getView().doImpowerCallback(baseEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Thrown errors show the same fixed authorization failure text as the scan
                        // step.
                        getView().onError("授权失败，请稍后重试");
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }

}
