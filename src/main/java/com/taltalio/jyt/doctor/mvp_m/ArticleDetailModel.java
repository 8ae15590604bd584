/*
 * Fetches an article's details: joinRequest combines the caller's map with the operation name
 * "portal.app.getArticleInfo", Retrofit POSTs the result to the unified API path, and
 * startScheduler wraps the returned Observable.
 */
package com.taltalio.jyt.doctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.doctor.bean.ArticleDetailResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ArticleDetailModel extends BaseBusiness<ArticleDetailModel.Business> {

    public Observable<ArticleDetailResponseEntity> requestArticleDetail(Map postMap){
        return startScheduler(businessClient().requestArticleDetail(joinRequest(postMap, "portal.app.getArticleInfo")));
    }

    interface Business{
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<ArticleDetailResponseEntity> requestArticleDetail(@Body Map postMap);
    }
}
