/*
 * Runs a paged drug-price query and hands the drug list to a BasePriceEnquiryView. The page number
 * and query type go into a parameter map, which is sent through PriceEnquiryModel. A filter drops
 * any response that fails its checks and reports a fixed failure message. Only responses that pass
 * reach loadPriceEnquirySummary. The subscription's disposable is handed to the view via
 * bind2Lifecycle.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.PriceEnquiryResponseEntity;
import com.taltalio.jyt.home.mvp_m.PriceEnquiryModel;
import com.taltalio.jyt.home.mvp_v.BasePriceEnquiryView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

public class BasePriceEnquiryPresenter extends BasePresenter<BasePriceEnquiryView> {

    /**
     * Sends the page number as pageNoInner and a fixed size of "20" as pageSizeInner, both as
     * strings, with queryType as drugType.
     */
    public void queryMedicalPrice(int mPageNo, String queryType) {
        Map<String, Object> parmas = new ArrayMap<>();
        parmas.put("drugType", queryType);
        parmas.put("pageSizeInner", "20");
        parmas.put("pageNoInner", String.valueOf(mPageNo));
        Disposable disposable = new PriceEnquiryModel().queryMedicalPriceByPage(parmas).
                filter(new Predicate<PriceEnquiryResponseEntity>() {
                    @Override
                    public boolean test(PriceEnquiryResponseEntity priceEnquiryResponseEntity) throws Exception {
                        // A response passes only when param is non-null, respCode is "000000" and
                        // the drug list is non-null and non-empty, so an empty page goes to
                        // onError rather than to the view as an empty list.
                        if (priceEnquiryResponseEntity.getParam() != null && "000000".equals(priceEnquiryResponseEntity.getRespCode()) && priceEnquiryResponseEntity.getParam().getDrugs() != null && priceEnquiryResponseEntity.getParam().getDrugs().size() != 0) {
                            return true;
                        }
                        getView().onError("数据获取失败，请稍后重试");
                        return false;
                    }
                }).
                subscribe(new Consumer<PriceEnquiryResponseEntity>() {
                    @Override
                    public void accept(PriceEnquiryResponseEntity priceEnquiryResponseEntity) throws Exception {
                        getView().loadPriceEnquirySummary(priceEnquiryResponseEntity.getParam().getDrugs());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors show the same fixed message as a rejected response, so the
                        // view cannot tell the two apart.
                        getView().onError("数据获取失败，请稍后重试");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }

}
