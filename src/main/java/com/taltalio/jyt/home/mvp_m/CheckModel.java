/*
 * Loads the check and test charge list and a hospital summary. Each joins the caller's map with a
 * service id and returns the scheduled Observable from its Business method.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.guide.bean.HospitalSummaryResponseEntity;
import com.taltalio.jyt.home.bean.CheckResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：检查检验
 */
public class CheckModel extends BaseBusiness<CheckModel.Business> {

    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<CheckResponseEntity> requestBillSummary(@Body Map params);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<HospitalSummaryResponseEntity> requestCheckHospitalSummary(@Body Map params);
    }



    public Observable<CheckResponseEntity> requestBillSummary(Map body) {
        return startScheduler(businessClient().requestBillSummary(joinRequest(body, "portal.app.chargeList")));
    }
    /**
     * 查询就诊医院简介
     */
    public Observable<HospitalSummaryResponseEntity> requestCheckHospitalSummary(Map body) {
        // This uses the same medical-guide service id as the hospital summary calls in IndexModel
        // and NoticeModel. The response is therefore parsed into the shared
        // HospitalSummaryResponseEntity from the guide package.
        return startScheduler(businessClient().requestCheckHospitalSummary(joinRequest(body, "app.findMedicalGuideApp")));
    }


}
