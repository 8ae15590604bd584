/*
 * Requests the available payment channels and submits a payment, both through the unified API path
 * with the same static headers. requestPayChannel uses a fixed operation name. doPay takes its
 * operation name from the caller's map, so that map must be filled before the call.
 */
package com.taltalio.jyt.doctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.doctor.bean.ChannelResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ConsultPayModel extends BaseBusiness<ConsultPayModel.Business>{
    public Observable<ChannelResponseEntity> requestPayChannel(Map postMap){
        return startScheduler(businessClient().requestPayChannel(joinRequest(postMap, "portal.app.chargeChannel")));
    }

    /**
     * The check runs before any Observable exists, so a null map or a null or empty serviceId
     * throws straight to the caller instead of reaching a subscriber's error handler. A serviceId
     * of 42 becomes the operation name "42".
     */
    public Observable<BaseEntity> doPay(Map postMap){
        //这个接口必须得传服务id
        if (postMap == null || postMap.get("serviceId") == null || StringUtils.isEmpty(String.valueOf(postMap.get("serviceId")))){
            throw new RuntimeException("请在Map中设置serviceId的值");
        }
        // The serviceId the caller sets is the operation name that joinRequest signs the request with.
        return startScheduler(businessClient().consultPay(joinRequest(postMap, String.valueOf(postMap.get("serviceId")))));
    }

    interface Business{
        @Headers({"appId: doctorAppId", "baseUrl: https://portal.example:8443"})
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<ChannelResponseEntity> requestPayChannel(@Body Map postMap);

        @Headers({"appId: doctorAppId", "baseUrl: https://portal.example:8443"})
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<BaseEntity> consultPay(@Body Map postMap);
    }
}
