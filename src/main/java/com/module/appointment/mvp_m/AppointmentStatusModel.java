/*
 * Fetches the status details of one order, choosing the backend operation by the module's current
 * function type.
 */
package com.module.appointment.mvp_m;

import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.OrderInfoResponseEntity;
import com.lorvivan.ehui.http.base.BaseBusiness;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述: 预约状态
 */
public class AppointmentStatusModel extends BaseBusiness<AppointmentStatusModel.Business> {
    interface Business {
        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<OrderInfoResponseEntity> requestOrderInfo(@Body Map params);
    }

    public Observable<OrderInfoResponseEntity> requestOrderInfo(Map params) {
        Business client = businessClient();
        String url = "portal.app.getOrderInfo";
        // Reads shared static state, so CURRENT_FUNC_TYPE must be set before calling.
        // FUNC_TYPE_REGISTER switches to the registration info operation, any other value keeps
        // the order info one, and a null value throws here.
        if (AppointmentConstant.CURRENT_FUNC_TYPE.equals(AppointmentConstant.FUNC_TYPE_REGISTER)) {
            url = "portal.app.getRegisterInfo";
        }

        return startScheduler(client.requestOrderInfo(joinRequest(params, url)));
    }
}
