/*
 * Callbacks driven by PushPlanInfoPresenter: loadPushDrugSummary always gets a non-null pushed
 * message list, and handlePlanStatusSuccess confirms a status update.
 */
package com.valterio.plugin.medicineRemind.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.valterio.plugin.medicineRemind.entity.DrugPushEntity;

import java.util.List;

public interface PushPlanInfoView extends BaseView {
    /*
        展示推送的用药计划列表
     */
    void loadPushDrugSummary(List<DrugPushEntity.PushMsg> planList);

    void handlePlanStatusSuccess();
}
