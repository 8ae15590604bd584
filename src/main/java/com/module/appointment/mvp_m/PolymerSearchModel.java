/*
 * Runs the aggregated keyword search and returns a PolymerSearchResponseEntity.
 */
package com.module.appointment.mvp_m;

import com.module.appointment.entity.PolymerSearchResponseEntity;
import com.lorvivan.ehui.http.base.BaseBusiness;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述: 关键字聚合搜索数据接口Model
 */
public class PolymerSearchModel extends BaseBusiness<PolymerSearchModel.Business> {
    interface Business {
        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<PolymerSearchResponseEntity> searchByKeyword(@Body Map params);
    }

    public Observable<PolymerSearchResponseEntity> searchByKeyword(@Body Map params) {
        Business client = businessClient();
        // Unlike the other models, uses a "basis.app" operation name, though it posts to the same
        // endpoint path with the same baseUrl header.
        return startScheduler(client.searchByKeyword(joinRequest(params, "basis.app.search")));
    }
}
