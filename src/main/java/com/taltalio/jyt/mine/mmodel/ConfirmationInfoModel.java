/*
 * Retrofit requests for binding and unbinding a card, cancelling an Ehc, and looking up a card by
 * ID number and name. Each public method wraps the caller's map with joinRequest and an operation
 * name, calls the matching interface method and returns the Observable through startScheduler. All
 * four interface methods post to the same path, so on the client side the operation name in the
 * body is what tells the requests apart.
 */
package com.taltalio.jyt.mine.mmodel;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.mine.bean.SiCardResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ConfirmationInfoModel extends BaseBusiness<ConfirmationInfoModel.Business> {

    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> unBindSiCard(@Body Map bodyMap);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> bindSicard(@Body Map bodyMap);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> unbindEhc(@Body Map bodyMap);
        /**
         * Unlike the other three, this reply is parsed as SiCardResponseEntity rather than
         * BaseEntity.
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<SiCardResponseEntity> requestSicardByIdNoAndName(@Body Map bodyMap);

    }

    /**
     * 解绑社保卡
     */
    public Observable<BaseEntity> unBindSiCard(@Body Map bodyMap) {
        return startScheduler(businessClient().unBindSiCard(joinRequest(bodyMap, "portal.app.unbindSicard")));
    }

    /**
     * 绑定社保卡
     */
    public Observable<BaseEntity> bindSicard(@Body Map bodyMap) {
        return startScheduler(businessClient().bindSicard(joinRequest(bodyMap, "portal.app.bindSicard")));
    }
    /**
     * 注销电子健康卡
     */
    public Observable<BaseEntity> unbindEhc(@Body Map bodyMap) {
     return  startScheduler(businessClient().unbindEhc(joinRequest(bodyMap, "portal.app.logoutEhc")));
    }
    /**
     * 根据身份证号，姓名获取社保卡
     */
    public Observable<com.taltalio.jyt.mine.bean.SiCardResponseEntity> requestSicardByIdNoAndName(@Body Map bodyMap) {
        return startScheduler(businessClient().requestSicardByIdNoAndName(joinRequest(bodyMap, "portal.app.getSicardByIdNoAndName")));
    }
}
