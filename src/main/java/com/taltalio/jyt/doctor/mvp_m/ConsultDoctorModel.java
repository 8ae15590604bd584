/*
 * Wraps three consultation lookups that all POST to the same unified API path and differ only in
 * the operation name given to joinRequest and in the response type. Each public method builds the
 * body with joinRequest, calls the matching Retrofit method and returns its Observable wrapped by
 * startScheduler. No state is kept between calls, so the methods can be used in any order.
 */
package com.taltalio.jyt.doctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.doctor.bean.DeptResponseEntity;
import com.taltalio.jyt.doctor.bean.HospitalResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ConsultDoctorModel extends BaseBusiness<ConsultDoctorModel.Business> {

    /**
     * This operation name starts with "app." while the other two here start with "portal.app.".
     */
    public Observable<ConsultDoctorResponse> requestDoctorSummary(Map postMap){
        return startScheduler(businessClient().requestDoctorSummary(joinRequest(postMap, "app.queryConsultDoctor")));
    }

    public Observable<DeptResponseEntity> requestConsultDepart(Map postMap){
        return startScheduler(businessClient().requestConsultDepart(joinRequest(postMap, "portal.app.getConsultDepart")));
    }

    public Observable<HospitalResponseEntity> requestConsultHospital(Map postMap){
        return startScheduler(businessClient().requestConsultHospital(joinRequest(postMap, "portal.app.getConsultHospital")));
    }

    interface Business{
        @Headers({"appId: doctorAppId", "baseUrl: https://portal.example:8443"})
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<ConsultDoctorResponse> requestDoctorSummary(@Body Map postMap);

        @Headers({"appId: doctorAppId", "baseUrl: https://portal.example:8443"})
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<DeptResponseEntity> requestConsultDepart(@Body Map postMap);

        @Headers({"appId: doctorAppId", "baseUrl: https://portal.example:8443"})
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<HospitalResponseEntity> requestConsultHospital(@Body Map postMap);
    }
}
