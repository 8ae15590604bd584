/*
 * Callback contract through which a presenter hands a city summary page its loaded data.
 */
package com.valterio.plugin.familyDoctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.valterio.plugin.familyDoctor.entity.CitySummaryEntity;

/**
 * 市基本信息页面View接口
 */
public interface CitySummaryView extends BaseView {

    void loadCitySummary(CitySummaryEntity entity);

}
