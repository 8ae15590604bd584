/*
 * Fetches the summary of one prescription by id and passes it to a PrescribeDetailView. The
 * model's observable is filtered so that only responses with code "000000" and a non-null param
 * reach the success consumer. Rejected responses and stream errors are both reported through
 * onError. The Disposable is passed to the view's bind2Lifecycle.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.PrescribeDetailResponseEntity;
import com.taltalio.jyt.home.mvp_m.PrescribeDetailModel;
import com.taltalio.jyt.home.mvp_v.PrescribeDetailView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

/**
 * description: 处方图详情
 */

public class PrescribeDetailPresenter extends BasePresenter<PrescribeDetailView> {

    public void requestPrescriptionDetailSummary(String prescriptionId) {
        Map<String, String> params = new ArrayMap<>();
        params.put("prescriptionId", prescriptionId);
        Disposable disposable = new PrescribeDetailModel().requestPrescriptionDetailSummary(params)
                .filter(new Predicate<PrescribeDetailResponseEntity>() {
                    @Override
                    public boolean test(PrescribeDetailResponseEntity prescribeDetailResponseEntity) throws Exception {
                        // A rejected response reports the server's respMsg and returns false, so
                        // the item is dropped and loadPrescribeDetailSummary is not called for it.
                        if ("000000".equals(prescribeDetailResponseEntity.getRespCode()) && prescribeDetailResponseEntity.getParam() != null ) {
                            return true;
                        } else {
                            getView().onError(prescribeDetailResponseEntity.getRespMsg());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<PrescribeDetailResponseEntity>() {
                    @Override
                    public void accept(PrescribeDetailResponseEntity prescribeDetailResponseEntity) throws Exception {
                        // Only the first element of param is shown. For example, a param list of
                        // three entries hands just entry 0 to the view.
                        getView().loadPrescribeDetailSummary(prescribeDetailResponseEntity.getParam().get(0));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception in the stream ends here with a fixed message, including
                        // one thrown inside the filter or the success consumer.
                        getView().onError("获取处方详情失败");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
