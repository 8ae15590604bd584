/*
 * Fetches the agreement under the method name "portal.app.findAgreeMent". The reply is parsed into
 * SignProtocolEntity, whose Param carries a single string field, and the Observable is returned
 * after startScheduler wraps it.
 */
package com.valterio.plugin.familyDoctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.valterio.plugin.familyDoctor.entity.SignProtocolEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SignProtocolModel extends BaseBusiness<SignProtocolModel.Business> {

    public Observable<SignProtocolEntity> requestSignProtocol(Map<String, Object> body) {
        return startScheduler(businessClient().requestSignProtocol(joinRequest(body,"portal.app.findAgreeMent")));
    }

    interface Business {
        @POST("portal-app/app/unifyapi")
        Observable<SignProtocolEntity> requestSignProtocol(@Body Map<String, Object> body);
    }
}
