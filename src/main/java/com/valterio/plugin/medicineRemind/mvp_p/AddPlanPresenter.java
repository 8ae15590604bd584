/*
 * Sends plan save and delete requests through AddPlanModel and reports each outcome to
 * AddPlanView. Each method builds a parameter map from a PlanDetailGroup plus the current user id.
 * It then subscribes to the model's Observable and hands the resulting Disposable to the view's
 * bind2Lifecycle. Failures reach onError in one of two ways: a filter that drops an unsuccessful
 * response, or the error consumer.
 */
package com.valterio.plugin.medicineRemind.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.utils.StringUtils;
import com.valterio.plugin.medicineRemind.entity.AddPlanEntity;
import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;
import com.valterio.plugin.medicineRemind.mvp_m.AddPlanModel;
import com.valterio.plugin.medicineRemind.mvp_v.AddPlanView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Map;
import java.util.TreeMap;

public class AddPlanPresenter extends BasePresenter<AddPlanView> {
    /**
     * 添加计划
     *
     * @param groupPlan 当前计划信息
     */
    public void createPlan(final DrugDetailEntity.PlanDetailGroup groupPlan) {
        // 调用接口
        Map<String, Object> params = new TreeMap<>();

        // 存在id，则是修改计划
        if (!StringUtils.isEmpty(groupPlan.getId())) {
            params.put("id", groupPlan.getId());
        }

        // The keys go into a TreeMap, so they iterate in sorted String order: cycles, extUserId,
        // id, name, ringFlag, startDate, status.
        params.put("name", groupPlan.getName());
        params.put("startDate", groupPlan.getStartDate());
        // cycles is turned into a string with String.valueOf, for example a count of 7 becomes
        // "7"; the other values are put as the getters return them.
        params.put("cycles", String.valueOf(groupPlan.getCycles()));
        params.put("ringFlag", groupPlan.getRingFlag());
        params.put("status", groupPlan.getStatus());
        params.put("extUserId", CommonUserInfos.getInstance().getUserId());

        Disposable subscribe = new AddPlanModel()
                .createPlan(params)
                .filter(new Predicate<AddPlanEntity>() {
                    @Override
                    public boolean test(AddPlanEntity addPlanEntity) throws Exception {
                        // Success here is judged by a non-null param, not by respCode. A response
                        // without param shows respMsg and is dropped, so createPalnSuccess is not
                        // called.
                        if (addPlanEntity.getParam() == null) {
                            getView().onError(addPlanEntity.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .map(new Function<AddPlanEntity, DrugDetailEntity.PlanDetailGroup>() {
                    @Override
                    public DrugDetailEntity.PlanDetailGroup apply(AddPlanEntity addPlanEntity) {
                        // 修改计划信息
                        groupPlan.setId(addPlanEntity.getParam().getId());
                        // The same groupPlan object passed in is returned, now holding the
                        // server's id. The caller's instance is therefore updated in place, and a
                        // later createPlan with it sends the id key.
                        return groupPlan;
                    }
                })
                .subscribe(new Consumer<DrugDetailEntity.PlanDetailGroup>() {
                    @Override
                    public void accept(DrugDetailEntity.PlanDetailGroup group) {
                        getView().createPalnSuccess(group);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Throwable.getMessage may return null, in which case onError receives
                        // null.
                        getView().onError(throwable.getMessage());
                    }
                });
        // The request is already under way by the time its Disposable is handed to the view.
        getView().bind2Lifecycle(subscribe);
    }


    /**
     * 删除单个服药计划
     */
    public void deletePlanInfo(DrugDetailEntity.PlanDetailGroup groupPlan) {
        // 调用删除接口
        Map<String, Object> params = new ArrayMap<>();
        // The plan is identified only by its id under the key planId; this map is an ArrayMap
        // rather than the TreeMap used in createPlan.
        params.put("planId", groupPlan.getId());
        params.put("extUserId", CommonUserInfos.getInstance().getUserId());

        Disposable subscribe = new AddPlanModel()
                .deletePlan(params)
                .filter(new Predicate<BaseEntity>() {
                    @Override
                    public boolean test(BaseEntity baseEntity) throws Exception {
                        // Only a respCode of exactly "000000" counts as success. Any other code
                        // shows respMsg and ends the chain without calling deleteSuccess.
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
                        getView().deleteSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }
}
