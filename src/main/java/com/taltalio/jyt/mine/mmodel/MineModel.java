/*
 * Requests for the personal page: latest package info, patient info, account sync, and the
 * message-settings list and toggle. The first three follow the shared pattern of joinRequest plus
 * an operation name on the unify path. The two message-settings calls instead send the caller's
 * map as it is to absolute URLs with extra headers. Every result passes through startScheduler
 * before it is returned.
 */
package com.taltalio.jyt.mine.mmodel;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.mine.bean.AppVersionInfosResponseEntity;
import com.taltalio.jyt.mine.bean.LoginVOResponseEntity;
import com.taltalio.jyt.mine.bean.MessageManagementEntity;
import com.taltalio.jyt.mine.bean.MineUserInfosResponseEntity;
import com.taltalio.jyt.mine.bean.SendTypeEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class MineModel extends BaseBusiness<MineModel.Business> {

    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<AppVersionInfosResponseEntity> requestAppVersionInfos(@Body Map bodyMap);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<MineUserInfosResponseEntity> requestUserInfos(@Body Map bodyMap);

        @POST("/ehc-portal-app/app/unifyapi")
        Observable<LoginVOResponseEntity> requestSyncAccount(@Body Map bodyMap);

        //消息管理列表
        @Headers({"baseUrl: inquiry",
                "secret: inquiry",
                "appId: inquiry"})
        @POST("https://doc.hospital.example/ihp-gateway/api/user/message/settings/self/list")
        Observable<MessageManagementEntity> requestMessageManagement(@Body Map bodyMap);

        //切换消息推送设置
        @Headers({"baseUrl: inquiry",
                "secret: inquiry",
                "appId: inquiry"})
        @POST("https://doc.hospital.example/ihp-gateway/api/user/message/settings/toggle")
        Observable<SendTypeEntity> toggleMessageManagement(@Body Map bodyMap);
    }

    /**
     * 获取App版本更新信息
     */
    public Observable<AppVersionInfosResponseEntity> requestAppVersionInfos(Map bodyMap) {
        return startScheduler(businessClient().requestAppVersionInfos(joinRequest(bodyMap, "portal.app.latestPackage")));
    }

    /**
     * 我的页个人信息
     */
    public Observable<MineUserInfosResponseEntity> requestUserInfos(Map bodyMap) {
        return startScheduler(businessClient().requestUserInfos(joinRequest(bodyMap, "portal.app.getPatientInfo")));
    }

    /**
     * 同步账户
     */
    public Observable<LoginVOResponseEntity> requestSyncAccount(Map bodyMap) {
        return startScheduler(businessClient().requestSyncAccount(joinRequest(bodyMap, "appEhcService.syncJdyHisInfo")));
    }

    /**
     * 消息管理列表
     */
    public Observable<MessageManagementEntity> requestMessageManagement(Map bodyMap) {
        // No joinRequest here: the map goes out as the whole body, so the caller has to build it
        // in the form this endpoint expects.
        return startScheduler(businessClient().requestMessageManagement(bodyMap));
    }

    /**
     * 设置与取消消息的推送与免打扰
     */
    public Observable<SendTypeEntity> toggleMessageManagement(Map bodyMap) {
        // Also skips joinRequest, so the same raw-body rule applies as for
        // requestMessageManagement.
        return startScheduler(businessClient().toggleMessageManagement(bodyMap));
    }

}
