/*
 * Builds the hospital lookup. The caller's map is combined by joinRequest with the method name
 * "portal.app.findHosp" and posted through the Business client to the unified endpoint, and the
 * Observable is returned after startScheduler wraps it.
 */
package com.valterio.plugin.familyDoctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.valterio.plugin.familyDoctor.entity.HospitalSummaryEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class HospitalSummaryModel extends BaseBusiness<HospitalSummaryModel.Business> {

    public Observable<HospitalSummaryEntity> requesyHospitalSummary(Map<String, Object> body) {
        return startScheduler(businessClient().requesyHospitalSummary(joinRequest(body,"portal.app.findHosp")));
    }


    interface Business {
        @POST("portal-app/app/unifyapi")
        Observable<HospitalSummaryEntity> requesyHospitalSummary(@Body Map<String, Object> body);
    }
}
