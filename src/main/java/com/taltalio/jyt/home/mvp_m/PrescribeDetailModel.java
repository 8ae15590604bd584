/*
 * Loads the detail of a past prescription. requestPrescriptionDetailSummary joins the caller's map
 * with the prescription-detail service id and posts it to the prescription path shared with
 * ApplyDetailModel and ApplyPrescribeModel. It returns the scheduled Observable of
 * PrescribeDetailResponseEntity.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.home.bean.PrescribeDetailResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：历史处方单详情
 */
public class PrescribeDetailModel extends BaseBusiness<PrescribeDetailModel.Business> {

    interface Business {
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<PrescribeDetailResponseEntity> requestPrescriptionDetailSummary(@Body Map params);
    }


    public Observable<PrescribeDetailResponseEntity> requestPrescriptionDetailSummary(Map requestBody) {
        return startScheduler(businessClient().requestPrescriptionDetailSummary(joinRequest(requestBody,
                "portal.app.prescription.detail")));
    }

}
