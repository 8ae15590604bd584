/*
 * Sends a rating of an answer. commitFeedback posts the caller's map to the shared unify path,
 * tagged by joinRequest with an operation name, and returns the reply through startScheduler.
 */
package com.taltalio.jyt.mine.mmodel;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class AnswerModel extends BaseBusiness<AnswerModel.Business> {

    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> commitFeedfack(@Body Map bodyMap);
    }

    /**
     * 评价问题回复
     */
    public Observable<BaseEntity> commitFeedback(Map bodyMap) {
        return startScheduler(businessClient().commitFeedfack(joinRequest(bodyMap, "basis.app.rateFaqDetail")));
    }

}
