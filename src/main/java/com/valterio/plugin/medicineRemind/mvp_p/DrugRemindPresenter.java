/*
 * Loads the user's plans for DrugRemindView and registers the device online. requestPlanSummary
 * sorts the returned plan groups with DrugRemindComparator and flattens them into one list in
 * which each group is followed by its children. That flat list is what loadDrugPlanSummary
 * receives. onLine sends user and push-registration details and reports onLineSuccess. Both
 * requests report failures to onError and register their Disposable with bind2Lifecycle.
 */
package com.valterio.plugin.medicineRemind.mvp_p;

import android.util.ArrayMap;

import com.umeng.message.PushAgent;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.Utils;
import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;
import com.valterio.plugin.medicineRemind.entity.DrugPlanBaseEntity;
import com.valterio.plugin.medicineRemind.entity.DrugPlanEntity;
import com.valterio.plugin.medicineRemind.mvp_m.DrugPlanModel;
import com.valterio.plugin.medicineRemind.mvp_v.DrugRemindView;
import com.valterio.plugin.medicineRemind.widget.DrugRemindComparator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DrugRemindPresenter extends BasePresenter<DrugRemindView> {

    /**
     * 请求列表数据
     */
    public void requestPlanSummary() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("extUserId", CommonUserInfos.getInstance().getUserId());
        Disposable subscribe = new DrugPlanModel()
                .requestPlanSummary(params)
                .filter(new Predicate<DrugPlanEntity>() {
                    @Override
                    public boolean test(DrugPlanEntity plansEntity) throws Exception {
                        // There are three outcomes. A missing param or list shows respMsg, and an
                        // empty list shows a fixed no-data message. Only a non-empty list passes
                        // on; respCode is not checked.
                        if (plansEntity.getParam() == null || plansEntity.getParam().getList() == null) {
                            getView().onError(plansEntity.getRespMsg());
                            return false;
                        } else if (plansEntity.getParam().getList().size() == 0) {
                            getView().onError("暂无用药计划数据");
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<DrugPlanEntity>() {
                               @Override
                               public void accept(DrugPlanEntity plansEntity) throws Exception {
                                   List<DrugDetailEntity.PlanDetailGroup> detailEntities = plansEntity.getParam().getList();
                                   // The list from the response is sorted in place before
                                   // flattening. Group order in the view follows
                                   // DrugRemindComparator, and each group's children stay directly
                                   // after it.
                                   Collections.sort(detailEntities, new DrugRemindComparator());
                                   List<DrugPlanBaseEntity> drugPlanDetails = flatList(detailEntities);
                                   getView().loadDrugPlanSummary(drugPlanDetails);
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getView().onError(throwable.getMessage());
                            }
                        }
                );
        getView().bind2Lifecycle(subscribe);
    }

    /**
     * 上线
     */
    public void onLine() {
        Map<String, String> params = new ArrayMap<>();
        params.put("extUserId", CommonUserInfos.getInstance().getUserId());
        params.put("userPhone", CommonUserInfos.getInstance().getPhone());
        // deviceToken is the push registration id that PushAgent gives for the application
        // context.
        params.put("deviceToken", PushAgent.getInstance(Utils.getApp()).getRegistrationId());
        // deviceType and opType are fixed codes, sent as strings.
        params.put("deviceType", "02");
        params.put("opType", "01");

        Disposable subscribe = new DrugPlanModel()
                .onLine(params)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<BaseEntity>() {
                               @Override
                               public void accept(BaseEntity baseEntity) throws Exception {
                                   getView().onLineSuccess();
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Unlike requestPlanSummary, a thrown error here shows a fixed
                                // retry message rather than the throwable's message.
                                getView().onError("数据加载失败，请稍后重试");
                            }
                        }
                );
        getView().bind2Lifecycle(subscribe);
    }


    /**
     * 扁平非嵌套列表
     */
    private List<DrugPlanBaseEntity> flatList(List<DrugDetailEntity.PlanDetailGroup> planDetailEntityList) {

        // Example: groups A with children a1 and a2, B with no children, and C with child c1 give
        // [A, a1, a2, B, C, c1].
        List<DrugPlanBaseEntity> drugPlanDetails = new ArrayList<>();
        for (DrugDetailEntity.PlanDetailGroup detailEntity : planDetailEntityList) {
            // 一级
            drugPlanDetails.add(detailEntity);
            // 二级
            List<DrugDetailEntity.PlanDetailChild> childList = detailEntity.getChilds();
            // 判断子项列表是否有效
            if (childList == null || childList.size() == 0) {
                // A group whose child list is null or empty still appears once, just with nothing
                // after it.
                continue;
            }
            for (int i = 0; i < childList.size(); i++) {// 标记末项并关联所属计划
                DrugDetailEntity.PlanDetailChild child = childList.get(i);
                // Only the final child of each group is marked last: in the example a2 and c1 get
                // true, and a1 gets false.
                child.setLastItem(i == childList.size() - 1);
                // Each child is pointed back at its group. DrugInfoPresenter.uploadDrugInfos
                // relies on this link for start date, cycles, plan id, ring flag and status.
                childList.get(i).setGroup(detailEntity);
            }
            // These are the same child objects held in the group's list, so the marks and links
            // set above are visible through both.
            drugPlanDetails.addAll(childList);
        }
        return drugPlanDetails;
    }

}
