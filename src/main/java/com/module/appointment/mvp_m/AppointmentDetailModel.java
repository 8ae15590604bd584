/*
 * Network calls for the appointment detail screen: hospital info, cancelling an appointment and
 * cancelling a registration. All three post to the same unified endpoint path, so only the name
 * string each public method passes to joinRequest with the caller's params chooses the backend
 * operation. The resulting Observable then goes through startScheduler before it is returned.
 */
package com.module.appointment.mvp_m;

import com.module.appointment.entity.AppointmentDetailEntity;
import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述: 预约详情界面数据接口Model
 */
public class AppointmentDetailModel extends BaseBusiness<AppointmentDetailModel.Business> {
    /**
     * Retrofit declarations: each method sends the params map as the request body and is tagged
     * with a baseUrl header of "appointment".
     */
    interface Business {
        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<AppointmentDetailEntity> requestHospitalInfos(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<BaseEntity> cancelBook(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<BaseEntity> cancelRegister(@Body Map params);
    }

    public Observable<AppointmentDetailEntity> requestHospitalInfos(Map params) {
        Business client = businessClient();
        return startScheduler(
                client.requestHospitalInfos(joinRequest(params, "portal.app.getHospInfo.old")));
    }

    public Observable<BaseEntity> cancelBook(Map params) {
        Business client = businessClient();
        return startScheduler(client.cancelBook(joinRequest(params, "portal.app.cancelBook")));
    }

    public Observable<BaseEntity> cancelRegister(Map params) {
        Business client = businessClient();
        return startScheduler(client.cancelRegister(joinRequest(params, "portal.app.cancel")));
    }
}
