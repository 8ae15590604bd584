/*
 * Requests the historical sign-form list under "portal.app.findSignFormListHistory". It returns
 * the reply as a SignInfoEntity, the same reply type that SignSummaryModel parses for the current
 * list, wrapped by startScheduler.
 */
package com.valterio.plugin.familyDoctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.valterio.plugin.familyDoctor.entity.SignInfoEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SignHistoryModel extends BaseBusiness<SignHistoryModel.Business> {

    public Observable<SignInfoEntity> requestSignHistory(Map<String, Object> body) {
        return startScheduler(businessClient().requestSignHistory(joinRequest(body,"portal.app.findSignFormListHistory")));
    }

    interface Business {
        @POST("portal-app/app/unifyapi")
        Observable<SignInfoEntity> requestSignHistory(@Body Map<String, Object> body);
    }
}
