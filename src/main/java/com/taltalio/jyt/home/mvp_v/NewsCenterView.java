/*
 * Receives news items as HealthInfoDTO lists, plus a separate signal that loading has finished.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.news.bean.HealthInfoDTO;

import java.util.List;

public interface NewsCenterView extends BaseView {

    void loadNewsSummary(List<HealthInfoDTO> newsEntities);

    void loadFinish();
}
