/*
 * Loads one page of a doctor's reviews. It builds a nested paging request, calls a new
 * EvaluateModel, and passes the param to loadEvaluateSummary when the code is "000000" and both
 * the param and its list are present. A server failure shows the server's respMsg through onError.
 * Errors raised by the stream show a fixed no-reviews text. The subscription is handed to the
 * view's bind2Lifecycle.
 */
package com.taltalio.jyt.doctor.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.doctor.bean.EvaluateResponseEntity;
import com.taltalio.jyt.doctor.mvp_m.EvaluateModel;
import com.taltalio.jyt.doctor.mvp_v.EvaluateSummaryView;
import com.taltalio.jyt.utils.Constant;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class EvaluateSummaryPresenter extends BasePresenter<EvaluateSummaryView>{
    public void requestEvaluateSummary(String staffId, int pageNo){
        // rows comes from Constant.DEFAULT_PAGE_SIZE and pageNo is the caller's number as text.
        // Both are nested under pager, and staffId is sent as doctorId.
        Map<String, String> map = new ArrayMap<>();
        map.put("rows", String.valueOf(Constant.DEFAULT_PAGE_SIZE));
        map.put("pageNo", String.valueOf(pageNo));
        Map<String, Object> params = new ArrayMap<>();
        params.put("pager", map);
        params.put("doctorId", staffId);
        EvaluateModel evaluateModel = new EvaluateModel();
        Disposable disposable = evaluateModel.requestEvaluateSummary(params)
                .filter(new Predicate<EvaluateResponseEntity>() {
                    @Override
                    public boolean test(EvaluateResponseEntity response) throws Exception {
                        // A null list counts as failure even with a success code, but an empty
                        // list passes. Unlike the detail presenter's version, which only dismisses
                        // a dialog on failure, this one shows the server message.
                        if (!"000000".equals(response.getRespCode())
                                || response.getParam() == null
                                || response.getParam().getList() == null){
                            getView().onError(response.getRespMsg());
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<EvaluateResponseEntity>() {
                    @Override
                    public void accept(EvaluateResponseEntity response) throws Exception {
                        getView().loadEvaluateSummary(response.getParam());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onError("暂无评价数据");
                    }
                });
        getView().bind2Lifecycle(disposable);

    }
}
