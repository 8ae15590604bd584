/*
 * Covers the electronic health card calls: fetching and verifying a card QR code, reading a card
 * record, binding a card by QR code, adding a family member from a card, listing family members,
 * looking up and binding a social-insurance card, and switching family. Each public method passes
 * its map and a fixed service id to joinRequest, calls the Business method of the same name and
 * wraps the result with startScheduler. All nine Business methods share one path, so the service
 * id and the declared response type are what distinguish each call.
 */
package com.taltalio.jyt.home.mvp_m;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.taltalio.jyt.home.bean.CardRecordEntity;
import com.taltalio.jyt.home.bean.EhcEntity;
import com.taltalio.jyt.home.bean.FamilySummaryResponseEntity;
import com.taltalio.jyt.home.bean.LoginResponseEntity;
import com.taltalio.jyt.home.bean.VerifyEhcEntity;
import com.taltalio.jyt.mine.bean.SiCardResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：电子健康卡
 */
public class EhcModel extends BaseBusiness<EhcModel.Business> {

    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<EhcEntity> queryEhc(@Body Map body);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<VerifyEhcEntity> verifyEhc(@Body Map body);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<CardRecordEntity> queryEhcRecord(@Body Map body);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<LoginResponseEntity> bindEhcByQrcode(@Body Map body);

        /**
         * Declared with XBaseResponse from another http library instead of BaseEntity, so its
         * result has that type's shape.
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<XBaseResponse> addFamilyFromEhc(@Body Map body);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<FamilySummaryResponseEntity> requestFamilySummary(@Body Map requestBody);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<SiCardResponseEntity> requestSicard(@Body Map requestBody);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> bindSicard(@Body Map requestBody);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<BaseEntity> switchFamily(@Body Map requestBody);
    }

    public Observable<EhcEntity> queryEhc(Map requestBody) {
        return startScheduler(businessClient().queryEhc(joinRequest(requestBody, "portal.app.ehcQrcode")));
    }

    public Observable<VerifyEhcEntity> verifyEhc(Map requestBody) {
        return startScheduler(businessClient().verifyEhc(joinRequest(requestBody, "portal.app.verifyEhcQrcode")));
    }

    public Observable<CardRecordEntity> queryEhcRecord(Map requestBody) {
        return startScheduler(businessClient().queryEhcRecord(joinRequest(requestBody, "portal.app.getCardRecordByCode")));
    }

    /**
     * Takes a Map<String, String> instead of a raw Map, so callers can put only string values
     * before the map is joined with the QR-code binding id.
     */
    public Observable<LoginResponseEntity> bindEhcByQrcode(Map<String, String> param) {
        return startScheduler(businessClient().bindEhcByQrcode(joinRequest(param, "portal.app.bindEhcByQrcode")));
    }

    //扫码添加家庭成员
    public Observable<XBaseResponse> addFamilyFromEhc(Map<String, String> param) {
        return startScheduler(businessClient().addFamilyFromEhc(joinRequest(param, "portal.family.addFamilyFromEhc")));
    }

    public Observable<FamilySummaryResponseEntity> requestFamilySummary(@Body Map requestBody) {
        return startScheduler(businessClient().requestFamilySummary(joinRequest(requestBody, "portal.family.getFamilyNew")));
    }

    public Observable<SiCardResponseEntity> requestSicard(Map requestBody) {
        return startScheduler(businessClient().requestSicard(joinRequest(requestBody, "portal.app.getSicardByIdNoAndName")));
    }

    /**
     * bindSicard and switchFamily both resolve to BaseEntity, so no typed data body comes back
     * from either call.
     */
    public Observable<BaseEntity> bindSicard(Map requestBody) {
        return startScheduler(businessClient().bindSicard(joinRequest(requestBody, "portal.app.bindSicard")));
    }

    //切换家庭默认就诊人
    public Observable<BaseEntity> switchFamily(Map requestBody){
        return startScheduler(businessClient().switchFamily(joinRequest(requestBody,"portal.family.switchFamily")));
    }

}
