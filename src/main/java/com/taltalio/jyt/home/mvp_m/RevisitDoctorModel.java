/*
 * Requests the list of doctors for return visits. The caller's map gets the interface id through
 * joinRequest and is posted to the unifyapi path through Business. The Observable is returned
 * after startScheduler, and the parameters come entirely from the caller.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.home.bean.RevisitDoctorResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class RevisitDoctorModel extends BaseBusiness<RevisitDoctorModel.Business> {

    /**
     * 复诊医生列表
     */
    public Observable<RevisitDoctorResponseEntity> requestRevisitDoctorSummary(Map map) {
        final String interfaceId = "portal.app.getRetreatmentDoctorList";
        return startScheduler(businessClient().requestRevisitDoctorSummary(joinRequest(map,interfaceId)));
    }

    interface Business {

        /**
         * 复诊医生列表
         */
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<RevisitDoctorResponseEntity> requestRevisitDoctorSummary(@Body Map map);
    }

}
