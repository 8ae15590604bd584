/*
 * Issues the cancel-sign call under the method name "portal.app.cancelSign". The reply is read as
 * a plain BaseEntity with no typed payload and returned through startScheduler for a presenter to
 * subscribe.
 */
package com.valterio.plugin.familyDoctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SignDetailModel extends BaseBusiness<SignDetailModel.Business> {

    public Observable<BaseEntity> requestCancelSign(Map<String, Object> body) {
        return startScheduler(businessClient().requestCancelSign(joinRequest(body,"portal.app.cancelSign")));
    }

    interface Business {
        @POST("portal-app/app/unifyapi")
        Observable<BaseEntity> requestCancelSign(@Body Map<String, Object> body);
    }
}
