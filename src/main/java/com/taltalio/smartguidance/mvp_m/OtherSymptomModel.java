/*
 * Requests further symptoms through the getSymptomListByPartSymptom service name. The caller's map
 * goes through joinRequest, is posted to the shared app API path by the nested Retrofit interface,
 * and comes back as the observable that startScheduler produces.
 */
package com.taltalio.smartguidance.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.smartguidance.entity.SymptomEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class OtherSymptomModel extends BaseBusiness<OtherSymptomModel.Business> {

    /**
     * Unlike the sibling models, this one has no dedicated response entity. It uses the generic
     * BaseEntity, so getParam() yields the symptom list itself.
     */
    public Observable<BaseEntity<List<SymptomEntity.Symptom>>> getOtherSymptomList(Map map) {
        return startScheduler(businessClient().getOtherSymptomList(joinRequest(map, "yhgu.service.getSymptomListByPartSymptom")));
    }

    interface Business {
        @POST("guidance-app/web/appapi")
        @Headers({"baseUrl: smartGuidance", "appId: smartGuidance", "secret: smartGuidance"})
        Observable<BaseEntity<List<SymptomEntity.Symptom>>> getOtherSymptomList(@Body Map<String, Object> map);
    }
}
