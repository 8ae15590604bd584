/*
 * Groups the doctor-detail calls: checking and setting follow status and loading what is needed to
 * start a consultation. Each public method pairs a fixed operation name with joinRequest, issues
 * the matching POST to the unified API path and returns the Observable wrapped by startScheduler.
 * The Business interface declares four endpoints, all carrying the same appId and baseUrl headers.
 */
package com.taltalio.jyt.doctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.doctor.bean.ConsultImResponseEntity;
import com.taltalio.jyt.doctor.bean.ConsultInfoResponseEntity;
import com.taltalio.jyt.doctor.bean.DoctorDetailResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class DoctorDetailModel extends BaseBusiness<DoctorDetailModel.Business> {

    public Observable<DoctorDetailResponseEntity> checkIsFollowDoctor(@Body Map postMap){
        return startScheduler(businessClient().checkIsFollowDoctor(joinRequest(postMap, "portal.app.isFollowDoctor")));
    }

    /**
     * The result is a plain BaseEntity rather than a dedicated response type, so callers judge
     * success from the generic entity.
     */
    public Observable<BaseEntity> followUpDoctor(@Body Map postMap){
        return startScheduler(businessClient().followUpDoctor(joinRequest(postMap, "portal.app.followUpDoctor")));
    }

    public Observable<ConsultInfoResponseEntity> requestInitiateConsultInfo(Map postMap){
        return startScheduler(businessClient().requestInitiateConsultInfo(joinRequest(postMap, "portal.app.getInitiateConsultInfo")));
    }

    interface Business{
        @Headers({"appId: doctorAppId", "baseUrl: https://portal.example:8443"})
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<DoctorDetailResponseEntity> checkIsFollowDoctor(@Body Map postMap);

        @Headers({"appId: doctorAppId", "baseUrl: https://portal.example:8443"})
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<BaseEntity> followUpDoctor(@Body Map postMap);

        @Headers({"appId: doctorAppId", "baseUrl: https://portal.example:8443"})
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<ConsultInfoResponseEntity> requestInitiateConsultInfo(@Body Map postMap);

        @Headers({"appId: doctorAppId", "baseUrl: https://portal.example:8443"})
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<ConsultImResponseEntity> requestTxtConsultUrl(@Body Map postMap);
    }
}
