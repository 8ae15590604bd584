/*
 * Runs the area lookup for a CitySummaryView by building a fresh model and subscribing to its
 * Observable. On success it forwards the entity to loadCitySummary, and on failure it sends the
 * throwable's message to onError. The subscription is then handed to the view's bind2Lifecycle.
 */
package com.valterio.plugin.familyDoctor.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.valterio.plugin.familyDoctor.entity.CitySummaryEntity;
import com.valterio.plugin.familyDoctor.mvp_m.CitySummaryModel;
import com.valterio.plugin.familyDoctor.mvp_v.CitySummaryView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class CitySummaryPresenter extends BasePresenter<CitySummaryView>{

    public void requesyCitySummary(Map<String, Object> body) {
        Disposable disposable = new CitySummaryModel().requesyCitySummary(body).subscribe(
                new Consumer<CitySummaryEntity>() {
                    @Override
                    public void accept(CitySummaryEntity response) throws Exception {
                        getView().loadCitySummary(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                       getView().onError(throwable.getMessage());
                    }
                });

        // Registration happens as soon as subscribe returns, so the Disposable reaches the view
        // while the reply may still be pending.
        getView().bind2Lifecycle(disposable);

    }
}
