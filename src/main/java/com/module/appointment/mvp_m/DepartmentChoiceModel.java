/*
 * Loads the department list for the department choice screen from the unified endpoint.
 */
package com.module.appointment.mvp_m;

import com.module.appointment.entity.DepartmentEntity;
import com.lorvivan.ehui.http.base.BaseBusiness;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述: 科室选择界面数据接口Model
 */
public class DepartmentChoiceModel extends BaseBusiness<DepartmentChoiceModel.Business> {
    interface Business {
        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<DepartmentEntity> requestDepartmentInfos(@Body Map params);
    }

    public Observable<DepartmentEntity> requestDepartmentInfos(@Body Map params) {
        Business client = businessClient();
        // Uses the "portal.jyt" operation family rather than "portal.app"; the caller's params go
        // into the body via joinRequest and the Observable passes through startScheduler.
        return startScheduler(
                client.requestDepartmentInfos(joinRequest(params, "portal.jyt.registerDeptList")));
    }
}
