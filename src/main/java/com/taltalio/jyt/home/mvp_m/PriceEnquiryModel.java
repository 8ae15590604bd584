/*
 * Looks up prices for drugs and for chargeable medical items. Each public method adds its own
 * interface id to the caller's map through joinRequest, sends the result through the matching
 * Business endpoint and returns the Observable wrapped by startScheduler. Both endpoints post to
 * the same unifyapi path, so only the interface id decides which query the request is.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.home.bean.ChargeProjectResponseEntity;
import com.taltalio.jyt.home.bean.PriceEnquiryResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @Description: 药品
 */
public class PriceEnquiryModel extends BaseBusiness<PriceEnquiryModel.Business> {

    /**
     * 查询药品信息
     */
    public Observable<PriceEnquiryResponseEntity> queryMedicalPriceByPage(Map map) {
        String interfaceId = "portal.his.querydrug";
        return startScheduler(businessClient().queryMedicalPriceByPage(joinRequest(map, interfaceId)));
    }

    /**
     * 项目价格查询
     */
    public Observable<ChargeProjectResponseEntity> queryChargeProjectSummary(@Body Map map) {
        final String interfaceId = "portal.app.priceQuery.getMedicalItemList";
        return startScheduler(businessClient().queryChargeProjectSummary(joinRequest(map, interfaceId)));
    }

    /**
     * Retrofit endpoint declarations reached through businessClient(). Both share one path and
     * differ only in the response type they are parsed into.
     */
    interface Business {

        /**
         * 查询药品信息
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<PriceEnquiryResponseEntity> queryMedicalPriceByPage(@Body Map map);

        /**
         * 项目价格查询
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<ChargeProjectResponseEntity> queryChargeProjectSummary(@Body Map map);

    }

}
