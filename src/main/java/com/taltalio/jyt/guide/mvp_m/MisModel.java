/*
 * Builds the "portal.app.queryWaitPay" request with joinRequest and wraps the client call with
 * startScheduler, returning an Observable of MisEntity.
 */
package com.taltalio.jyt.guide.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.guide.bean.MisEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class MisModel extends BaseBusiness<MisModel.Business> {

    public Observable<MisEntity> queryMis(Map map) {
        return startScheduler(businessClient().queryMis(joinRequest(map, "portal.app.queryWaitPay")));
    }

    interface Business {
        /**
         * The body is the map that joinRequest produced, posted to the unify endpoint.
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<MisEntity> queryMis(@Body Map json);
    }
}
