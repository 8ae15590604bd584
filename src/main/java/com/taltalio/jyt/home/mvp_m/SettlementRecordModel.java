/*
 * Fetches the settlement record list. requestSettlementSummary joins its interface id into the
 * caller's map, posts it through Business to the same unifyapi path used for settlement details,
 * and returns the startScheduler-wrapped Observable. Only the interface id separates this list
 * call from the detail call.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.home.bean.SettlementRecordEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class SettlementRecordModel extends BaseBusiness<SettlementRecordModel.Business> {

    public Observable<SettlementRecordEntity> requestSettlementSummary(@Body Map map) {
        final String interfaceId = "portal.app.settleResultList";
        return startScheduler(businessClient().requestSettlementSummary(joinRequest(map, interfaceId)));
    }

    interface Business {
        /**
         * 查询结算信息
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<SettlementRecordEntity> requestSettlementSummary(@Body Map map);

    }
}
