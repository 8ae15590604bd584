/*
 * Loads the user's appointment or registration list; its Detail entries are what
 * BookSummaryComparator orders newest first.
 */
package com.module.appointment.mvp_m;

import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.AppointmentSummaryEntity;
import com.lorvivan.ehui.http.base.BaseBusiness;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述: 我的预约/挂号列表数据接口Model
 */
public class MyAppointmentDetailModel extends BaseBusiness<MyAppointmentDetailModel.Business> {
    interface Business {
        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<AppointmentSummaryEntity> requestAppointmentSummary(@Body Map params);
    }

    public Observable<AppointmentSummaryEntity> requestAppointmentSummary(Map params) {
        Business client = businessClient();
        String url = "portal.app.getOrderList";
        // Depends on the shared CURRENT_FUNC_TYPE having been set: FUNC_TYPE_REGISTER gives the
        // registration list, anything else the appointment order list, and null throws.
        if (AppointmentConstant.CURRENT_FUNC_TYPE.equals(AppointmentConstant.FUNC_TYPE_REGISTER)) {
            url = "portal.app.getRegList";
        }

        return startScheduler(client.requestAppointmentSummary(joinRequest(params, url)));
    }
}
