/*
 * View contract for a disease query: one callback receives the list of Disease entries, and the
 * other signals a failure and carries no data.
 */
package com.taltalio.smartguidance.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.smartguidance.entity.DiseaseEntity;

import java.util.List;

public interface SelfCheckResultView extends BaseView{
    void afterQueryDiseasePossibleList(List<DiseaseEntity.Disease> list);

    void afterQueryDiseasePossibleListError();
}
