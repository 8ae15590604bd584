/*
 * Fetches family members by resident data. requestHospitalInfo joins the caller's map with the
 * family-by-resident service id and returns a scheduled Observable of FamilyInlineEntity.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.home.bean.FamilyInlineEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：绑定就诊人
 */
public class FamilyGuideModel extends BaseBusiness<FamilyGuideModel.Business> {

    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<FamilyInlineEntity> requestHospitalInfo(@Body Map body);
    }


    /**
     * 绑定就诊人
     */
    public Observable<FamilyInlineEntity> requestHospitalInfo(@Body Map requestBody) {
        return startScheduler(businessClient().requestHospitalInfo(joinRequest(requestBody,
                "portal.family.getFamilyByResident")));
    }

}
