/*
 * Receives one settlement's detail entity from its presenter through a single callback.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.SettlementDetailEntity;

public interface SettlementDetailView extends BaseView {
    void loadSettlementDetail(SettlementDetailEntity settlementDetailEntity);

}
