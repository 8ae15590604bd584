/*
 * Asks the server for the possible diseases behind the user's self-check answers.
 * queryDiseasePossibleList joins the caller's map with the queryDiseasePossibleList service name,
 * posts it through the nested Retrofit interface to the shared app API path, and returns the
 * observable that startScheduler produces.
 */
package com.taltalio.smartguidance.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.smartguidance.entity.DiseaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SelfCheckResultModel extends BaseBusiness<SelfCheckResultModel.Business> {

    public Observable<DiseaseEntity> queryDiseasePossibleList(Map map) {
        return startScheduler(businessClient().queryDiseasePossibleList(joinRequest(map, "yhgu.service.queryDiseasePossibleList")));
    }

    interface Business {
        @POST("guidance-app/web/appapi")
        @Headers({"baseUrl: smartGuidance", "appId: smartGuidance", "secret: smartGuidance"})
        Observable<DiseaseEntity> queryDiseasePossibleList(@Body Map<String, Object> map);
    }
}
