/*
 * Loads the current sign-form list for a SignSummaryView. A reply without a payload and a failed
 * request both reach the view through onError, so both kinds of failure share one method. After
 * subscribing, the Disposable is handed to bind2Lifecycle.
 */
package com.valterio.plugin.familyDoctor.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.valterio.plugin.familyDoctor.entity.SignInfoEntity;
import com.valterio.plugin.familyDoctor.mvp_m.SignSummaryModel;
import com.valterio.plugin.familyDoctor.mvp_v.SignSummaryView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class SignSummaryPresenter extends BasePresenter<SignSummaryView>{

    public void requestSignSummary(Map<String, Object> body) {
        Disposable disposable = new SignSummaryModel().requestSignSummary(body).subscribe(
                new Consumer<SignInfoEntity>() {
                    @Override
                    public void accept(SignInfoEntity response) throws Exception {
                        // A reply whose param is null counts as a failure: its respMsg text goes
                        // to onError and loadSignSummary is skipped. As a result, loadSignSummary
                        // is called only with entities whose param is non-null.
                        if(response.getParam()==null){
                            getView().onError(response.getRespMsg());
                        }else{
                            getView().loadSignSummary(response);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError(throwable.getMessage());

                    }
                });

        getView().bind2Lifecycle(disposable);

    }
}
