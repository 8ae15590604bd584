/*
 * Receives the certification-way bean through one generic onSuccess callback.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.CertifyWayBean;

public interface RealNameVerifyView extends BaseView {
    void onSuccess(CertifyWayBean certifyWayBean);
}
