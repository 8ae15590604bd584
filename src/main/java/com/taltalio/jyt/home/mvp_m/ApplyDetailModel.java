/*
 * Fetches and cancels a prescription application. Each public method joins the caller's map with
 * its own service id, one for detail and one for cancel, and returns the scheduled Observable from
 * the matching Business call. Both Business methods post to the same prescription path, which
 * differs from the path the family and card models use.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.home.bean.ApplyDetailResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：历史处方单详情
 */
public class ApplyDetailModel extends BaseBusiness<ApplyDetailModel.Business> {

    interface Business {
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<ApplyDetailResponseEntity> requestApplyDetail(@Body Map params);

        @POST("/ihp-portal-app/app/unifyapi")
        Observable<BaseEntity> requestCancelApply(@Body Map params);
    }

    public Observable<ApplyDetailResponseEntity> requestApplyDetail(@Body Map requestBody) {
        return startScheduler(businessClient().requestApplyDetail(joinRequest(requestBody,
                "portal.app.prescription.apply.detail")));
    }


    /**
     * 历史处方单（待同步处方单）取消
     */
    public Observable<BaseEntity> requestCancelApply(@Body Map requestBody) {
        // The cancel call is typed only as BaseEntity, so no detail body is parsed from its
        // response.
        return startScheduler(businessClient().requestCancelApply(joinRequest(requestBody,
                "portal.app.prescription.apply.cancel")));
    }

}
