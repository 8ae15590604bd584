/*
 * View contract with a single callback that receives a list of Symptom entries for display.
 */
package com.taltalio.smartguidance.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.smartguidance.entity.SymptomEntity;

import java.util.List;

public interface OtherSymptomView extends BaseView {
    void afterGetOtherSymptomList(List<SymptomEntity.Symptom> list);
}
