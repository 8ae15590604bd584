/*
 * Callbacks a doctor detail page implements; a presenter calls each one with the entity it has
 * loaded, separately from the others.
 */
package com.valterio.plugin.familyDoctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.valterio.plugin.familyDoctor.entity.DoctorInfoEntity;
import com.valterio.plugin.familyDoctor.entity.DoctorSummaryEntity;
import com.valterio.plugin.familyDoctor.entity.FamilyMembersEntity;

/**
 * 医生基本信息页面View接口
 */
public interface DoctorSummaryView extends BaseView {

    void loadDoctorSummary(DoctorSummaryEntity entity);

    void loadDoctorInfo(DoctorInfoEntity entity);

    void loadFamilyMembers(FamilyMembersEntity entity);

}
