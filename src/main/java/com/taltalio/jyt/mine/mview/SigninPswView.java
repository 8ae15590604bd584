package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

/**
 *
 * <P>
 * Description: SigninPswView.java
 * <p>
 */
public interface SigninPswView extends BaseView {
    /**
     * Success carries no data, and this view declares no failure callback.
     */
    void onSuccess();
}
