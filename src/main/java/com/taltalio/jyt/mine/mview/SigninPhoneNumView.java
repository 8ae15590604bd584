/*
 * Same countdown, dialog, keyboard and success contract as the phone-input view, ending with a
 * business id and expiry time.
 */
package com.taltalio.jyt.mine.mview;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface SigninPhoneNumView extends BaseView {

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

    void onSuccess(String bussId , String expireTime);
}
