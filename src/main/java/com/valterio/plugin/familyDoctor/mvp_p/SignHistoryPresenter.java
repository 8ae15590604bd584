/*
 * Loads the sign-form history for a SignHistoryView. It subscribes to a fresh SignHistoryModel
 * request, passes the SignInfoEntity reply straight to loadSignHistory, and hands the subscription
 * to bind2Lifecycle.
 */
package com.valterio.plugin.familyDoctor.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.valterio.plugin.familyDoctor.entity.SignInfoEntity;
import com.valterio.plugin.familyDoctor.mvp_m.SignHistoryModel;
import com.valterio.plugin.familyDoctor.mvp_v.SignHistoryView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class SignHistoryPresenter extends BasePresenter<SignHistoryView>{

    public void requestSignHistory(Map<String, Object> body) {
        Disposable disposable = new SignHistoryModel().requestSignHistory(body).subscribe(
                new Consumer<SignInfoEntity>() {
                    @Override
                    public void accept(SignInfoEntity response) throws Exception {
                        // Unlike SignSummaryPresenter, this code makes no null check on the
                        // reply's param, so loadSignHistory receives the entity as delivered.
                        getView().loadSignHistory(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {


                    }
                });

        getView().bind2Lifecycle(disposable);

    }
}
