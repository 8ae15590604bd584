/*
 * Requests the current sign-form list under "portal.app.findSignFormList", differing from the
 * history model only in that method name. It returns the SignInfoEntity Observable, as wrapped by
 * startScheduler, for a presenter to subscribe.
 */
package com.valterio.plugin.familyDoctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.valterio.plugin.familyDoctor.entity.SignInfoEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SignSummaryModel extends BaseBusiness<SignSummaryModel.Business> {

    public Observable<SignInfoEntity> requestSignSummary(Map<String, Object> body) {
        return startScheduler(businessClient().requestSignSummary(joinRequest(body,"portal.app.findSignFormList")));
    }

    interface Business {
        @POST("portal-app/app/unifyapi")
        Observable<SignInfoEntity> requestSignSummary(@Body Map<String, Object> body);
    }
}
