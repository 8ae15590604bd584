package com.lorvivan.ehui.ui.mvp.view;

import io.reactivex.disposables.Disposable;

/**
 * The calls every presenter makes on its view: messages, the wait dialog and the subscriptions
 * that must end with the screen.
 */
public interface BaseView {

    /**
     * A request failed or the server answered with an error; msg is shown to the user.
     */
    void onError(String msg);

    void showToast(String msg);

    void showDialog();

    void dismissDialog();

    /**
     * The subscription is disposed when the view is destroyed, so no result reaches a dead screen.
     */
    void bind2Lifecycle(Disposable disposable);
}
