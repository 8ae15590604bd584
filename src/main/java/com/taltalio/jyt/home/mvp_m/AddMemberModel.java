/*
 * Wraps four family-service calls in methods that return Observables. Each public method passes
 * the caller's map and a fixed service id to joinRequest, sends the result through the Business
 * method of the same name, and hands that Observable to startScheduler. All four Business methods
 * post to the same path, so the service id is what tells the requests apart. Each public method's
 * service id must stay paired with its own Business method, because each Business method declares
 * its own response type.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.home.bean.FamilyConfigResponseBean;
import com.taltalio.jyt.home.bean.OcrIdCardInfoResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：添加家庭成员
 */
public class AddMemberModel extends BaseBusiness<AddMemberModel.Business> {

    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> addFamilyByNameAndIdNo(@Body Map params);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> addFamilyForNewBorn(@Body Map params);
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<OcrIdCardInfoResponseBean> getInfoFromIdCardByWx(@Body Map params);
        /**
         * The response is read into FamilyConfigResponseBean instead of the plain BaseEntity that
         * the two add calls use.
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<FamilyConfigResponseBean> aquireFamilyConfig(@Body Map params);
    }

    public Observable<BaseEntity> addFamilyByNameAndIdNo(Map body) {
        return startScheduler(businessClient().addFamilyByNameAndIdNo(joinRequest(body, "portal.family.addFamilyByNameAndIdNo")));
    }

    //添加新生儿
    public Observable<BaseEntity> addFamilyForNewBorn(Map body) {
        return startScheduler(businessClient().addFamilyForNewBorn(joinRequest(body, "portal.family.addFamilyForNewBorn")));
    }

    public Observable<OcrIdCardInfoResponseBean> getInfoFromIdCardByWx(Map body) {
        return startScheduler(businessClient().getInfoFromIdCardByWx(joinRequest(body, "portal.app.getInfoFromIdCardByWx")));
    }

    public Observable<FamilyConfigResponseBean> aquireFamilyConfig(Map body) {
        return startScheduler(businessClient().aquireFamilyConfig(joinRequest(body, "appFamilyService.aquireFamilyConfig")));
    }
}
