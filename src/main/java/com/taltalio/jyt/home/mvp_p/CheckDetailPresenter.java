/*
 * Fetches one settlement record's detail through CheckDetailModel and passes its param to a
 * CheckDetailView. The disposable is handed to the view via bind2Lifecycle.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.CheckDetailResponseEntity;
import com.taltalio.jyt.home.mvp_m.CheckDetailModel;
import com.taltalio.jyt.home.mvp_v.CheckDetailView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class CheckDetailPresenter extends BasePresenter<CheckDetailView> {

    public void requestOrderDetailInfo(String payNo) {
        Map<String, String> parmas = new ArrayMap<>();
        // The argument named payNo is sent under the key settleRecordId.
        parmas.put("settleRecordId", payNo);
        Disposable disposable = new CheckDetailModel().requestOrderDetailInfo(parmas)
                .filter(new Predicate<CheckDetailResponseEntity>() {
                    @Override
                    public boolean test(CheckDetailResponseEntity checkDetailResponseEntity) throws Exception {
                        if ("000000".equals(checkDetailResponseEntity.getRespCode()) && checkDetailResponseEntity.getParam() != null) {
                            return true;
                        }
                        // Rejected responses surface the server's respMsg. A stream error in the
                        // error consumer instead shows a fixed message, so the view can receive
                        // either kind of text through onError.
                        getView().onError(checkDetailResponseEntity.getRespMsg());
                        return false;
                    }
                })
                .subscribe(new Consumer<CheckDetailResponseEntity>() {
                    @Override
                    public void accept(CheckDetailResponseEntity checkDetailResponseEntity) throws Exception {
                        getView().loadCheckDetailInfo(checkDetailResponseEntity.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("暂无数据");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
