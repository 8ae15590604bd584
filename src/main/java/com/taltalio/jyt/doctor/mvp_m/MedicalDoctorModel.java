/*
 * Searches doctors with the single operation "app.findDoctorApp": joinRequest builds the body from
 * the caller's map, Retrofit POSTs it with the static appId and baseUrl headers, and
 * startScheduler wraps the result.
 */
package com.taltalio.jyt.doctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.doctor.bean.ExpertResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class MedicalDoctorModel extends BaseBusiness<MedicalDoctorModel.Business> {
    public Observable<ExpertResponseEntity> requestExpertSummary(Map postMap){
        return startScheduler(businessClient().requestExpertSummary(joinRequest(postMap, "app.findDoctorApp")));
    }

    interface Business{
        @Headers({"appId: doctorAppId", "baseUrl: https://portal.example:8443"})
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<ExpertResponseEntity> requestExpertSummary(@Body Map postMap);
    }
}
