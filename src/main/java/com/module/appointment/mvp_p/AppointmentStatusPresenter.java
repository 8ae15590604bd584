/*
 * Fetches order information for one appointment or registration and passes only the response's
 * param payload to the view. The merchId, appointmentId and regId are each added to the request
 * only when StringUtils.isEmpty reports them non-empty, so callers can pass whichever identifiers
 * they have. A response is accepted only when respCode is "000000" and param is non-null;
 * otherwise the server message goes to onError. Any stream error shows a fixed message instead of
 * the throwable's text.
 */
package com.module.appointment.mvp_p;

import android.util.ArrayMap;

import com.module.appointment.entity.OrderInfoResponseEntity;
import com.module.appointment.mvp_m.AppointmentStatusModel;
import com.module.appointment.mvp_v.AppointmentStatusView;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

/**
 * desc: 预约状态
 */
public class AppointmentStatusPresenter extends BasePresenter<AppointmentStatusView> {

    /**
     * 获取订单信息
     */
    public void requestOrderInfo(String merchId, String appointmentId, String regId) {
        Map<String, String> params = new ArrayMap<>();
        // Example: with an empty appointmentId, the request carries only the merchId and regId
        // keys; the empty value is left out rather than sent.
        if (!StringUtils.isEmpty(merchId)) {
            params.put("merchId", merchId);
        }
        if (!StringUtils.isEmpty(appointmentId)) {
            params.put("appointmentId", appointmentId);
        }
        if (!StringUtils.isEmpty(regId)) {
            params.put("regId", regId);
        }
        Disposable subscribe = new AppointmentStatusModel().requestOrderInfo(params)
                .filter(new Predicate<OrderInfoResponseEntity>() {
                    @Override
                    public boolean test(OrderInfoResponseEntity orderInfoResponseEntity) throws Exception {
                        // The non-null check on param matters because loadOrderInfo is given
                        // getParam() directly.
                        if ("000000".equals(orderInfoResponseEntity.getRespCode())
                                && orderInfoResponseEntity.getParam()!=null) {
                            return true;
                        } else {
                            getView().onError(orderInfoResponseEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<OrderInfoResponseEntity>() {
                    @Override
                    public void accept(OrderInfoResponseEntity orderInfoResponseEntity) throws Exception {
                        // Only the param payload reaches the view, not the response wrapper.
                        getView().loadOrderInfo(orderInfoResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable is ignored, and the user always sees this fixed text.
                        getView().onError("获取订单信息失败");
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }
}
