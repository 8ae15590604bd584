/*
 * Returns the updated SettingsDTO once a send-type toggle succeeds.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.mine.bean.MessageManagementVO;

public interface SendTypeView extends BaseView {

    void toggleSuccess(MessageManagementVO.SettingsDTO response);

}
