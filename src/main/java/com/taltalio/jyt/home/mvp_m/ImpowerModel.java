/*
 * Sends the two requests of the authorization login: startScanQrCode uses the get-user-scan
 * service id and doImpower uses the check-user-auth id. Each joins the caller's map with its id,
 * posts through the same path and returns a scheduled Observable of BaseEntity. The code itself
 * sets no order between the two calls.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：授权登录
 */
public class ImpowerModel extends BaseBusiness<ImpowerModel.Business> {

    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> startScanQrCode(@Body Map body);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> doImpower(@Body Map body);

    }



    public Observable<BaseEntity> startScanQrCode(Map requestBody) {
        return startScheduler(businessClient().startScanQrCode(joinRequest(requestBody, "portal.app.getUserScan")));
    }

    public Observable<BaseEntity> doImpower(Map requestBody) {
        return startScheduler(businessClient().doImpower(joinRequest(requestBody, "portal.app.checkUserAuth")));
    }

}
