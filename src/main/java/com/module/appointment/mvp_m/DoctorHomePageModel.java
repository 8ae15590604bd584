/*
 * Network calls for the doctor home page: doctor and department schedules, source lists and the
 * doctor's profile. Three schedule calls share the SchedulesEntity reply type, whose Param items
 * SchedulesComparator sorts by treatment time. All requests go to the same unified endpoint and
 * differ only in the operation name passed to joinRequest.
 */
package com.module.appointment.mvp_m;

import com.module.appointment.entity.DoctorHomePageEntity;
import com.module.appointment.entity.SchedulesEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.lorvivan.ehui.http.base.BaseBusiness;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述: 医生主页界面数据接口Model
 */
public class DoctorHomePageModel extends BaseBusiness<DoctorHomePageModel.Business> {
    interface Business {
        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<SchedulesEntity> requestDoctorSchedule(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<SchedulesEntity> requestDeptSchedule(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<SchedulesEntity> requestDoctorScheduleReg(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<SourceNumEntity> requestSourceNum(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<DoctorHomePageEntity> requestDoctorInfos(@Body Map params);

    }

    /**
     * Doctor schedule for appointments; requestDoctorScheduleReg is the registration counterpart
     * and requestDeptSchedule the per-department one.
     */
    public Observable<SchedulesEntity> requestDoctorSchedule(@Body Map params) {
        Business client = businessClient();
        return startScheduler(
                client.requestDoctorSchedule(joinRequest(params, "portal.app.getDocSchedule")));
    }

    public Observable<SchedulesEntity> requestDeptSchedule(@Body Map params) {
        Business client = businessClient();
        return startScheduler(
                client.requestDeptSchedule(joinRequest(params, "portal.app.getDeptSchedList")));
    }

    public Observable<SchedulesEntity> requestDoctorScheduleReg(@Body Map params) {
        Business client = businessClient();
        return startScheduler(
                client.requestDoctorScheduleReg(joinRequest(params, "portal.app.getRegDocSchedule")));
    }

    /**
     * Picks the operation from type: only the exact string "2" selects the department source list,
     * and null or any other value falls back to the doctor source list. Because "2".equals is
     * null-safe, type may be null.
     */
    public Observable<SourceNumEntity> requestSourceNumByType(Map params, String type) {
        String url = "portal.app.getSourceList";
        if ("2".equals(type)) {
            url = "portal.app.getDeptSourceList";
        }

        Business client = businessClient();
        return startScheduler(client.requestSourceNum(joinRequest(params, url)));
    }

    /**
     * Only method here typed as Map<String, String>; it fetches the doctor profile as a
     * DoctorHomePageEntity.
     */
    public Observable<DoctorHomePageEntity> requestDoctorInfos(Map<String, String> params) {
        Business client = businessClient();
        return startScheduler(
                client.requestDoctorInfos(joinRequest(params, "portal.app.getDoctorInfo")));
    }

}
