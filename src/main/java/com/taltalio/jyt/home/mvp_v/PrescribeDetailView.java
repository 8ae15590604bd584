/*
 * Receives a single prescription's detail entity once its presenter has loaded it.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.PrescribeDetailResponseEntity;

public interface PrescribeDetailView extends BaseView {

    void loadPrescribeDetailSummary(PrescribeDetailResponseEntity.PrescribeDetailEntity prescribeDetailEntity);

}
