/*
 * Saves or submits an electronic prescription. Both public methods take a map, add a service id
 * through joinRequest and return a scheduled Observable of ApplyPrescriptionResponseEntity. The
 * two Business methods share both the path and the response type, so only the service id (save or
 * apply) decides what the server does.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.home.bean.ApplyPrescriptionResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ApplyPrescribeModel extends BaseBusiness<ApplyPrescribeModel.Business> {

    interface Business {
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<ApplyPrescriptionResponseEntity> requestApplyPrescription(@Body Map requestBody);

        /**
         * 保存、申请电子处方单
         */
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<ApplyPrescriptionResponseEntity> requestSavePrescription(@Body Map requestBody);

    }

    /**
     * 保存电子处方单
     */
    public Observable<ApplyPrescriptionResponseEntity> requestSavePrescription(Map requestBody) {
        // This uses the save service id. Swapping it with the apply id below would submit the
        // prescription instead of saving it, while the response type would stay the same.
        return startScheduler(businessClient().requestSavePrescription(joinRequest(requestBody,
                "portal.app.prescription.save")));
    }

    public Observable<ApplyPrescriptionResponseEntity> requestApplyPrescription(Map requestBody) {
        return startScheduler(businessClient().requestApplyPrescription(joinRequest(requestBody,
                "portal.app.prescription.apply")));
    }


}
