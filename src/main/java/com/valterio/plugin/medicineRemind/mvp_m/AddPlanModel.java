/*
 * Retrofit client for saving and deleting medication plans. Each public method passes its
 * parameter map and a service name to joinRequest, sends the result as the body through the
 * Business interface, and wraps the returned Observable with startScheduler from BaseBusiness.
 */
package com.valterio.plugin.medicineRemind.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.valterio.plugin.medicineRemind.entity.AddPlanEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class AddPlanModel extends BaseBusiness<AddPlanModel.Business> {

    /**
     * Both calls post to the same path with the same two headers, so the service name given to
     * joinRequest is the only per-operation difference in the request.
     */
    interface Business {
        @Headers({"baseUrl: medicineRemind", "appId: medicineRemind"})
        @POST("ma-app/api/v1.0/service/")
        Observable<AddPlanEntity> createPlan(@Body Map body);

        @Headers({"baseUrl: medicineRemind", "appId: medicineRemind"})
        @POST("ma-app/api/v1.0/service/")
        Observable<BaseEntity> deletePlan(@Body Map body);
    }

    /**
     * 添加服药计划
     */
    public Observable<AddPlanEntity> createPlan(Map params) {
        return startScheduler(businessClient().createPlan(joinRequest(params, "app.ma.service.controller.savePlan")));
    }

    /**
     * 删除服药计划
     */
    public Observable<BaseEntity> deletePlan(Map params) {
        return startScheduler(businessClient().deletePlan(joinRequest(params, "app.ma.service.controller.deletePlan")));
    }

}
