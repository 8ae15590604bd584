/*
 * Fetches one disease's detail record. getDiseaseById joins the caller's map with the
 * getDiseaseById service name, posts it to the shared app API path through the nested Retrofit
 * interface with fixed headers, and returns the observable that startScheduler produces.
 */
package com.taltalio.smartguidance.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.smartguidance.entity.DiseaseDetailEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class DiseaseDetailModel extends BaseBusiness<DiseaseDetailModel.Business> {

    public Observable<DiseaseDetailEntity> getDiseaseById(Map map) {
        return startScheduler(businessClient().getDiseaseById(joinRequest(map, "yhgu.service.getDiseaseById")));
    }

    interface Business {
        @POST("guidance-app/web/appapi")
        @Headers({"baseUrl: smartGuidance", "appId: smartGuidance", "secret: smartGuidance"})
        Observable<DiseaseDetailEntity> getDiseaseById(@Body Map<String, Object> map);
    }
}
