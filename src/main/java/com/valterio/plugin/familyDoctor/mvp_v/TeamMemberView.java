/*
 * Callback contract a team member page implements; the members arrive as a doctor summary entity.
 */
package com.valterio.plugin.familyDoctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.valterio.plugin.familyDoctor.entity.DoctorSummaryEntity;

/**
 * 团队成员页面View接口
 */
public interface TeamMemberView extends BaseView {

    void loadTeamMember(DoctorSummaryEntity entity);

}
