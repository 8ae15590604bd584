/*
 * Retrofit client with a single call that changes a medicine's state. The map goes through
 * joinRequest with the chgMedicineState service name and is posted to the shared service path. The
 * returned Observable is wrapped by startScheduler.
 */
package com.valterio.plugin.medicineRemind.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class DrugSummaryModel extends BaseBusiness<DrugSummaryModel.Business> {

    interface Business {
        @Headers({"baseUrl: medicineRemind", "appId: medicineRemind"})
        @POST("ma-app/api/v1.0/service/")
        Observable<BaseEntity> changeJourneyStatus(@Body Map body);

    }

    /**
     * 修改药物状态
     */
    public Observable<BaseEntity> changeJourneyStatus(Map params) {
        return startScheduler(businessClient().changeJourneyStatus(joinRequest(params, "app.ma.service.controller.chgMedicineState")));
    }

}
