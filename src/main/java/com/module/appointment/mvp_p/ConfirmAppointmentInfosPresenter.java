/*
 * Presenter for the appointment confirmation screen, with three independent requests: submitting a
 * booking, loading family members, and saving whether the appointment popup is shown. startBook
 * flattens a SourceNumEntity, plus the caller's name, treated-user id and phone, into a string
 * map. It chooses the orderId source from the static AppointmentConstant.CURRENT_FUNC_TYPE.
 * Booking failures go to onBookError, and family-request failures go to onError. The preference
 * update has no view callback: it writes to SPUtils only after the server accepts it, and its
 * subscription is not bound to the view.
 */
package com.module.appointment.mvp_p;

import android.util.ArrayMap;

import com.module.appointment.constant.AppointmentConstant;
import com.module.appointment.entity.AppointmentFamily;
import com.module.appointment.entity.BookEntity;
import com.module.appointment.entity.SourceNumEntity;
import com.module.appointment.mvp_m.ConfirmAppointmentModel;
import com.module.appointment.mvp_v.ConfirmAppointmentInfosView;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.SPUtils;
import com.lorvivan.ehui.utils.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

/**
 * desc:确定预约界面p层
 */

public class ConfirmAppointmentInfosPresenter extends BasePresenter<ConfirmAppointmentInfosView> {

    /**
     * 开始预约
     */
    public void startBook(SourceNumEntity sourceNumEntity, String userName, String treatUserId, String phoneNum) {
        // Precondition: sourceNumEntity and its schedule and doctor params must be non-null,
        // because fields are read from all of them while the map is built.
        Map<String, String> params = new ArrayMap<>();
        params.put("sourceTime", sourceNumEntity.getSelectTime());
        params.put("treatTime", sourceNumEntity.getScheduleParams().getTreatTime());
        // The ordering user comes from the CommonUserInfos singleton, while treatUserId comes from
        // the caller, so the two are set independently.
        params.put("orderUserId", CommonUserInfos.getInstance().getUserCardLinkDTOId());
        params.put("treatUserId", treatUserId);
        params.put("name", userName);
        params.put("phone", phoneNum);
        // CURRENT_FUNC_TYPE is static state read at call time. When it equals FUNC_TYPE_BOOK, the
        // entity's orderId is sent; otherwise its appointId is sent under the same "orderId" key.
        if (AppointmentConstant.FUNC_TYPE_BOOK.equals(AppointmentConstant.CURRENT_FUNC_TYPE)) {
            params.put("orderId", sourceNumEntity.getOrderId());
        }else{
            params.put("orderId", sourceNumEntity.getAppointId());
        }
        params.put(AppointmentConstant.MERCH_ID, sourceNumEntity.getMerchId());
        params.put("sequence", sourceNumEntity.getSequence());    //挂号顺序
        params.put("schedId", sourceNumEntity.getScheduleParams().getSchedId());
        // Doctor id and name are sent only when type is "1". The department name below is sent in
        // every case, from the same doctor params.
        if ("1".equals(sourceNumEntity.getType())) {
            params.put("doctorId", sourceNumEntity.getDoctorParams().getId());    //医生id
            params.put("doctorName",sourceNumEntity.getDoctorParams().getName());      //医生姓名
        }
        params.put("departName", sourceNumEntity.getDoctorParams().getDepartName());     //科室名称
        // An empty familyId is left out of the request rather than sent blank.
        if(!StringUtils.isEmpty(sourceNumEntity.getFamilyId())){
            params.put("familyId",sourceNumEntity.getFamilyId());
        }

        params.put("hospName", sourceNumEntity.getDoctorParams().getHospName());
        // The schedule's totalFee is what the server receives as regFee.
        params.put("regFee", sourceNumEntity.getScheduleParams().getTotalFee());
        params.put("schedPeriod", sourceNumEntity.getScheduleParams().getSchedPeriod());
        params.put("departId", sourceNumEntity.getDoctorParams().getDepartId());

        Disposable subscribe = new ConfirmAppointmentModel().startBook(params)
                .filter(new Predicate<BookEntity>() {
                    @Override
                    public boolean test(BookEntity bookEntity) throws Exception {
                        if ("000000".equals(bookEntity.getRespCode())) {
                            return true;
                        } else {
                            // A rejected booking goes to onBookError with the server message, not
                            // to onError.
                            getView().onBookError(bookEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<BookEntity>() {
                    @Override
                    public void accept(BookEntity bookEntity) throws Exception {
                        // The full BookEntity reaches the view, so the view reads the booking
                        // result from it.
                        getView().onBookSuccess(bookEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors show a fixed retry message; the throwable's text is not
                        // shown.
                        getView().onBookError("预约失败，请稍后重试");
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }

    /**
     * 获取家庭成员信息
     */
    public void requestFamily() {
        // Family members are requested with null parameters.
        Disposable subscribe = new ConfirmAppointmentModel().requestFamily(null)
                .filter(new Predicate<AppointmentFamily>() {
                    @Override
                    public boolean test(AppointmentFamily appointmentFamily) throws Exception {
                        if ("000000".equals(appointmentFamily.getRespCode())) {
                            return true;
                        } else {
                            getView().onError(appointmentFamily.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<AppointmentFamily>() {
                    @Override
                    public void accept(AppointmentFamily appointmentFamily) throws Exception {
                        // The whole AppointmentFamily response goes to the view; param is not
                        // checked for null here.
                        getView().loadFamily(appointmentFamily);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }

    /**
     * 更新是否显示预约弹窗
     */
    public void updateUserPreference(final boolean preferenceValue){

        Map<String ,String> params = new ArrayMap<>();
        // termType is fixed to ANDROID and the key is appointPopup. String.valueOf sends the
        // boolean as "true" or "false".
        params.put("termType","ANDROID");
        params.put("preferenceKey","appointPopup");
        params.put("preferenceValue",String.valueOf(preferenceValue));
        // The returned Disposable is discarded and is not passed to bind2Lifecycle, unlike in the
        // other requests.
        new ConfirmAppointmentModel().updateUserPreference(params)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        // A non-success code drops the response without any view callback.
                        if("000000".equals(baseEntity.getRespCode())){
                            return true;
                        }else{
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // The local appointPopup value changes only after the server accepts the
                        // update, so a failed call leaves the stored value as it was.
                        SPUtils.getInstance().put("appointPopup",preferenceValue);
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed silently. Supplying this consumer keeps RxJava from
                    // routing them to its global error handler as unhandled.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
