/*
 * Loads two lists through the unified API path: evaluations with "portal.app.getEvaluateList" and
 * articles with "portal.app.getArticleList". Both build the body with joinRequest and wrap the
 * Observable with startScheduler. ArticleSummaryPresenter calls requestArticleSummary.
 */
package com.taltalio.jyt.doctor.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.doctor.bean.ArticleResponseEntity;
import com.taltalio.jyt.doctor.bean.EvaluateResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class EvaluateModel extends BaseBusiness<EvaluateModel.Business>{

    public Observable<EvaluateResponseEntity> requestEvaluateSummary(Map postMap){
        return startScheduler(businessClient().requestEvaluateSummary(joinRequest(postMap, "portal.app.getEvaluateList")));
    }

    public Observable<ArticleResponseEntity> requestArticleSummary(Map postMap){
        return startScheduler(businessClient().requestArticleSummary(joinRequest(postMap, "portal.app.getArticleList")));
    }

    /**
     * Neither endpoint declares static headers, unlike the consultation models.
     */
    interface Business{
        @POST("/ihp-portal-app/app/unifyapi")
        Observable<EvaluateResponseEntity> requestEvaluateSummary(@Body Map postMap);

        @POST("/ihp-portal-app/app/unifyapi")
        Observable<ArticleResponseEntity> requestArticleSummary(@Body Map postMap);
    }
}
