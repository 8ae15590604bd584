/*
 * Handles an electronic card screen: fetching its QR code data, looking up the record for a
 * scanned code and binding a card by id, each through EhcModel. Each request filters the response,
 * then calls a view success method or reports an error. The three requests check responses
 * differently. Only the QR code request checks getView() for null before calling the view.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.home.bean.CardRecordEntity;
import com.taltalio.jyt.home.bean.EhcEntity;
import com.taltalio.jyt.home.mvp_m.EhcModel;
import com.taltalio.jyt.home.mvp_v.EhcView;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

public class EhcPresenter extends BasePresenter<EhcView> {

    public void queryQrcode() {
        Disposable disposable = new EhcModel().queryEhc(null).
                filter(new Predicate<EhcEntity>() {
                    @Override
                    public boolean test(EhcEntity ehcEntity) {

                        // A non-"000000" respCode shows the server's respMsg. A success with a
                        // missing param or an empty qrcode instead shows a fixed message, so the
                        // two cases report differently.
                        if (!"000000".equals(ehcEntity.getRespCode())) {
                            getView().loadEhcQrCodeError(ehcEntity.getRespMsg());
                            return false;
                        }
                        if ((ehcEntity.getParam() == null || StringUtils.isEmpty(ehcEntity.getParam().getQrcode()))) {
                            getView().loadEhcQrCodeError("二维码数据获取失败，请稍后重试");
                            return false;
                        }
                        return true;
                    }
                }).
                subscribe(new Consumer<EhcEntity>() {
                    @Override
                    public void accept(EhcEntity ehcEntity) {
                        // The view is checked for null before each callback and before
                        // bind2Lifecycle, so a response arriving with no view attached is dropped
                        // rather than delivered.
                        if (getView() != null) {
                            getView().loadEhcQrCode(ehcEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (getView() != null) {
                            getView().loadEhcQrCodeError(throwable.getMessage());
                        }
                    }
                });
        if (getView() != null) {
            getView().bind2Lifecycle(disposable);
        }
    }

    /**
     * Sends the code with a fixed appVersion value, converted to a string.
     */
    public void queryEhcRecord(String qrCode) {
        Map<String, String> params = new HashMap<>();
        params.put("code", qrCode);
        params.put("appVersion", String.valueOf(8838));
        Disposable disposable = new EhcModel().queryEhcRecord(params).filter(new Predicate<CardRecordEntity>() {
            @Override
            public boolean test(CardRecordEntity cardRecordEntity) throws Exception {
                // Responses failing this check are dropped without any view callback. Only stream
                // errors reach onError, using the throwable's message.
                return "000000".equals(cardRecordEntity.getRespCode()) && cardRecordEntity.getParam() != null;
            }
        }).subscribe(new Consumer<CardRecordEntity>() {
            @Override
            public void accept(CardRecordEntity cardRecordEntity) {
                getView().loadCardRecord(cardRecordEntity.getParam());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                getView().onError(throwable.getMessage());
            }
        });
        getView().bind2Lifecycle(disposable);
    }

    public void bindSicard(String cardId) {
        Map<String, String> params = new ArrayMap<>();
        params.put("cardId", cardId);
        Disposable disposable = new EhcModel().bindSicard(params).
                filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        // Success is judged only by a non-null param, and respCode is not checked.
                        // A null param reports respMsg.
                        if (baseEntity.getParam() == null) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) {
                        // CommonRequestUtil.autoLogin is called with null before the view is told
                        // the binding succeeded.
                        CommonRequestUtil.autoLogin(null);
                        getView().bindSicardSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Stream errors show a fixed failure message rather than the throwable's
                        // text.
                        getView().onError("绑定失败，请稍后再试");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

}
