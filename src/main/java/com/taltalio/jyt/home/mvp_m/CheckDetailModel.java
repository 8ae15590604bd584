/*
 * Requests the settlement detail of one check or test bill. It joins the caller's map with the
 * settle-detail service id, posts it through the single Business method and returns a scheduled
 * Observable of CheckDetailResponseEntity.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.home.bean.CheckDetailResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：检查检验账单详情
 */
public class CheckDetailModel extends BaseBusiness<CheckDetailModel.Business> {

    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<CheckDetailResponseEntity> requestOrderDetailInfo(@Body Map params);


    }


    public Observable<CheckDetailResponseEntity> requestOrderDetailInfo(@Body Map requestBody) {
        return startScheduler(businessClient().requestOrderDetailInfo(joinRequest(requestBody,
                "portal.app.settleDetail")));
    }

}
