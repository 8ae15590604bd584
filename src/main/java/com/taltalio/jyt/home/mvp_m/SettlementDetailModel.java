/*
 * Fetches one settlement's detail. It adds the interface id to the caller's map with joinRequest,
 * posts the map through Business to the unifyapi path and returns the Observable from
 * startScheduler.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.home.bean.SettlementDetailEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 结算详单信息
 */
public class SettlementDetailModel extends BaseBusiness<SettlementDetailModel.Business> {

    public Observable<SettlementDetailEntity> requestSettlementDetail(@Body Map map) {
        final String interfaceId = "portal.app.settleResultDetail";
        return startScheduler(businessClient().requestSettlementDetail(joinRequest(map, interfaceId)));
    }

    /**
     * The path is the same one the price queries use, so the interface id alone picks this result.
     */
    interface Business {
        /**
         * 查询结算详单信息
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<SettlementDetailEntity> requestSettlementDetail(@Body Map map);

    }


}
