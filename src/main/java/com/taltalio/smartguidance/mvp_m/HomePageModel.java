/*
 * Loads the age-range list. queryAgeRangeList tags the caller's map with the
 * queryAgeRangeListByAppId service name via joinRequest, posts it through the nested Retrofit
 * interface to the shared app API path with fixed headers, and returns the observable that
 * startScheduler produces.
 */
package com.taltalio.smartguidance.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.smartguidance.entity.AgeRangeEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class HomePageModel extends BaseBusiness<HomePageModel.Business> {

    public Observable<AgeRangeEntity> queryAgeRangeList(Map map) {
        return startScheduler(businessClient().queryAgeRangeList(joinRequest(map, "yhgu.service.queryAgeRangeListByAppId")));
    }

    interface Business {
        @POST("guidance-app/web/appapi")
        @Headers({"baseUrl: smartGuidance", "appId: smartGuidance", "secret: smartGuidance"})
        Observable<AgeRangeEntity> queryAgeRangeList(@Body Map<String, Object> map);
    }
}
