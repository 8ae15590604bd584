/*
 * Only adds a success signal for a verification code request.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

//安全设置
public interface SafeSetting extends BaseView {
    void requestVerifyCodeSuccess();

}
