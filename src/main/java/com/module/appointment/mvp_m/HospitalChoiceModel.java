/*
 * Network calls for the hospital choice screen: the hospital list and the department categories.
 * Both build the body with joinRequest from the caller's params and an operation name, post it to
 * the same unified endpoint and return the reply through startScheduler.
 */
package com.module.appointment.mvp_m;

import com.module.appointment.entity.DeptCategoryResponseEntity;
import com.module.appointment.entity.MedicalGuideEntity;
import com.lorvivan.ehui.http.base.BaseBusiness;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述: 医院选择选择界面数据接口Model
 */
public class HospitalChoiceModel extends BaseBusiness<HospitalChoiceModel.Business> {
    interface Business {
        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<MedicalGuideEntity> requestHospitalInfos(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<DeptCategoryResponseEntity> requestDeptCategory(@Body Map params);
    }

    /**
     * The reply is a MedicalGuideEntity, not a hospital-specific type, though the operation asks
     * for the hospital list.
     */
    public Observable<MedicalGuideEntity> requestHospitalInfos(Map params) {
        Business client = businessClient();
        return startScheduler(
                client.requestHospitalInfos(joinRequest(params, "portal.app.getHospList")));
    }

    /**
     * Department categories arrive as a DeptCategoryResponseEntity.
     */
    public Observable<DeptCategoryResponseEntity> requestDeptCategory(Map params) {
        Business client = businessClient();
        return startScheduler(
                client.requestDeptCategory(joinRequest(params, "portal.app.getDeptCategory")));
    }
}
