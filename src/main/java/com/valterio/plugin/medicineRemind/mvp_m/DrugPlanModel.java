/*
 * Retrofit client for four plan-related service calls: a plan summary, a push plan summary, an
 * online registration and a plan status update. Each public method passes its map and a distinct
 * service name to joinRequest. It posts the result to the shared service path with the same two
 * headers and wraps the returned Observable with startScheduler. Two calls return typed entities,
 * DrugPlanEntity and DrugPushEntity. The other two return a plain BaseEntity.
 */
package com.valterio.plugin.medicineRemind.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.valterio.plugin.medicineRemind.entity.DrugPlanEntity;
import com.valterio.plugin.medicineRemind.entity.DrugPushEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class DrugPlanModel extends BaseBusiness<DrugPlanModel.Business> {

    /**
     * Every call here uses one path and identical headers, so the service name given to
     * joinRequest is what tells the operations apart.
     */
    interface Business {
        @Headers({"baseUrl: medicineRemind", "appId: medicineRemind"})
        @POST("ma-app/api/v1.0/service/")
        Observable<DrugPlanEntity> requestPlanSummary(@Body Map body);

        @Headers({"baseUrl: medicineRemind", "appId: medicineRemind"})
        @POST("ma-app/api/v1.0/service/")
        Observable<DrugPushEntity> requestPushPlanSummary(@Body Map body);

        @Headers({"baseUrl: medicineRemind", "appId: medicineRemind"})
        @POST("ma-app/api/v1.0/service/")
        Observable<BaseEntity> onLine(@Body Map body);

        @Headers({"baseUrl: medicineRemind", "appId: medicineRemind"})
        @POST("ma-app/api/v1.0/service/")
        Observable<BaseEntity> handlePlanStatus(@Body Map body);

    }

    /**
     * 请求列表数据
     */
    public Observable<DrugPlanEntity> requestPlanSummary(Map params) {
        return startScheduler(businessClient().requestPlanSummary(joinRequest(params, "app.ma.service.controller.loadPlans")));
    }

    /**
     * 根据时间段请求计划列表
     */
    public Observable<DrugPushEntity> requestPushPlanSummary(Map params) {
        return startScheduler(businessClient().requestPushPlanSummary(joinRequest(params, "app.ma.service.controller.loadMsg")));
    }

    /**
     * 上线
     */
    public Observable<BaseEntity> onLine(Map body) {
        // The map arriving here is the one built by DrugRemindPresenter.onLine, holding user,
        // phone, push-token and fixed code fields.
        return startScheduler(businessClient().onLine(joinRequest(body, "app.ma.service.controller.deviceOn")));
    }

    /**
     * 处理用药计划
     */
    public Observable<BaseEntity> handlePlanStatus(Map body) {
        return startScheduler(businessClient().handlePlanStatus(joinRequest(body, "app.ma.service.controller.doProcessMsg")));
    }

}
