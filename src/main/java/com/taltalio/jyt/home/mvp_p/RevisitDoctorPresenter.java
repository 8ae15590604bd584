/*
 * Loads the doctors available for a follow-up visit and looks up the current user's patient
 * record, reporting each to a RevisitDoctorView. The doctor request takes the patient id and a
 * token from SPHelper storage. The user lookup builds its request from Constant.JYT_HOSP_ID and
 * the medical card id held by LoginHelper. Both methods filter and then subscribe, and both bind
 * their Disposable to the view. The user lookup reacts to any rejection or failure only by
 * dismissing a dialog, with no error message.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.RevisitDoctorResponseEntity;
import com.taltalio.jyt.home.mvp_m.RevisitDoctorModel;
import com.taltalio.jyt.home.mvp_v.RevisitDoctorView;
import com.taltalio.jyt.mine.bean.MineUserInfosResponseEntity;
import com.taltalio.jyt.mine.mmodel.MineModel;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.SPHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

/**
 * description: 复诊
 */

public class RevisitDoctorPresenter extends BasePresenter<RevisitDoctorView> {

    /**
     * The hospital id is sent under the key "phospId". The patient id is the stored "patientId"
     * value, or an empty string when none is stored, and the token comes from
     * SPHelper.getRTToken().
     */
    public void requestRevisitDoctorSummary(String hospId, String patientId) {
        Map<String, String> params = new ArrayMap<>();
        params.put("phospId", hospId);
        params.put("patientId", SPHelper.get("patientId", ""));
        params.put("token", SPHelper.getRTToken());
        Disposable disposable = new RevisitDoctorModel().requestRevisitDoctorSummary(params)
                .filter(new Predicate<RevisitDoctorResponseEntity>() {
                    @Override
                    public boolean test(RevisitDoctorResponseEntity revisitDoctorResponseEntity) throws Exception {
                        // Passes only code "000000" with a non-null param. Anything else shows the
                        // server's respMsg and is dropped.
                        if ("000000".equals(revisitDoctorResponseEntity.getRespCode()) && revisitDoctorResponseEntity.getParam() != null ) {
                            return true;
                        } else {
                            getView().onError(revisitDoctorResponseEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<RevisitDoctorResponseEntity>() {
                    @Override
                    public void accept(RevisitDoctorResponseEntity revisitDoctorResponseEntity) throws Exception {
                        getView().loadRevisitDoctorSummary(revisitDoctorResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream failures, including exceptions from the filter or consumer, show
                        // this fixed text.
                        getView().onError("获取复诊医生列表失败");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Looks up the user record for the logged-in medical card with patientType "1", and passes
     * only its raw patient id to the view.
     */
    public void requestUserInfos() {
        Map<String, String> params = new ArrayMap<>();
        params.put("merchId", Constant.JYT_HOSP_ID);
        params.put("medicalCardId", LoginHelper.getInstance().getMedicalCardId());
        params.put("patientType", "1");
        Disposable disposable = new MineModel().requestUserInfos(params)
                .filter(new Predicate<MineUserInfosResponseEntity>() {
                    @Override
                    public boolean test(MineUserInfosResponseEntity mineUserInfosResponseEntity) throws Exception {
                        // A rejected response only dismisses the dialog, so the user sees no error
                        // text and loadUserInfoSuccess is not called.
                        if ("000000".equals(mineUserInfosResponseEntity.getRespCode()) && mineUserInfosResponseEntity.getParam() != null ) {
                            return true;
                        } else {
                            getView().dismissDialog();
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<MineUserInfosResponseEntity>() {
                    @Override
                    public void accept(MineUserInfosResponseEntity mineUserInfosResponseEntity) throws Exception {
                        // param was already checked for null by the filter, so getPatientIdRaw is
                        // read from a non-null object.
                        getView().loadUserInfoSuccess(mineUserInfosResponseEntity.getParam().getPatientIdRaw());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures also just close the dialog; the exception itself is discarded.
                        getView().dismissDialog();
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
