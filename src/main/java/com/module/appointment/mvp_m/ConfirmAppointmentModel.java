/*
 * Network calls for the confirm-appointment screen: placing the appointment, fetching the user's
 * family members and saving a user preference. Each public method builds its request body by
 * passing the caller's params and an operation name to joinRequest. It sends that body to the
 * shared unified endpoint and returns the result through startScheduler.
 */
package com.module.appointment.mvp_m;

import com.module.appointment.entity.AppointmentFamily;
import com.module.appointment.entity.BookEntity;
import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述: 确认预约界面数据接口Model
 */
public class ConfirmAppointmentModel extends BaseBusiness<ConfirmAppointmentModel.Business> {
    interface Business {
        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<BookEntity> startBook(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<AppointmentFamily> requestFamily(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<BaseEntity> updateUserPreference(@Body Map params);
    }

    public Observable<BookEntity> startBook(Map params) {
        Business client = businessClient();
        return startScheduler(client.startBook(joinRequest(params, "portal.app.book")));
    }

    public Observable<AppointmentFamily> requestFamily(Map params) {
        Business client = businessClient();
        return startScheduler(client.requestFamily(joinRequest(params, "portal.family.getFamily")));
    }

    /**
     * Unlike the other two methods, takes a Map<String, String>, so callers can pass only string
     * values; the reply is a plain BaseEntity.
     */
    public Observable<BaseEntity> updateUserPreference(Map<String, String> params) {
        Business client = businessClient();
        return startScheduler(client.updateUserPreference(joinRequest(params, "portal.app.updateUserPreference")));
    }

}
