/*
 * Supplies the home screen's requests: current user, hospital info and summary, news, patient
 * info, menus, slideshow, recommended items and two message lists. Most public methods join the
 * caller's map with a fixed service id and post it to the shared unified path. requestNewsByType
 * builds its own map from a page number and a type. The two message methods send the map unchanged
 * to absolute gateway addresses with fixed headers. Each method returns the Business Observable
 * wrapped by startScheduler.
 */
package com.taltalio.jyt.home.mvp_m;

import android.util.ArrayMap;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.guide.bean.HospitalSummaryResponseEntity;
import com.taltalio.jyt.home.bean.HomeMenuResponseEntity;
import com.taltalio.jyt.home.bean.HomePageCommonResponseEntity;
import com.taltalio.jyt.home.bean.IndexHospitalEntity;
import com.taltalio.jyt.home.bean.NewsByTypeResponseEntity;
import com.taltalio.jyt.home.bean.NoticeEntity;
import com.taltalio.jyt.home.bean.PatientInfoResponseEntity;
import com.taltalio.jyt.mine.bean.LoginVOResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述：首页
 */
public class IndexModel extends BaseBusiness<IndexModel.Business> {

    interface Business {

        /**
         * 查询当前登录用户
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<LoginVOResponseEntity> requestCurrentUserLoginInfo(@Body Map requestBody);

        /**
         * 查询就诊医院简介
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<IndexHospitalEntity> requestHospitalInfo(@Body Map requestBody);

        /**
         * 查询最新资讯
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<NewsByTypeResponseEntity> requestNewsByType(@Body Map requestBody);
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<PatientInfoResponseEntity> requestListOutRecords(@Body Map requestBody);
        /**
         * 查询就诊医院简介
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<HospitalSummaryResponseEntity> requestHospitalSummary(@Body Map requestBody);
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<PatientInfoResponseEntity> requestPatientInfo(@Body Map requestBody);

        /**
         * 查询首页菜单列表
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<HomeMenuResponseEntity> requestHomeMenus(@Body Map requestBody);


        /**
         * 轮播
         */
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<HomePageCommonResponseEntity> requestSlideshow(@Body Map requestBody);


        @POST("https://doc.hospital.example/ihp-gateway/api/cms/msg/list")
        @Headers({"baseUrl: inquiry", "secret: inquiry", "appId: inquiry"})
        Observable<NoticeEntity> loadMessageList(@Body Map requestBody);

        //消息接口
        @POST("https://doc.hospital.example/ihp-gateway/api/cms/msg/recent")
        @Headers({"baseUrl: inquiry", "secret: inquiry", "appId: inquiry"})
        Observable<NoticeEntity> loadFirstMessageList(@Body Map requestBody);


    }



    /**
     * 查询当前登录用户
     */
    public Observable<LoginVOResponseEntity> requestCurrentUserLoginInfo(Map body) {
        // The two literals concatenate into a single service id string at compile time.
        return startScheduler(businessClient().requestCurrentUserLoginInfo(joinRequest(body, "portal.app" +
                ".getCurrentUserLoginInfo")));
    }

    /**
     * 查询就诊医院简介
     */
    public Observable<IndexHospitalEntity> requestHospitalInfo(Map body) {
        return startScheduler(businessClient().requestHospitalInfo(joinRequest(body, "portal.app.getMedicalGuide")));
    }

    /**
     * 查询首页资讯
     */
    public Observable<NewsByTypeResponseEntity> requestNewsByType(int currentPageNo, String type) {
        String serviceId;
        // The map is typed String to String, so page numbers and sizes are converted with
        // String.valueOf before they are put.
        Map<String, String> params = new ArrayMap<>();
        // Type "14" switches to a different service with differently named paging keys. Any other
        // value, null included, goes to the list service and the type is sent along. For example,
        // page 2 with type "3" gives type=3, pageNo=2, pageSize=20 for the list id. Page 2 with
        // type "14" gives pageNoInner=2 and pageSizeInner=20, with no type key.
        if ("14".equals(type)){
            serviceId = "portal.app.findKnowledgeHealthInfo";//资讯首页
            params.put("pageNoInner", String.valueOf(currentPageNo));
            // The page size is fixed at 20 in both branches.
            params.put("pageSizeInner", String.valueOf(20));
        }else {
            serviceId = "portal.app.findHealthInfo";//资讯列表
            params.put("type", type);
            params.put("pageNo", String.valueOf(currentPageNo));
            params.put("pageSize", String.valueOf(20));
        }
        // Here joinRequest receives the locally built map, not one from the caller.
        return startScheduler(businessClient().requestNewsByType(joinRequest(params, serviceId)));
    }
    /**
     * 查询就诊医院简介
     */
    public Observable<HospitalSummaryResponseEntity> requestHospitalSummary(Map body) {
        return startScheduler(businessClient().requestHospitalSummary(joinRequest(body, "app.findMedicalGuideApp"
        )));
    }
    public Observable<PatientInfoResponseEntity> requestPatientInfo(Map body) {
        return startScheduler(businessClient().requestPatientInfo(joinRequest(body, "portal.app.getPatientInfo")));
    }

    /**
     * 查询首页菜单
     */
    public Observable<HomeMenuResponseEntity> requestHomeMenus(Map body) {
        return startScheduler(businessClient().requestHomeMenus(joinRequest(body, "app.getMedicalIndexListApp")));
    }

    /**
     * 首页轮播
     */
    public Observable<HomePageCommonResponseEntity> requestSlideshow(Map body) {
        return startScheduler(businessClient().requestSlideshow(joinRequest(body, "portal.app.getSlideshow")));
    }

    /**
     * 推荐列表
     */
    public Observable<HomePageCommonResponseEntity> requestLatestHealthInfo(Map body) {
        // Reuses the slideshow Business method because it posts to the same path and returns the
        // same HomePageCommonResponseEntity. Only the latest-health-info service id differs.
        return startScheduler(businessClient().requestSlideshow(joinRequest(body, "portal.app.findLatestTreeHealthInfo"
        )));
    }


    //消息接口
    public Observable<NoticeEntity> loadMessageList(Map body) {
        // Unlike the other methods, this one skips joinRequest, so no service id is added and the
        // caller's map is the body as given.
        return startScheduler(businessClient().loadMessageList(body));
    }

    /**
     * Works like loadMessageList but posts to the recent-messages address with the same three
     * headers.
     */
    public Observable<NoticeEntity> loadFirstMessageList(Map body) {
        return startScheduler(businessClient().loadFirstMessageList(body));
    }

}
