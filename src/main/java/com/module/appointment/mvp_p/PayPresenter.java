/*
 * Builds request maps from a SourceNumEntity and related ids, then sends each one through a fresh
 * PayModel. Most calls (budget, pay channels, both pay flows and the tracking event) filter out
 * replies whose respCode is not "000000" and show respMsg through the view's onError. Successful
 * replies go to a matching view callback, and the subscription is handed to the view's
 * bind2Lifecycle. requestSynPayStatus and updateOrderStatus ignore both results and errors, and
 * their subscriptions are neither kept nor bound.
 */
package com.module.appointment.mvp_p;

import android.util.ArrayMap;

import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.PayChannelEntity;
import com.module.appointment.entity.PayEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.module.appointment.mvp_m.PayModel;
import com.module.appointment.mvp_v.PayView;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

/**
 * Presenter for the payment screen; it keeps no fields, so every request depends only on its
 * arguments, the global function type and the CommonUserInfos singleton.
 */
public class PayPresenter extends BasePresenter<PayView> {

    /**
     * Fetches the payable amount for the chosen source number, sending schedule, doctor, patient
     * and hospital fields in one flat string map.
     */
    public void requestBudget(SourceNumEntity sourceNumEntity) {
        Map<String, String> params = new ArrayMap<>();
        params.put(AppointmentConstant.MERCH_ID, sourceNumEntity.getMerchId());
        params.put("schedId", sourceNumEntity.getScheduleParams().getSchedId());
        params.put("sequence", sourceNumEntity.getSequence());

        // The order type comes from the global CURRENT_FUNC_TYPE, not from the entity:
        // registration sends orderType "1" and no sourceTime key, while any other mode sends "0"
        // plus the selected time.
        if (AppointmentConstant.FUNC_TYPE_REGISTER.equals(AppointmentConstant.CURRENT_FUNC_TYPE)) {
            params.put("orderType", "1");
        } else {
            params.put("orderType", "0");
            params.put("sourceTime", sourceNumEntity.getSelectTime());
        }

        params.put("phone", sourceNumEntity.getPhone());
        params.put("treatUserId", sourceNumEntity.getOrderUserId());
        params.put("orderUserName", sourceNumEntity.getUserName());
        params.put("schedPeriod", sourceNumEntity.getScheduleParams().getSchedPeriod());
        params.put("schedPeriodName", sourceNumEntity.getScheduleParams().getSchedPeriodName());
        // regFee is taken from the schedule params, while totalFee below is taken from the doctor
        // params, so the two keys can carry different values.
        params.put("regFee", sourceNumEntity.getScheduleParams().getTotalFee());
        // 号源时段
        params.put("treatTime", sourceNumEntity.getScheduleParams().getTreatTime());
        params.put("departId", sourceNumEntity.getDoctorParams().getDepartId());
        params.put("totalFee", sourceNumEntity.getDoctorParams().getTotalFee());
        // Doctor id and name are added only when the entity type is exactly "1"; any other type,
        // including null, sends the request without doctor keys.
        if ("1".equals(sourceNumEntity.getType())) {
            params.put("doctorId", sourceNumEntity.getDoctorParams().getId());
            params.put("doctorName", sourceNumEntity.getDoctorParams().getName());
        }
        params.put("departName", sourceNumEntity.getDoctorParams().getDepartName());
        // hospId repeats the merchant id already sent under the MERCH_ID key.
        params.put("hospId", sourceNumEntity.getMerchId());
        params.put("hospName", sourceNumEntity.getDoctorParams().getHospName());

        // familyId and orderId are optional: when StringUtils.isEmpty reports them empty, the key
        // is left out rather than sent blank.
        if (!StringUtils.isEmpty(sourceNumEntity.getFamilyId()))
            params.put("familyId", sourceNumEntity.getFamilyId());

        if (!StringUtils.isEmpty(sourceNumEntity.getOrderId()))
            params.put("orderId", sourceNumEntity.getOrderId());

        // A non-success reply is reported with the server message and dropped, so loadPayInfos
        // receives only success replies; a thrown error shows a fixed retry message instead.
        Disposable disposable = new PayModel().requestBudget(params).filter(new Predicate<PayEntity>() {
            @Override
            public boolean test(PayEntity payEntity) throws Exception {
                if (!"000000".equals(payEntity.getRespCode())) {
                    getView().onError(payEntity.getRespMsg());
                    return false;
                }
                return true;
            }
        }).subscribe(new Consumer<PayEntity>() {
            @Override
            public void accept(PayEntity entity) throws Exception {
                getView().loadPayInfos(entity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().onError("操作失败，请稍后重试！");
            }
        });
        getView().bind2Lifecycle(disposable);
    }

    public void requestPayChannel() {
        // Requests the available pay channels with null parameters; here a thrown error reports
        // throwable.getMessage(), which Java allows to be null.
        Disposable disposable = new PayModel().requestPayChannel(null).filter(new Predicate<PayChannelEntity>() {
            @Override
            public boolean test(PayChannelEntity payEntity) throws Exception {
                if (!"000000".equals(payEntity.getRespCode())) {
                    getView().onError(payEntity.getRespMsg());
                    return false;
                }
                return true;
            }
        }).subscribe(new Consumer<PayChannelEntity>() {
            @Override
            public void accept(PayChannelEntity entity) throws Exception {
                getView().loadPayChannel(entity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().onError(throwable.getMessage());
            }
        });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Pays for a registration order: only the merchant id is read from the entity, while regId and
     * channel come from the caller.
     */
    public void doPayByRegister(SourceNumEntity params, String regId, String channel) {
        Map<String, String> map = new ArrayMap<>();
        map.put(AppointmentConstant.MERCH_ID, params.getMerchId());
        map.put("regId", regId);
        map.put("channel", channel);
        Disposable disposable = new PayModel().doPayByRegister(map).filter(new Predicate<BaseEntity>() {
            @Override
            public boolean test(BaseEntity baseEntity) throws Exception {
                if (!"000000".equals(baseEntity.getRespCode())) {
                    getView().onError(baseEntity.getRespMsg());
                    return false;
                }
                return true;
            }
        }).subscribe(new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity entity) throws Exception {
                getView().registerPaySuccess(entity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().onError(throwable.getMessage());
            }
        });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Pays for a booking using the entity's appointment id, fixed flags isHosAccount "0" and
     * isSelfFee "1", and the medical card id read from the CommonUserInfos singleton at call time.
     */
    public void doPayByBook(SourceNumEntity params, String channel) {
        Map<String, String> map = new ArrayMap<>();
        map.put(AppointmentConstant.MERCH_ID, params.getMerchId());
        map.put("appointmentId", params.getAppointId());
        map.put("channel", channel);
        map.put("isHosAccount", "0");
        map.put("isSelfFee", "1");
        map.put("medicalCardId", CommonUserInfos.getInstance().getMedicalCardId());
        Disposable disposable = new PayModel().doPayByBook(map).filter(new Predicate<BaseEntity>() {
            @Override
            public boolean test(BaseEntity baseEntity) throws Exception {
                if (!"000000".equals(baseEntity.getRespCode())) {
                    getView().onError(baseEntity.getRespMsg());
                    return false;
                }
                return true;
            }
        }).subscribe(new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity entity) throws Exception {
                getView().bookPaySuccess(entity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().onError(throwable.getMessage());
            }
        });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * 手动请求，同步支付状态
     *
     * @param outTradeNo 支付单号
     */
    public void requestSynPayStatus(String outTradeNo) {
        // The trade number is sent under the key payNo; success and failure handlers are both
        // empty, so the caller gets no feedback.
        Map<String, String> params = new ArrayMap<>();
        params.put("payNo", outTradeNo);
        new PayModel().requestSynPayStatus(params).subscribe(new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity entity) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * 通知平台更新订单预约状态
     * @param appointId booking id
     * @param merchId merch id
     * @param regId register id
     */
    public void updateOrderStatus(String appointId, String merchId, String regId) {
        // Only non-empty ids are sent; if all three are empty, the request still goes out with an
        // empty map.
        Map<String, String> params = new ArrayMap<>();
        if (!StringUtils.isEmpty(appointId))
            params.put("id", appointId);
        if (!StringUtils.isEmpty(merchId))
            params.put("merchId", merchId);
        if (!StringUtils.isEmpty(regId))
            params.put("regId", regId);

        // Both outcomes are ignored and the disposable is not kept, so this call is not tied to
        // the view's lifecycle.
        new PayModel().updateBookStatus(params).subscribe(new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity entity) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * 发送埋点
     *
     * @param params        源数据
     * @param parentEventId 父埋点事件id
     */
    public void sendBuryPoint(SourceNumEntity params, String parentEventId) {
        // Sends a tracking event with a fixed eventId "QRZF" and applyType "android". Unlike
        // requestBudget, the doctor fields are always read here, whatever the entity type.
        Map<String, String> map = new ArrayMap<>();
        map.put("parentEventId", parentEventId);
        map.put("eventId", "QRZF");
        map.put("deptId", params.getDoctorParams().getDepartId());
        map.put("deptName", params.getDoctorParams().getDepartName());
        map.put("doctorId", params.getDoctorParams().getId());
        map.put("doctorName", params.getDoctorParams().getName());
        map.put("applyType", "android");
        // A success reply does nothing, but a non-success code or a thrown error still reaches the
        // view's onError.
        Disposable disposable = new PayModel().sendBuryPoint(map).filter(new Predicate<BaseEntity>() {
            @Override
            public boolean test(BaseEntity baseEntity) throws Exception {
                if (!"000000".equals(baseEntity.getRespCode())) {
                    getView().onError(baseEntity.getRespMsg());
                    return false;
                }
                return true;
            }
        }).subscribe(new Consumer<BaseEntity>() {
            @Override
            public void accept(BaseEntity baseEntity) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().onError(throwable.getMessage());
            }
        });
        getView().bind2Lifecycle(disposable);
    }
}
