/*
 * Backs the index screen with four requests: hospital info, the medical guide menu, the hospital
 * summary and patient info. Three of them use IndexModel's Rx observables, filter on respCode
 * "000000" and a non-null param, and register their Disposable through bind2Lifecycle.
 * getMedicalMenu instead posts through HttpConfig with a GenericsCallback and is not bound. The
 * presenter keeps no fields, so the calls are independent.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.guide.bean.HospitalSummaryResponseEntity;
import com.taltalio.jyt.guide.bean.MedicalGuideMenuPro;
import com.taltalio.jyt.home.bean.IndexHospitalEntity;
import com.taltalio.jyt.home.bean.PatientInfoResponseEntity;
import com.taltalio.jyt.home.mvp_m.IndexModel;
import com.taltalio.jyt.home.mvp_v.IndexView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.Constant;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

public class IndexPresenter extends BasePresenter<IndexView> {

    public IndexPresenter() {
    }

    /**
     * 获取指定医疗医院相关信息
     *
     * @param medicalId 医院medical id
     */
    public void requestHospitalInfo(String medicalId) {
        // A TreeMap keeps its keys sorted, unlike the ArrayMap used elsewhere; with only the
        // single "medicalId" key, the order has no effect here.
        Map<String, String> requestParam = new TreeMap<>();
        requestParam.put("medicalId", medicalId);
        Disposable disposable = new IndexModel()
                .requestHospitalInfo(requestParam)
                .filter(new Predicate<IndexHospitalEntity>() {
                    @Override
                    public boolean test(IndexHospitalEntity indexHospitalEntity) throws Exception {
                        // Besides a failed code, a null or empty hospital list is also rejected
                        // and reported through onError with respMsg.
                        if (!"000000".equals(indexHospitalEntity.getRespCode())
                                || indexHospitalEntity.getParam() == null || indexHospitalEntity.getParam().size() == 0) {
                            getView().onError(indexHospitalEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<IndexHospitalEntity>() {
                    @Override
                    public void accept(IndexHospitalEntity indexHospitalEntity) throws Exception {
                        IndexView v = getView();
                        // The whole entity is passed, not just its param list.
                        v.loadHospitalInfo(indexHospitalEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Thrown errors pass the exception's own message to the view.
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    /**
     * Posts the caller's raw map to the "app.findMedicalGuideMenuApp" action and converts the
     * response into a MedicalGuideMenuPro with DealJson.
     */
    public void getMedicalMenu(Map param) {
        HttpConfig.doPostRequest("app.findMedicalGuideMenuApp", param, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onBefore(Request request, int id) {
                // onBefore and onAfter only defer to the superclass.
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only printed; the view receives no error callback.
                e.printStackTrace();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // A null conversion result is dropped silently. Because this callback is not
                // registered through bind2Lifecycle, it checks getView() for null before
                // delivering.
                MedicalGuideMenuPro posDTO = DealJson.toObject(response, MedicalGuideMenuPro.class);
                if (posDTO != null) {
                    if (getView() != null) {
                        getView().loadMedicalGuideMenu(posDTO);
                    }
                }
            }
        });
    }

    public void requestHospitalSummary() {
        Map<String, String> param = new ArrayMap<>();
        // Sends the same card id, hospital id and patientType "0" as HomePagePresenter's patient
        // request.
        param.put("medicalCardId", LoginHelper.getInstance().getMedicalCardId());
        param.put("merchId", Constant.JYT_HOSP_ID);
        param.put("patientType", "0");
        Disposable disposable = new IndexModel()
                .requestHospitalSummary(param)
                .filter(new Predicate<HospitalSummaryResponseEntity>() {
                    @Override
                    public boolean test(HospitalSummaryResponseEntity hospitalSummaryResponseEntity) throws Exception {
                        if (!"000000".equals(hospitalSummaryResponseEntity.getRespCode()) || hospitalSummaryResponseEntity.getParam() == null) {
                            getView().onError(hospitalSummaryResponseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<HospitalSummaryResponseEntity>() {
                    @Override
                    public void accept(HospitalSummaryResponseEntity hospitalSummaryResponseEntity) throws Exception {
                        // param is cast to a raw List before it is handed to loadHospitalSummary.
                        getView().loadHospitalSummary((List) hospitalSummaryResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("数据获取失败，请稍后再试");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

    public void requestPatientInfo() {
        // Passes null parameters, unlike HomePagePresenter.requestPatientInfo, which sends the
        // card id, hospital id and patientType.
        Disposable disposable = new IndexModel()
                .requestPatientInfo(null)
                .filter(new Predicate<PatientInfoResponseEntity>() {
                    @Override
                    public boolean test(PatientInfoResponseEntity patientInfoResponseEntity) throws Exception {
                        if (!"000000".equals(patientInfoResponseEntity.getRespCode()) || patientInfoResponseEntity.getParam() == null) {
                            getView().onError(patientInfoResponseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<PatientInfoResponseEntity>() {
                    @Override
                    public void accept(PatientInfoResponseEntity patientInfoResponseEntity) throws Exception {
                        getView().loadPatientInfo(patientInfoResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Thrown errors show a fixed retry message rather than the exception text.
                        getView().onError("请稍后再试");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

}
