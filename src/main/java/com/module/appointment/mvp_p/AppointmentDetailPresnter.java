/*
 * Presenter for the appointment detail screen. Each public method builds a string parameter map,
 * gets an RxJava stream from a new AppointmentDetailModel, and sends the outcome to the view. A
 * filter lets through only responses whose respCode is "000000". Any other code is reported
 * through onError with the server's respMsg and dropped, so the success consumer never sees it.
 * Stream errors go to onError with the throwable's message. Each Disposable is handed to the
 * view's bind2Lifecycle right after subscribing.
 */
package com.module.appointment.mvp_p;

import android.util.ArrayMap;

import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.AppointmentDetailEntity;
import com.module.appointment.mvp_m.AppointmentDetailModel;
import com.module.appointment.mvp_v.AppointmentDetailView;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

/**
 * desc: 预约详情页P层
 */
public class AppointmentDetailPresnter extends BasePresenter<AppointmentDetailView> {

    /**
     * 请求预约详情
     */
    public void requestHospitalInfos(String merchId) {
        // The merchant id goes under the shared AppointmentConstant.MERCH_ID key, the same key
        // both cancel requests below use.
        Map<String, String> params = new ArrayMap<>();
        params.put(AppointmentConstant.MERCH_ID, merchId);
        Disposable subscribe = new AppointmentDetailModel().requestHospitalInfos(params)
                .filter(new Predicate<AppointmentDetailEntity>() {
                    @Override
                    public boolean test(AppointmentDetailEntity appointmentDetialEntity) throws Exception {
                        // Only the exact string "000000" counts as success. Calling equals on the
                        // literal means a null respCode is treated as a failure instead of
                        // throwing.
                        if ("000000".equals(appointmentDetialEntity.getRespCode())) {
                            return true;
                        } else {
                            getView().onError(appointmentDetialEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<AppointmentDetailEntity>() {
                    @Override
                    public void accept(AppointmentDetailEntity appointmentDetialEntity) throws Exception {
                        // The whole entity is passed on, not a param field, so the view reads the
                        // payload itself.
                        getView().loadHospitalInfos(appointmentDetialEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError(throwable.getMessage());
                    }
                });
        // The Disposable goes to the view as soon as subscribe returns; nothing in this presenter
        // disposes it itself.
        getView().bind2Lifecycle(subscribe);
    }

    /**
     * 取消预约
     */
    public void cancelBook(String appointmentId, String merchId) {
        Map<String, String> params = new ArrayMap<>();
        // The appointment id is sent under the literal key "appointmentId", together with the
        // merchant id.
        params.put("appointmentId", appointmentId);
        params.put(AppointmentConstant.MERCH_ID, merchId);
        Disposable subscribe = new AppointmentDetailModel().cancelBook(params)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        // Same success rule as the detail request: anything but "000000" shows
                        // respMsg and stops here.
                        if ("000000".equals(baseEntity.getRespCode())) {
                            return true;
                        } else {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity appointmentDetialEntity) throws Exception {
                        // The response body is not read; reaching this point only means respCode
                        // was "000000".
                        getView().cancelSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or parsing failures surface the throwable's own message, which
                        // may differ from a server respMsg.
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }

    /**
     * 取消挂号
     */
    public void cancelRegister(String regId, String merchId) {
        Map<String, String> params = new ArrayMap<>();
        // Differs from cancelBook only in sending regId instead of appointmentId and in calling
        // the model's cancelRegister.
        params.put("regId", regId);
        params.put(AppointmentConstant.MERCH_ID, merchId);
        Disposable subscribe = new AppointmentDetailModel().cancelRegister(params)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        if ("000000".equals(baseEntity.getRespCode())) {
                            return true;
                        } else {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity appointmentDetialEntity) throws Exception {
                        // Uses the same cancelSuccess callback as cancelBook, so the view gets one
                        // signal for either kind of cancellation.
                        getView().cancelSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable's message goes to the view as it is.
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }

}
