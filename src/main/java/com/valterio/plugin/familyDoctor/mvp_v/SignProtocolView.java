/*
 * Callback contract a presenter uses to hand the sign protocol page its loaded entity.
 */
package com.valterio.plugin.familyDoctor.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.valterio.plugin.familyDoctor.entity.SignProtocolEntity;

/**
 * 签约协议页面View接口
 */
public interface SignProtocolView extends BaseView {

    void loadSignProtocol(SignProtocolEntity entity);

}
