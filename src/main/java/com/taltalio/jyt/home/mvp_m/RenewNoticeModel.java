/*
 * Marks a message as read by posting the caller's map as it is, without joinRequest, to an
 * absolute gateway URL. Retrofit adds the three @Headers entries to every such request.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RenewNoticeModel extends BaseBusiness<RenewNoticeModel.Business> {

    public Observable<BaseEntity> setHasRead(Map map){
        return startScheduler(businessClient().setHasRead(map));
    }

    interface Business {
        /**
         * An absolute URL here overrides the client's base URL for this one call.
         */
        @POST("https://gateway.example/ihp-gateway/api/cms/msg/update")
        @Headers({
                "baseUrl: inquiry",
                "secret: inquiry",
                "appId: inquiry"
        })
        Observable<BaseEntity> setHasRead(@Body Map map);
    }
}
