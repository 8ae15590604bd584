/*
 * Fetches two prescription-renewal lists, one of application records and one of renewal records.
 * Each method adds its own interface id to the caller's map via joinRequest, calls the matching
 * Business endpoint and returns the Observable wrapped by startScheduler. Both endpoints post to
 * the same unifyapi path, so the interface id, not the path, selects which list is requested. Each
 * result is parsed into a different response type, so each id must stay paired with its own
 * method.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.home.bean.PrescriptionApplyResponseEntity;
import com.taltalio.jyt.home.bean.PrescriptionResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @Description: 续方
 */

public class RenewPrescriptionModel extends BaseBusiness<RenewPrescriptionModel.Business> {

    /**
     * 申请纪录信息
     */
    public Observable<PrescriptionApplyResponseEntity> requestPrescriptionApplySummary(Map map) {
        final String interfaceId = "portal.app.prescription.apply.list";
        return startScheduler(businessClient().requestPrescriptionApplySummary(joinRequest(map,interfaceId)));
    }

    /**
     * 续方记录信息
     */
    public Observable<PrescriptionResponseEntity> requestPrescriptionSummary(Map map) {
        final String interfaceId = "portal.app.prescription.list";
        return startScheduler(businessClient().requestPrescriptionSummary(joinRequest(map,interfaceId)));
    }

    interface Business {
        /**
         * 申请纪录信息
         */
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<PrescriptionApplyResponseEntity> requestPrescriptionApplySummary(@Body Map map);

        /**
         * 续方记录信息
         */
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<PrescriptionResponseEntity> requestPrescriptionSummary(@Body Map map);
    }

}
