/*
 * Loads the appointment and registration summary and hands the whole response entity to the view.
 * requestAppointmentDetail sends no parameters to MyAppointmentDetailModel. It lets through only
 * responses with respCode "000000" and a non-null param, and reports anything else, or any stream
 * error, through onError. The subscription is given to the view's bind2Lifecycle.
 */
package com.module.appointment.mvp_p;

import com.module.appointment.entity.AppointmentSummaryEntity;
import com.module.appointment.mvp_m.MyAppointmentDetailModel;
import com.module.appointment.mvp_v.AppointmentSummaryView;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * desc: 预约挂号总览p层
 */
public class AppointmentSummaryPresenter extends BasePresenter<AppointmentSummaryView> {

    /**
     * 请求我的预约挂号总概
     */
    public void requestAppointmentDetail() {
        Disposable subscribe = new MyAppointmentDetailModel()
                .requestAppointmentSummary(null)
                .filter(new Predicate<AppointmentSummaryEntity>() {
                    @Override
                    public boolean test(AppointmentSummaryEntity appointmentSummaryEntity) throws Exception {
                        if ("000000".equals(appointmentSummaryEntity.getRespCode())
                                && appointmentSummaryEntity.getParam() != null) {
                            return true;
                        } else {
                            getView().onError(appointmentSummaryEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<AppointmentSummaryEntity>() {
                    @Override
                    public void accept(AppointmentSummaryEntity appointmentSummaryEntity) throws Exception {
                        getView().loadAppointmentDetail(appointmentSummaryEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream failures pass the throwable's message, unlike the fixed texts
                        // used by some other presenters.
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }
}
