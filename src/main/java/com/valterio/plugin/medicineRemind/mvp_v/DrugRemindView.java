/*
 * Callbacks for the medication reminder screen: one shows the list of plan summaries, the other
 * reports a successful online-medication action.
 */
package com.valterio.plugin.medicineRemind.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.valterio.plugin.medicineRemind.entity.DrugPlanBaseEntity;

import java.util.List;

public interface DrugRemindView extends BaseView {
    /*
    展示用药计划结果
     */
    void loadDrugPlanSummary(List<DrugPlanBaseEntity> planEntityList);

    /*
        线上用药成功
     */
    void onLineSuccess();
}
