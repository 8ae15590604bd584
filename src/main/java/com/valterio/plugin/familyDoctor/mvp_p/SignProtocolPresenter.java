/*
 * Fetches the agreement for a SignProtocolView. A new SignProtocolModel issues the request and the
 * SignProtocolEntity reply is passed to loadSignProtocol. A failure's message is shown with
 * showToast, and the Disposable is passed to bind2Lifecycle.
 */
package com.valterio.plugin.familyDoctor.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.valterio.plugin.familyDoctor.entity.SignProtocolEntity;
import com.valterio.plugin.familyDoctor.mvp_m.SignProtocolModel;
import com.valterio.plugin.familyDoctor.mvp_v.SignProtocolView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class SignProtocolPresenter extends BasePresenter<SignProtocolView>{

    public void requestSignProtocol(Map<String, Object> body) {
        Disposable disposable = new SignProtocolModel().requestSignProtocol(body).subscribe(
                new Consumer<SignProtocolEntity>() {
                    @Override
                    public void accept(SignProtocolEntity response) throws Exception {
                        // The entity goes to the view whole, so reading the agreement string from
                        // its Param, including the case where Param is absent, is left to
                        // loadSignProtocol.
                        getView().loadSignProtocol(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                       getView().showToast(throwable.getMessage());

                    }
                });

        getView().bind2Lifecycle(disposable);

    }
}
