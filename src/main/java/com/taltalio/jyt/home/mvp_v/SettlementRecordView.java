/*
 * Receives settlement records as one SettlementRecordEntity object, not as a list.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.SettlementRecordEntity;

public interface SettlementRecordView extends BaseView {
    void loadSettlementRecordSummary(SettlementRecordEntity settlementRecordEntities);

}
