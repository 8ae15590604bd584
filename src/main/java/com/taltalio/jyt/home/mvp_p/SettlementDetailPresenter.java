/*
 * Loads the detail of one settlement bill, identified by billSn, for a SettlementDetailView.
 * Responses pass only with code "000000" and a non-null param, and the whole entity, not just
 * param, then goes to loadSettlementDetail. Rejections show the server's respMsg. Stream failures
 * show the exception's own message.
 */
package com.taltalio.jyt.home.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.SettlementDetailEntity;
import com.taltalio.jyt.home.mvp_m.SettlementDetailModel;
import com.taltalio.jyt.home.mvp_v.SettlementDetailView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;
import java.util.TreeMap;

/**
 * description: 结算详情
 */

public class SettlementDetailPresenter extends BasePresenter<SettlementDetailView> {

    public void requestSettlementDetail(String billSn) {
        Map<String, String> params = new TreeMap<>();
        params.put("billSn", billSn);
        Disposable disposable = new SettlementDetailModel().requestSettlementDetail(params)
                .filter(new Predicate<SettlementDetailEntity>() {
                    @Override
                    public boolean test(SettlementDetailEntity settlementDetailEntity) throws Exception {
                        if ("000000".equals(settlementDetailEntity.getRespCode()) && settlementDetailEntity.getParam() != null ) {
                            return true;
                        } else {
                            // The item is dropped after reporting, so loadSettlementDetail runs
                            // only for accepted responses.
                            getView().onError(settlementDetailEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<SettlementDetailEntity>() {
                    @Override
                    public void accept(SettlementDetailEntity settlementDetailEntity) throws Exception {
                        // The full entity is passed, so the view reads param and any other fields
                        // from it.
                        getView().loadSettlementDetail(settlementDetailEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The raw exception message is shown rather than a fixed text.
                        // Throwable.getMessage() can be null for some exceptions.
                        getView().onError(throwable.getMessage());
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
