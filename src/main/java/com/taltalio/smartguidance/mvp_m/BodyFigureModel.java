/*
 * Wraps two lookups against the guidance server's single app API path: the top-level body parts,
 * and the symptoms for a body part. Each public method passes the caller's map and a service name
 * to joinRequest. It posts the result through the nested Retrofit interface and returns the
 * observable produced by startScheduler.
 */
package com.taltalio.smartguidance.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.smartguidance.entity.SymptomEntity;
import com.taltalio.smartguidance.entity.TopBodyPartEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class BodyFigureModel extends BaseBusiness<BodyFigureModel.Business> {

    public Observable<TopBodyPartEntity> queryTopBodyPartList(Map map) {
        return startScheduler(businessClient().queryTopBodyPartList(joinRequest(map, "yhgu.service.queryTopBodyPartList")));
    }

    public Observable<SymptomEntity> getSymptomList(Map map) {
        return startScheduler(businessClient().getSymptomList(joinRequest(map, "yhgu.service.getSymptomListByPartId")));
    }

    interface Business {
        /**
         * Both endpoints share this path and the same fixed headers. Only the service name given
         * to joinRequest and the response type tell the two calls apart.
         */
        @POST("guidance-app/web/appapi")
        @Headers({"baseUrl: smartGuidance", "appId: smartGuidance", "secret: smartGuidance"})
        Observable<TopBodyPartEntity> queryTopBodyPartList(@Body Map<String, Object> map);

        @POST("guidance-app/web/appapi")
        @Headers({"baseUrl: smartGuidance", "appId: smartGuidance", "secret: smartGuidance"})
        Observable<SymptomEntity> getSymptomList(@Body Map<String, Object> map);
    }
}
