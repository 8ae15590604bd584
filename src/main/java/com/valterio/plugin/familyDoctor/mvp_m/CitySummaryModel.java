/*
 * Sends the area lookup request. The caller's map is passed through joinRequest with the method
 * name "portal.app.findArea" and posted to the shared unified endpoint, and the resulting
 * Observable is wrapped by startScheduler before it is returned.
 */
package com.valterio.plugin.familyDoctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.valterio.plugin.familyDoctor.entity.CitySummaryEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CitySummaryModel extends BaseBusiness<CitySummaryModel.Business> {

    public Observable<CitySummaryEntity> requesyCitySummary(Map<String, Object> body) {
        return startScheduler(businessClient().requesyCitySummary(joinRequest(body,"portal.app.findArea")));
    }


    interface Business {
        @POST("portal-app/app/unifyapi")
        Observable<CitySummaryEntity> requesyCitySummary(@Body Map<String, Object> body);
    }
}
