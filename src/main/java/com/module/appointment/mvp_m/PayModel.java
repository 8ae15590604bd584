/*
 * Network calls for the payment screen: budget, payment channels, paying for a registration or an
 * appointment, syncing payment status, sending bury points and updating the order status. Every
 * public method builds its request with joinRequest from the caller's params and an operation
 * name, then posts it to one unified endpoint. It returns the reply through startScheduler. Only
 * updateBookStatus reads shared state, the current function type, to choose its operation.
 */
package com.module.appointment.mvp_m;

import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.PayChannelEntity;
import com.module.appointment.entity.PayEntity;
import com.lorvivan.ehui.http.base.BaseBusiness;
import com.lorvivan.ehui.http.base.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 描述: 支付界面数据接口Model
 */
public class PayModel extends BaseBusiness<PayModel.Business> {

    /**
     * Retrofit declarations; apart from the budget and channel lookups, every reply is a plain
     * BaseEntity.
     */
    interface Business {
        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<PayEntity> requestBudget(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<PayChannelEntity> requestPayChannel(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<BaseEntity> doPayByRegister(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<BaseEntity> doPayByBook(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<BaseEntity> requestSynPayStatus(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<BaseEntity> sendBuryPoint(@Body Map params);

        @Headers("baseUrl: appointment")
        @POST("ehc-portal-app/app/unifyapi/")
        Observable<BaseEntity> updateBookStatus(@Body Map params);

    }

    public Observable<PayEntity> requestBudget(Map params) {
        Business client = businessClient();
        return startScheduler(client.requestBudget(joinRequest(params, "portal.app.budget")));
    }

    public Observable<PayChannelEntity> requestPayChannel(Map params) {
        Business client = businessClient();
        return startScheduler(
                client.requestPayChannel(joinRequest(params, "portal.app.chargeChannel")));
    }

    /**
     * Registrations and appointments pay through different operations, so the caller must pick
     * doPayByRegister or doPayByBook to match the order kind.
     */
    public Observable<BaseEntity> doPayByRegister(Map params) {
        Business client = businessClient();
        return startScheduler(client.doPayByRegister(joinRequest(params, "portal.app.pay")));
    }

    public Observable<BaseEntity> doPayByBook(Map params) {
        Business client = businessClient();
        return startScheduler(client.doPayByBook(joinRequest(params, "portal.app.appointment.pay")));
    }

    public Observable<BaseEntity> requestSynPayStatus(Map params) {
        Business client = businessClient();
        return startScheduler(
                client.requestSynPayStatus(joinRequest(params, "portal.app.synPayStatus")));
    }

    /**
     * Bury points go through the same endpoint as payments, with the sendBuryPointFunc operation.
     */
    public Observable<BaseEntity> sendBuryPoint(Map params) {
        Business client = businessClient();
        return startScheduler(
                client.sendBuryPoint(joinRequest(params, "portal.app.sendBuryPointFunc")));
    }

    public Observable<BaseEntity> updateBookStatus(Map params) {
        Business client = businessClient();
        String url = "portal.app.updateStatus";
        // CURRENT_FUNC_TYPE must be set before this call: FUNC_TYPE_REGISTER selects the
        // registration info update, any other value the appointment status update, and null
        // throws.
        if (AppointmentConstant.CURRENT_FUNC_TYPE.equals(AppointmentConstant.FUNC_TYPE_REGISTER)) {
            url = "portal.app.updateRegInfo";
        }

        return startScheduler(client.updateBookStatus(joinRequest(params, url)));
    }
}
