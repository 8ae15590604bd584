/*
 * Drives the network requests of the consult-doctor screen. Each public method builds a map of
 * request fields, creates a new model and runs the returned stream through a filter and then a
 * subscribe. The filter requires the response code "000000" and a non-null param. When either
 * check fails, the filter reports the problem to the view and drops the item, so the success
 * consumer only ever gets usable data. Errors raised by the stream go to a second consumer that
 * shows a fixed message. Each subscription is passed to the view's bind2Lifecycle as soon as it is
 * created, and getView() is called both there and inside the callbacks.
 */
package com.taltalio.jyt.doctor.mvp_p;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.doctor.mvp_m.ConsultDoctorModel;
import com.taltalio.jyt.doctor.mvp_m.ConsultPayModel;
import com.taltalio.jyt.doctor.mvp_m.DoctorDetailModel;
import com.taltalio.jyt.doctor.mvp_v.ConsultDoctorView;
import com.taltalio.jyt.utils.SPHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class ConsultDoctorPresenter extends BasePresenter<ConsultDoctorView> {

    /**
     * 问诊中心_分页获取医生列表
     * @param currentPageNo 当前页码，每页10条
     */

    public void requestDoctorSummary(int currentPageNo, String hospId, String functionType){
        // pageSize is always the string "10". pageNo is the caller's number turned into text, so
        // page 3 is sent as "3".
        Map<String, String> map = new ArrayMap<>();
        map.put("pageSize", "10");
        map.put("pageNo", String.valueOf(currentPageNo));
        // An empty hospital id leaves the phospId key out of the map entirely instead of sending a
        // blank value.
        if (!StringUtils.isEmpty(hospId)) {
            map.put("phospId", hospId);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so functionType is added only when
        // it has text.
        if (!TextUtils.isEmpty(functionType)) {
            map.put("functionType", functionType);
        }
        // A new model is created on every call, so no model state is shared between requests.
        ConsultDoctorModel doctorModel = new ConsultDoctorModel();
        Disposable disposable = doctorModel.requestDoctorSummary(map)
                .filter(new Predicate<ConsultDoctorResponse>() {
                    @Override
                    public boolean test(ConsultDoctorResponse response) throws Exception {
                        // A failing code and a success code with no param both take this branch.
                        // The server's own message is shown and the item is dropped, so
                        // loadDoctorSummary never gets a null param.
                        if (!"000000".equals(response.getRespCode()) || response.getParam() == null){
                            getView().onError(response.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<ConsultDoctorResponse>() {
                    @Override
                    public void accept(ConsultDoctorResponse doctorResponse) throws Exception {
                        getView().loadDoctorSummary(doctorResponse.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This consumer handles errors raised by the stream, including an
                        // exception thrown in the filter or in the success consumer. No server
                        // message is available here, so a fixed text is shown.
                        getView().onError("获取医生列表失败");
                    }
                });
        // The disposable is handed to the view's bind2Lifecycle, and nothing else in this class
        // keeps a reference to it.
        getView().bind2Lifecycle(disposable);
    }

    public void requestConsultDepart(String hospId, String functionType) {
        // Same pattern as the doctor list but without paging; selectType is always "1".
        Map<String, String> map = new ArrayMap<>();
        if (!StringUtils.isEmpty(hospId)) {
            map.put("phospId", hospId);
        }
        map.put("selectType", "1");
        if (!TextUtils.isEmpty(functionType)) {
            map.put("functionType", functionType);
        }
        ConsultDoctorModel doctorModel = new ConsultDoctorModel();
        Disposable disposable = doctorModel.requestConsultDepart(map)
                .filter(deptResponseEntity -> {
                    if (!"000000".equals(deptResponseEntity.getRespCode()) || deptResponseEntity.getParam() == null){
                        getView().onError(deptResponseEntity.getRespMsg());
                        return false;
                    }
                    return true;
                })
                .subscribe(deptResponseEntity -> {
                    getView().loadConsultDepartSummary(deptResponseEntity.getParam());
                }, throwable -> {
                    getView().onError("科室获取失败，请稍后重试");
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * 查询问诊信息
     *
     *            状态为0时不可问诊；
     *            状态为3且存在问诊记录时，跳转进行中的订单；
     *            状态为1或2时加载问诊信息
     */
    public void requestInitiateConsultInfo(String doctorId, String consultType){
        // consultType, doctorId and the token from SPHelper.getRTToken() are put in without
        // checks, so null values go into the map as they are.
        Map<String, String> map = new ArrayMap<>();
        map.put("consultType", consultType);
        map.put("doctorId", doctorId);
        map.put("token", SPHelper.getRTToken());
        DoctorDetailModel doctorModel = new DoctorDetailModel();
        Disposable d = doctorModel.requestInitiateConsultInfo(map)
                .filter(consultInfoResponseEntity -> {
                    if (!"000000".equals(consultInfoResponseEntity.getRespCode()) || consultInfoResponseEntity.getParam() == null){
                        getView().onError(consultInfoResponseEntity.getRespMsg());
                        return false;
                    } else {
                        // Any status outside the handled cases ends with no callback to the view.
                        // For example, status "3" with a null consult record skips both branches
                        // below and then fails the "1"/"2" test. A null status ends the same way.
                        String status = consultInfoResponseEntity.getParam().getStatus();
                        if ("0".equals(status)) {
                            getView().consultUnEnter();
                            return false;
                        } else if ("3".equals(status) && consultInfoResponseEntity.getParam().getConsultRecord() != null) {
                            // The toast reuses respMsg from this same response, and the view then
                            // opens the existing order by its order number.
                            getView().showToast(consultInfoResponseEntity.getRespMsg());
                            getView().openSubmitConsultInfos(consultInfoResponseEntity.getParam()
                                    .getConsultRecord().getOrderNo());
                            return false;
                        }
                        return ("2".equals(status) || "1".equals(status));
                    }
                })
                .subscribe(consultInfoResponseEntity -> {
                    getView().loadConsultInfo(consultInfoResponseEntity.getParam());
                }, throwable -> {
                    getView().onError("获取问诊信息失败，请重试");
                });
        getView().bind2Lifecycle(d);
    }

    /**
     * 下单
     */
    public void requestConsultOrder(Map param){
        // The channel entry is written into the caller's own map, so the caller's map still holds
        // it after this call returns.
        param.put("channel","WX_APP ");
        ConsultPayModel consultPayModel = new ConsultPayModel();
        Disposable disposable = consultPayModel.doPay(param)
                .filter(baseEntity -> {
                    if (!"000000".equals(baseEntity.getRespCode()) || baseEntity.getParam() == null){
                        getView().onError(baseEntity.getRespMsg());
                        return false;
                    }
                    return true;
                })
                .subscribe(baseEntity -> {
                    // The param returned by doPay is passed to requestOrderSuccess as it is.
                    getView().requestOrderSuccess(baseEntity.getParam());
                }, throwable -> {
                    getView().onError("下单失败，请重试");
                });
        getView().bind2Lifecycle(disposable);
    }

}
