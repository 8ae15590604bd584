/*
 * Declares how a hospital choice view receives medical guide info.
 */
package com.module.appointment.mvp_v;

import com.module.appointment.entity.MedicalGuideEntity;
import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface HospitalChoiceView extends BaseView {

    void loadMedicalGuideInfos(MedicalGuideEntity entity);
}
