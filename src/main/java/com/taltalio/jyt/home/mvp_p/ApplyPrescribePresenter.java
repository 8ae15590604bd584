/*
 * Saves a prescription and submits a renewal application, both through ApplyPrescribeModel.
 * requestSavePrescription merges patient, diagnosis and hospital fields from a PrescriptionEntity
 * with doctor fields from a PrescribeDetailEntity into one request map. requestApplyPrescription
 * sends a prescription id and a reason. Both calls reject responses with a non-"000000" respCode
 * or a null param, pass the param to ApplyPrescribeView on success and show a fixed message on
 * thrown errors. Both hand the Disposable to bind2Lifecycle.
 */
package com.taltalio.jyt.home.mvp_p;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.ApplyPrescriptionResponseEntity;
import com.taltalio.jyt.home.bean.PrescribeDetailResponseEntity;
import com.taltalio.jyt.home.bean.PrescriptionResponseEntity;
import com.taltalio.jyt.home.mvp_m.ApplyPrescribeModel;
import com.taltalio.jyt.home.mvp_v.ApplyPrescribeView;
import com.taltalio.jyt.utils.Constant;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 续方申请
 */

public class ApplyPrescribePresenter extends BasePresenter<ApplyPrescribeView> {

    /**
     * 保存续方
     *
     * @param prescribeDetailEntity 处方
     */
    public void requestSavePrescription(PrescribeDetailResponseEntity.PrescribeDetailEntity prescribeDetailEntity,
                                        PrescriptionResponseEntity.PrescriptionEntity prescriptionEntity) {

        // The map holds Object values because at least one entry is a List. prescriptionEntity
        // supplies the patient, diagnosis and hospital fields, and prescribeDetailEntity supplies
        // only the doctor fields and the prescription main itself. If either argument is null, a
        // NullPointerException is thrown before any request is made.
        Map<String, Object> map = new ArrayMap<>();
        map.put("patientName", prescriptionEntity.getPatientName());
        map.put("patientId", prescriptionEntity.getPatientId());
        map.put("recipeTime", prescriptionEntity.getRecipeTime());
        map.put("sex", prescriptionEntity.getSex());
        map.put("age", prescriptionEntity.getAge());
        map.put("id", prescriptionEntity.getId());
        // TextUtils.isEmpty covers both null and "", so a missing hospital id falls back to
        // Constant.JYT_HOSP_ID. phospName is still read from the entity, so it may be empty or
        // null while phospId is filled.
        if (TextUtils.isEmpty(prescriptionEntity.getHospId())) {
            map.put("phospId", Constant.JYT_HOSP_ID);
        } else {
            map.put("phospId", prescriptionEntity.getHospId());
        }
        map.put("phospName", prescriptionEntity.getHospName());
        map.put("doctorId", prescribeDetailEntity.getDoctorId());
        map.put("doctorName", prescribeDetailEntity.getDoctorName());

        map.put("visitDiagnosisInfoList", prescriptionEntity.getVisitDiagnosisInfoList());

        // The endpoint takes a list of prescription mains, and this request always sends exactly
        // one: the given detail entity.
        List<PrescribeDetailResponseEntity.PrescribeDetailEntity> visitPrescripttionMainList = new ArrayList<>();
        visitPrescripttionMainList.add(prescribeDetailEntity);

        map.put("visitPrescripttionMainList", visitPrescripttionMainList);

        Disposable disposable = new ApplyPrescribeModel().requestSavePrescription(map)
                .filter(new Predicate<ApplyPrescriptionResponseEntity>() {
                    @Override
                    public boolean test(ApplyPrescriptionResponseEntity responseEntity) throws Exception {
                        // A success code without a param is treated as failure, so
                        // onSavePrescriptionSuccess always receives a non-null value.
                        if (!"000000".equals(responseEntity.getRespCode()) || responseEntity.getParam() == null) {
                            getView().onError(responseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<ApplyPrescriptionResponseEntity>() {
                               @Override
                               public void accept(ApplyPrescriptionResponseEntity responseEntity) throws Exception {
                                   getView().onSavePrescriptionSuccess(responseEntity.getParam());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any thrown error shows this fixed save-failure text, including
                                // one raised inside onSavePrescriptionSuccess.
                                getView().onError("保存处方失败");
                            }
                        });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * 申请续方
     *
     * @param prescriptionId 处方id
     * @param applyReason    续方原因
     */
    public void requestApplyPrescription(String prescriptionId, String applyReason) {

        // Both values are sent as given, nulls included, and the reason is not checked here.
        Map<String, String> map = new ArrayMap<>();
        map.put("prescriptionId", prescriptionId);
        map.put("applyReason", applyReason);

        Disposable disposable = new ApplyPrescribeModel().requestApplyPrescription(map)
                .filter(new Predicate<ApplyPrescriptionResponseEntity>() {
                    @Override
                    public boolean test(ApplyPrescriptionResponseEntity responseEntity) throws Exception {
                        // This follows the same null-param rule as the save call, so
                        // applyPrescriptionSuccess never gets null.
                        if (!"000000".equals(responseEntity.getRespCode()) || responseEntity.getParam() == null) {
                            getView().onError(responseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<ApplyPrescriptionResponseEntity>() {
                               @Override
                               public void accept(ApplyPrescriptionResponseEntity responseEntity) throws Exception {
                                   getView().applyPrescriptionSuccess(responseEntity.getParam());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Fixed apply-failure text replaces the throwable's own message.
                                getView().onError("续方申请失败");
                            }
                        });
        getView().bind2Lifecycle(disposable);
    }

}
