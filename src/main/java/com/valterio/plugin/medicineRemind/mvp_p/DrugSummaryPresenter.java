/*
 * Sends a status change for one medication time point through DrugSummaryModel and reports
 * failures to the view. A response with any code other than "000000" and any thrown error both go
 * to onError. A successful response calls nothing on the view.
 */
package com.valterio.plugin.medicineRemind.mvp_p;

import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.valterio.plugin.medicineRemind.mvp_m.DrugSummaryModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 用药汇总页：改变某个服药时间点的服药状态
 */
public class DrugSummaryPresenter extends BasePresenter<BaseView> {

    /**
     * @param params settingId 与 time，取自被点击的时间节点
     */
    public void changeJourneyStatus(Map<String, String> params) {
        Disposable subscribe = new DrugSummaryModel()
                .changeJourneyStatus(params)
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // "000000" is the success code; any other code shows the server's message.
                        if (!"000000".equals(baseEntity.getRespCode())) {
                            getView().onError(baseEntity.getRespMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable's message may be null and is passed on as it is.
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(subscribe);
    }
}
