/*
 * Loads question categories and the question lists within them. Both calls post to the same unify
 * path and differ only in the operation name that joinRequest adds to the caller's map and in the
 * entity type Retrofit parses the reply into.
 */
package com.taltalio.jyt.mine.mmodel;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.mine.bean.FaqSummaryResponseEntity;
import com.taltalio.jyt.mine.bean.FaqTableResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class FaqModel extends BaseBusiness<FaqModel.Business> {

    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<FaqTableResponseEntity> requestFaqTable(@Body Map bodyMap);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<FaqSummaryResponseEntity> requestFaqSummary(@Body Map bodyMap);

    }

    /**
     * 查询问题类别
     */
    public Observable<FaqTableResponseEntity> requestFaqTable(Map bodyMap) {
        // The caller's map needs no operation name of its own; joinRequest supplies it.
        return startScheduler(businessClient().requestFaqTable(joinRequest(bodyMap, "basis.app.faqCategory")));
    }

    /**
     * 查询问题详情
     */
    public Observable<FaqSummaryResponseEntity> requestFaqSummary(Map bodyMap) {
        return startScheduler(businessClient().requestFaqSummary(joinRequest(bodyMap, "basis.app.faqList")));
    }

}
