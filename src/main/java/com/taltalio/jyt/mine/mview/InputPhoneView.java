/*
 * Phone-number entry contract: a countdown with show, per-tick formatted time, finish and dismiss
 * steps, plus button reset, dialogs, closing the keyboard, and success with a business id and
 * expiry time.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

/**
 * <p>
 * Description: 身份认证-输入手机号
 */
public interface InputPhoneView extends BaseView {

    void showCountDown();

    void updateOnTick(String formatTime);

    void updateOnFinish();

    void resetButtonState();

    void dismissCuontDown();

    void closeDialog();

    void showBeSigninDialog();

    /**
     * Close the keyboard
     */
    void closeIME();

    void onSuccess(String bussId, String expireTime);
}
