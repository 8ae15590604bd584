/*
 * Receives an application's detail entity and a signal that cancelling it succeeded.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.ApplyDetailResponseEntity;

public interface ApplyDetailView extends BaseView {
    void loadApplyDetail(ApplyDetailResponseEntity.ApplyDetailEntity applyDetailEntities);
    void cancelApplySuccess();
}
