package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

/**
 * * <p>
 * Description: 密码设置
 * <p>
 */
public interface SetPasswordView extends BaseView {

    /**
     * Carries no data; the view only learns that the call succeeded.
     */
    void onSuccess();
}
