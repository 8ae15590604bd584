/*
 * Callbacks driven by SymptomTablePresenter: one per successful query, each carrying that query's
 * list, plus afterGetSymptomListFail for a failed symptom load. Dialog and toast calls come from
 * BaseView.
 */
package com.taltalio.smartguidance.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.smartguidance.entity.DeepBodyPart;
import com.taltalio.smartguidance.entity.SymptomEntity;
import com.taltalio.smartguidance.entity.TopBodyPartEntity;

import java.util.List;

public interface SymptomTableView extends BaseView{
    void afterQueryTopBodyPartList(List<TopBodyPartEntity.TopBodyPart> list);
    void afterGetDeepBodyPartList(List<DeepBodyPart> list);

    void afterGetSymptomList(List<SymptomEntity.Symptom> list);

    void afterGetSymptomListFail();

}
