/*
 * Delivers an EhcInfo result on success and redeclares BaseView's onError, which takes a message
 * string.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.mine.bean.EhcInfo;

public interface InputIdentityInfoView extends BaseView {

    void onSuccess(EhcInfo ehcInfo);

    @Override
    void onError(String errMsg);
}
