/*
 * Presenter for the department selection screen, with four independent requests: a one-item
 * hospital list, a merchant's departments, department categories, and saving whether the
 * registration notice is shown. The three view-facing requests accept only respCode "000000" with
 * a non-null param. They report rejections through onError with the server message, and stream
 * errors with fixed messages. Department results are reshaped before reaching the view, category
 * results get their first entry marked selected, and a rejected category response also calls
 * loadDeptCategory(null).
 */
package com.module.appointment.mvp_p;

import android.util.ArrayMap;

import com.module.appointment.entity.DepartmentEntity;
import com.module.appointment.entity.DeptCategoryResponseEntity;
import com.module.appointment.entity.MedicalGuideEntity;
import com.module.appointment.mvp_m.ConfirmAppointmentModel;
import com.module.appointment.mvp_m.DepartmentChoiceModel;
import com.module.appointment.mvp_m.HospitalChoiceModel;
import com.module.appointment.mvp_v.DepartmentChoiceView;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.SPUtils;
import com.lorvivan.ehui.utils.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc: 选择科室逻辑处理
 */
public class DepartmentChoicePresenter extends BasePresenter<DepartmentChoiceView> {

    /**
     * 请求医院列表
     */
    public void requestHospitalInfos() {
        // Page 1 with a page size of 1, so at most one hospital entry is requested.
        Map<String, String> params = new ArrayMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "1");
        Disposable subscribe = new HospitalChoiceModel().requestHospitalInfos(params)
                .filter(new Predicate<MedicalGuideEntity>() {
                    @Override
                    public boolean test(MedicalGuideEntity medicalGuideEntity) throws Exception {
                        if ("000000".equals(medicalGuideEntity.getRespCode()) &&
                                medicalGuideEntity.getParam() != null) {
                            return true;
                        } else {
                            getView().onError(medicalGuideEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<MedicalGuideEntity>() {
                    @Override
                    public void accept(MedicalGuideEntity medicalGuideEntities) throws Exception {
                        // The whole MedicalGuideEntity goes to the view; the filter has already
                        // guaranteed a non-null param.
                        getView().loadMedicalGuideInfos(medicalGuideEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable is ignored in favour of a fixed retry message.
                        getView().onError("医院列表获取失败，请稍后重试");
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }

    /**
     * 请求科室信息
     */
    public void requestDepartmentInfos(String merchId, String type, final String categoryName) {
        // This map is a HashMap of Object values rather than an ArrayMap of strings. merchId is
        // always put, while type is added only when non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("merchId", merchId);
        if (!StringUtils.isEmpty(type)) {
            params.put("type", type);
        }
        Disposable subscribe = new DepartmentChoiceModel().requestDepartmentInfos(params)
                .filter(new Predicate<DepartmentEntity>() {
                    @Override
                    public boolean test(DepartmentEntity departmentEntity) throws Exception {
                        if ("000000".equals(departmentEntity.getRespCode())
                                && departmentEntity.getParam() != null) {
                            return true;
                        } else {
                            getView().onError(departmentEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .map(new Function<DepartmentEntity, DepartmentEntity>() {
                    @Override
                    public DepartmentEntity apply(DepartmentEntity departmentEntity) throws Exception {
                        // 无id的分组项展开为其下的子科室
                        DepartmentEntity departmentEntity_ = new DepartmentEntity();
                        // Only children of id-less entries are collected; entries that have an id
                        // are never copied. So once any group is expanded, top-level departments
                        // with ids are absent from the result.
                        List<DepartmentEntity.Param> params = new ArrayList<>();
                        for (DepartmentEntity.Param param : departmentEntity.getParam()) {
                            List<DepartmentEntity.Param> trees = param.getTrees();
                            // An id-less entry whose trees is null adds nothing.
                            if (StringUtils.isEmpty(param.getId())) {
                                if (trees != null) {
                                    for (DepartmentEntity.Param param_ : trees) {
                                        params.add(param_);
                                    }
                                }
                            }
                        }
                        // Example: [{id:"", trees:[A,B]}, {id:"7"}] yields a new entity whose
                        // param is [A,B]. [{id:"7"}, {id:"8"}] collects nothing, so the original
                        // entity is returned unchanged. The new entity carries only param;
                        // respCode and the other fields are not copied.
                        if (params.size() > 0) {
                            departmentEntity_.setParam(params);
                        } else {
                            return departmentEntity;
                        }
                        return departmentEntity_;
                    }
                })
                .subscribe(new Consumer<DepartmentEntity>() {
                    @Override
                    public void accept(DepartmentEntity departmentEntity) throws Exception {
                        // categoryName is passed through untouched from the caller; it is final so
                        // the anonymous consumer can capture it.
                        getView().loadDepartmentInfos(departmentEntity, categoryName);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("科室数据获取失败，请稍后重试");
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }

    /**
     * 请求科室类别
     */
    public void requestDeptCategory() {
        // Categories are requested with null parameters.
        Disposable subscribe = new HospitalChoiceModel().requestDeptCategory(null)
                .filter(new Predicate<DeptCategoryResponseEntity>() {
                    @Override
                    public boolean test(DeptCategoryResponseEntity appointmentFamily) throws Exception {
                        if ("000000".equals(appointmentFamily.getRespCode())
                                && appointmentFamily.getParam() != null) {
                            return true;
                        } else {
                            getView().onError(appointmentFamily.getRespMsg());
                            // On rejection the view gets both the server message and a null
                            // category list.
                            getView().loadDeptCategory(null);
                            return false;
                        }
                    }
                })
                .map(new Function<DeptCategoryResponseEntity, DeptCategoryResponseEntity>() {
                    @Override
                    public DeptCategoryResponseEntity apply(DeptCategoryResponseEntity deptCategoryResponseEntity) throws Exception {
                        // 默认选中第一个类别
                        List<DeptCategoryResponseEntity.DeptCategoryEntity> param = deptCategoryResponseEntity.getParam();
                        // The size check skips selection for an empty list; param itself is
                        // non-null here because the filter required it.
                        if (param.size() > 0) {
                            param.get(0).setSelected(true);
                        }
                        return deptCategoryResponseEntity;
                    }
                })
                .subscribe(new Consumer<DeptCategoryResponseEntity>() {
                    @Override
                    public void accept(DeptCategoryResponseEntity deptCategoryResponseEntity) throws Exception {
                        // Only the list, with its first entry already selected, reaches the view.
                        getView().loadDeptCategory(deptCategoryResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors show a fixed message; the throwable's text is not shown.
                        getView().onError("科室类别获取失败");
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }


    /**
     * 更新是否显示挂号须知
     */
    public void updateUserPreference(final boolean preferenceValue) {

        Map<String, String> params = new ArrayMap<>();
        // This request uses the key termTypeInner, not the termType key used in
        // ConfirmAppointmentInfosPresenter, and sends preferenceKey registerAlert.
        params.put("termTypeInner", "ANDROID");
        params.put("preferenceKey", "registerAlert");
        params.put("preferenceValue", String.valueOf(preferenceValue));
        // The Disposable is discarded and not bound to the view's lifecycle.
        new ConfirmAppointmentModel().updateUserPreference(params)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        if ("000000".equals(baseEntity.getRespCode())) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // The local value is stored under departConfirm, not the registerAlert key
                        // sent to the server, and only after a success code.
                        SPUtils.getInstance().put("departConfirm", preferenceValue);

                    }
                }, new Consumer<Throwable>() {
                    // Errors are dropped with no feedback to the view or the stored preference.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
