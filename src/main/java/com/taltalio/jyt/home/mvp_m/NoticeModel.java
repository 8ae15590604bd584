/*
 * Repeats part of the home requests. Hospital info, hospital summary, patient info and home menus
 * use the same service ids and response types as in IndexModel, and requestHomeData adds the
 * health-info home call. Each public method joins the caller's map with its service id, calls the
 * Business method of the same name and returns the result passed through startScheduler. Because
 * the ids and types match IndexModel, a change to one of these server calls may have to be made in
 * both classes.
 */
package com.taltalio.jyt.home.mvp_m;

import com.lorvivan.ehui.http.base.BaseBusiness;
import com.taltalio.jyt.guide.bean.HospitalSummaryResponseEntity;
import com.taltalio.jyt.home.bean.HomeDataResponseEntity;
import com.taltalio.jyt.home.bean.HomeMenuResponseEntity;
import com.taltalio.jyt.home.bean.IndexHospitalEntity;
import com.taltalio.jyt.home.bean.PatientInfoResponseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class NoticeModel extends BaseBusiness<NoticeModel.Business> {

    /**
     * Every method posts to one shared path, and only the joined service id routes each request.
     */
    interface Business {
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<IndexHospitalEntity> requestHospitalInfo(@Body Map body);
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<HospitalSummaryResponseEntity> requestHospitalSummary(@Body Map requestBody);
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<PatientInfoResponseEntity> requestPatientInfo(@Body Map requestBody);
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<HomeMenuResponseEntity> requestHomeMenus(@Body Map requestBody);
        @POST("/ehc-portal-app/app/unifyapi")
        Observable<HomeDataResponseEntity> requestHomeData(@Body Map requestBody);
    }

    /**
     * 查询就诊医院简介
     */
    public Observable<IndexHospitalEntity> requestHospitalInfo(Map body) {
        return startScheduler(businessClient().requestHospitalInfo(joinRequest(body, "portal.app.getMedicalGuide")));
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
     * 查询首页数据
     */
    public Observable<HomeDataResponseEntity> requestHomeData(Map body) {
        // This is the only call here with no counterpart in IndexModel, and its response is read
        // into HomeDataResponseEntity.
        return startScheduler(businessClient().requestHomeData(joinRequest(body, "portal.app.getHealthInfoHome")));
    }



}
