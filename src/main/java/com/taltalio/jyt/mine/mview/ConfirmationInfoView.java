/*
 * Receives a loaded SiCardBean, then success signals after binding or unbinding that card, or
 * after unbinding Ehc.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.mine.bean.SiCardBean;

public interface ConfirmationInfoView extends BaseView {
void loadSiCard(SiCardBean siCardBean);

    void bindSiCardSuccess();

    void unBindSiCardSuccess();

    void unBindEhcSuccess();
}
