/*
 * Callbacks through which a presenter delivers hospital data and team data to one detail page, as
 * two separate entities.
 */
package com.valterio.plugin.familyDoctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.valterio.plugin.familyDoctor.entity.HospitalSummaryEntity;
import com.valterio.plugin.familyDoctor.entity.TeamSummaryEntity;

/**
 * 医院及团队详情页面View接口
 */
public interface HospitalSummaryView extends BaseView {

    void loadHospitalSummary(HospitalSummaryEntity entity);

    void loadTeamSummary(TeamSummaryEntity entity);

}
