/*
 * Network calls for the source choice screen, covering doctor lists, source counts, per-department
 * schedules and date summaries. Every call posts to the same unified endpoint, and the operation
 * name handed to joinRequest selects the backend action. So methods with the same Retrofit shape
 * differ only in that string.
 */
package com.module.appointment.mvp_m;

import com.module.appointment.entity.DeptByRegisterEntity;
import com.module.appointment.entity.DoctorEntity;
import com.module.appointment.entity.DoctorsByRegisterResponseEntity;
import com.module.appointment.entity.ScheduleEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.lorvivan.ehui.http.base.BaseBusiness;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述: 号源选择界面数据接口Model
 */
public class DoctorChoiceModel extends BaseBusiness<DoctorChoiceModel.Business> {
    interface Business {
        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<DoctorEntity> requestDoctorSchedule(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<DoctorsByRegisterResponseEntity> requestDoctorsByRegister(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<SourceNumEntity> requestSchduleSourceNum(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<DeptByRegisterEntity> requestSourceNumsByRegister(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<ScheduleEntity> requestDateSummary(@Body Map params);
    }

    /**
     * Public name and interface name differ: this calls requestDoctorSchedule, which sends the
     * getDoctorList operation and parses the reply as a DoctorEntity.
     */
    public Observable<DoctorEntity> requestDoctorInfos(Map params) {
        Business client = businessClient();
        return startScheduler(
                client.requestDoctorSchedule(joinRequest(params, "portal.app.getDoctorList")));
    }

    /**
     * Same kind of doctor list as requestDoctorInfos, but through the "portal.jyt" operation and a
     * separate response type, DoctorsByRegisterResponseEntity.
     */
    public Observable<DoctorsByRegisterResponseEntity> requestDoctorsByRegister(Map params) {
        Business client = businessClient();
        return startScheduler(
                client.requestDoctorsByRegister(joinRequest(params, "portal.jyt.getDoctorList")));
    }

    /**
     * Asks for the collected source numbers and parses them as a SourceNumEntity.
     */
    public Observable<SourceNumEntity> requestSchduleSourceNum(Map params) {
        Business client = businessClient();
        return startScheduler(
                client.requestSchduleSourceNum(joinRequest(params, "portal.app.getSourceCollect")));
    }

    /**
     * Sends the registration department schedule operation; the reply is parsed as a
     * DeptByRegisterEntity.
     */
    public Observable<DeptByRegisterEntity> requestSourceNumsByRegister(Map params) {
        Business client = businessClient();
        return startScheduler(
                client.requestSourceNumsByRegister(joinRequest(params, "portal.app.getRegDeptSchedule")));
    }

    /**
     * Fetches the list of dates as a ScheduleEntity, a different type from the SchedulesEntity
     * used on the doctor home page.
     */
    public Observable<ScheduleEntity> requestDateSummary(Map params) {
        Business client = businessClient();
        return startScheduler(client.requestDateSummary(joinRequest(params, "portal.app.getDateList")));
    }
}
