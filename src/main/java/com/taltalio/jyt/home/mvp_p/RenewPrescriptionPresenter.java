/*
 * Loads two lists for prescription renewal: the renewal applications at a hospital, and the
 * prescriptions for a hospital and card. Both methods take the same path: a parameter map, a model
 * observable, and a filter that passes only code "000000" with a non-null param and reports any
 * other response through onError with the server's message. Next comes a success consumer that
 * gives param to the view, and an error consumer with a fixed message. Each request's Disposable
 * goes to the view's bind2Lifecycle. The two methods share no state and can be called in either
 * order.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.PrescriptionApplyResponseEntity;
import com.taltalio.jyt.home.bean.PrescriptionResponseEntity;
import com.taltalio.jyt.home.mvp_m.RenewPrescriptionModel;
import com.taltalio.jyt.home.mvp_v.RenewPrescriptionView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

/**
 * description: 续方
 */

public class RenewPrescriptionPresenter extends BasePresenter<RenewPrescriptionView> {

    /**
     * Only hospId is sent, and the param of a passing response goes unchanged to
     * loadPrescriptionApplySummary.
     */
    public void requestPrescriptionApplySummary(String hospId) {
        Map<String, String> params = new ArrayMap<>();
        params.put("hospId", hospId);
        Disposable disposable = new RenewPrescriptionModel().requestPrescriptionApplySummary(params)
                .filter(new Predicate<PrescriptionApplyResponseEntity>() {
                    @Override
                    public boolean test(PrescriptionApplyResponseEntity prescriptionResponseEntity) throws Exception {
                        // Both conditions must hold, so code "000000" with a null param is still
                        // reported as an error, using whatever respMsg the server sent.
                        if ("000000".equals(prescriptionResponseEntity.getRespCode()) && prescriptionResponseEntity.getParam() != null ) {
                            return true;
                        } else {
                            getView().onError(prescriptionResponseEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<PrescriptionApplyResponseEntity>() {
                    @Override
                    public void accept(PrescriptionApplyResponseEntity prescriptionResponseEntity) throws Exception {
                        getView().loadPrescriptionApplySummary(prescriptionResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream failures, including exceptions thrown in the filter or consumer,
                        // show this fixed text rather than the exception message.
                        getView().onError("获取续方申请记录失败");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Both hospId and cardId are put as given, with no check for null or empty values here.
     */
    public void requestPrescriptionSummary(String hospId, String cardId) {
        Map<String, String> params = new ArrayMap<>();
        params.put("hospId", hospId);
        params.put("cardId", cardId);
        Disposable disposable = new RenewPrescriptionModel().requestPrescriptionSummary(params)
                .filter(new Predicate<PrescriptionResponseEntity>() {
                    @Override
                    public boolean test(PrescriptionResponseEntity prescriptionResponseEntity) throws Exception {
                        if ("000000".equals(prescriptionResponseEntity.getRespCode()) && prescriptionResponseEntity.getParam() != null ) {
                            return true;
                        } else {
                            getView().onError(prescriptionResponseEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<PrescriptionResponseEntity>() {
                    @Override
                    public void accept(PrescriptionResponseEntity prescriptionResponseEntity) throws Exception {
                        // param is handed over as received, with no reshaping in this method.
                        getView().loadPrescriptionSummary(prescriptionResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This text differs from the one in requestPrescriptionApplySummary, so
                        // the user can tell which list failed to load.
                        getView().onError("获取处方列表失败");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
