/*
 * Cancels a signing for a SignDetailView. A new SignDetailModel issues the request, and the
 * untyped BaseEntity reply is passed unchanged to cancelCallback, with no check in this presenter.
 * Failures show the throwable's message through showToast, and the Disposable goes to
 * bind2Lifecycle.
 */
package com.valterio.plugin.familyDoctor.mvp_p;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.valterio.plugin.familyDoctor.mvp_m.SignDetailModel;
import com.valterio.plugin.familyDoctor.mvp_v.SignDetailView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class SignDetailPresenter extends BasePresenter<SignDetailView> {

    public void requestCancelSign(Map<String, Object> body) {
        Disposable disposable = new SignDetailModel().requestCancelSign(body).subscribe(
                new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity response) throws Exception {
                        getView().cancelCallback(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });

        // Binding must follow subscribe, because subscribe is what produces the Disposable.
        getView().bind2Lifecycle(disposable);

    }
}
