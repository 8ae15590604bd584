/*
 * View contract with a single callback that receives one loaded DiseaseDetail to display.
 */
package com.taltalio.smartguidance.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.smartguidance.entity.DiseaseDetailEntity;

public interface DiseaseDetailView extends BaseView{

    void afterGetDiseaseById(DiseaseDetailEntity.DiseaseDetail diseaseDetail);


}
