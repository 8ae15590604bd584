/*
 * Callbacks through which a body-figure screen receives its top-level body part list and its
 * symptom list.
 */
package com.taltalio.smartguidance.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.smartguidance.entity.SymptomEntity;
import com.taltalio.smartguidance.entity.TopBodyPartEntity;

import java.util.List;

public interface BodyFigureView extends BaseView {
    void afterQueryTopBodyPartList(List<TopBodyPartEntity.TopBodyPart> list);

    void afterGetSymptomList(List<SymptomEntity.Symptom> list);
}
