/*
 * Receives the list of charge project entries loaded by its presenter as ChargeProjectEntity
 * items.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.ChargeProjectResponseEntity;

import java.util.List;

public interface ChargeProjectView extends BaseView {
    /**
     * 加载收费项目
     */
    void loadChargeProjectSummary(List<ChargeProjectResponseEntity.ChargeProjectEntity> chargeProjectRecordEntity);

}
