/*
 * Groups three lookups that a symptom table draws on: top-level body parts, deeper body parts, and
 * symptoms for a part. Each public method hands the caller's map and its own service name to
 * joinRequest. It posts the result to the same app API path with the same fixed headers and
 * returns the observable that startScheduler produces.
 */
package com.taltalio.smartguidance.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.smartguidance.entity.DeepBodyPartEntity;
import com.taltalio.smartguidance.entity.SymptomEntity;
import com.taltalio.smartguidance.entity.TopBodyPartEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SymptomTableModel extends BaseBusiness<SymptomTableModel.Business> {

    public Observable<TopBodyPartEntity> queryTopBodyPartList(Map map) {
        // The service name, path and response type match BodyFigureModel.queryTopBodyPartList, so
        // both models issue the identical request.
        return startScheduler(businessClient().queryTopBodyPartList(joinRequest(map, "yhgu.service.queryTopBodyPartList")));
    }

    public Observable<DeepBodyPartEntity> getDeepBodyPartList(Map map) {
        // Only this model sends the getDeepBodyPartList service name. The reply is parsed into
        // DeepBodyPartEntity rather than TopBodyPartEntity.
        return startScheduler(businessClient().getDeepBodyPartList(joinRequest(map, "yhgu.service.getDeepBodyPartList")));
    }

    public Observable<SymptomEntity> getSymptomList(Map map) {
        // The request is the same as BodyFigureModel.getSymptomList, under the
        // getSymptomListByPartId service name.
        return startScheduler(businessClient().getSymptomList(joinRequest(map, "yhgu.service.getSymptomListByPartId")));
    }

    interface Business {
        @POST("guidance-app/web/appapi")
        @Headers({"baseUrl: smartGuidance", "appId: smartGuidance", "secret: smartGuidance"})
        Observable<TopBodyPartEntity> queryTopBodyPartList(@Body Map<String, Object> map);


        @POST("guidance-app/web/appapi")
        @Headers({"baseUrl: smartGuidance", "appId: smartGuidance", "secret: smartGuidance"})
        Observable<DeepBodyPartEntity> getDeepBodyPartList(@Body Map<String, Object> map);


        @POST("guidance-app/web/appapi")
        @Headers({"baseUrl: smartGuidance", "appId: smartGuidance", "secret: smartGuidance"})
        Observable<SymptomEntity> getSymptomList(@Body Map<String, Object> map);
    }
}
