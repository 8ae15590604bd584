/*
 * Adds family members in one request. addFamilyByBatch joins the caller's map with the
 * add-from-resident service id and returns the scheduled BaseEntity Observable from the single
 * Business method.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：绑定就诊人
 */
public class FamilyInlineModel extends BaseBusiness<FamilyInlineModel.Business> {

    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> addFamilyByBatch(@Body Map body);
    }

    public Observable<BaseEntity> addFamilyByBatch(@Body Map requestBody) {
        return startScheduler(businessClient().addFamilyByBatch(joinRequest(requestBody,
                "portal.family.addFamilyFromResident")));
    }

}
