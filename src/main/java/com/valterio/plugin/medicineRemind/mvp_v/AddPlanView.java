/*
 * Callbacks for the plan editing screen: one receives a newly created plan group, the other
 * reports a deletion.
 */
package com.valterio.plugin.medicineRemind.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.valterio.plugin.medicineRemind.entity.DrugDetailEntity;

public interface AddPlanView extends BaseView {
    /*
        新建用药计划成功
     */
    void createPalnSuccess(DrugDetailEntity.PlanDetailGroup planDetailGroup);

    void deleteSuccess();
}
