/*
 * Sends the payment-result notification. syncPayResultNotify wraps the caller's map with the
 * method name "portal.app.payResultNotify" via joinRequest and posts it to the single unified
 * endpoint, with the app id and base URL supplied as per-request headers.
 */
package com.taltalio.jyt.pay.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 支付结果页面Model
 */
public class CheckPayResultModel extends BaseBusiness<CheckPayResultModel.Business> {

    public Observable<BaseEntity> syncPayResultNotify(Map map) {
        return startScheduler(businessClient().syncPayResultNotify(joinRequest(map, "portal.app.payResultNotify")));
    }

    interface Business {
        @POST("/ihp-portal-app/app/unifyapi")
        @Headers({"appId: doctorAppId", "baseUrl: http://ihp.hospital.example:8443"})
        Observable<BaseEntity> syncPayResultNotify(@Body Map map);
    }
}
