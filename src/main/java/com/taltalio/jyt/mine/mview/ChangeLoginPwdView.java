/*
 * Success callbacks for requesting a verification code and for changing the password with one.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface ChangeLoginPwdView extends BaseView {

    void requestVerifyCodeSuccess();

    void modifyPswByCodeSuccess();
}
