/*
 * Searches drug prices by name and type, one page at a time, and shows the matching drugs in a
 * SearchMedicalPriceView. Each request asks for the caller's page number with ten rows per page.
 * The response's param is cast to PriceEnquiryResponse to reach its drug list. Both a rejected
 * response and a stream failure produce fixed messages, so the server's respMsg is never shown.
 */
package com.taltalio.jyt.home.mvp_p;

import android.util.ArrayMap;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.bean.PriceEnquiryResponseEntity;
import com.taltalio.jyt.home.mvp_m.PriceEnquiryModel;
import com.taltalio.jyt.home.mvp_v.SearchMedicalPriceView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Map;

/**
 * description: 药品价格  搜索
 */

public class SearchMedicalPricePresenter extends BasePresenter<SearchMedicalPriceView> {

    /**
     * Page values are sent as strings. For currentPage 3 the map holds pageNoInner "3" and
     * pageSizeInner "10".
     */
    public void queryMedicalPriceByKeyword(String str, int currentPage, String drugType) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("drugName", str);
        params.put("drugType", drugType);
        params.put("pageNoInner", String.valueOf(currentPage));
        params.put("pageSizeInner", String.valueOf(10));
        Disposable disposable = new PriceEnquiryModel().queryMedicalPriceByPage(params)
                .filter(new Predicate<PriceEnquiryResponseEntity>() {
                    @Override
                    public boolean test(PriceEnquiryResponseEntity priceEnquiryResponseEntity) throws Exception {
                        // The null check on param comes first, and && stops at the first false, so
                        // the cast in the last condition is never applied to null. A response
                        // whose drug list is null is reported as having no matching price
                        // information.
                        if (priceEnquiryResponseEntity.getParam() != null && "000000".equals(priceEnquiryResponseEntity.getRespCode())
                                && ((PriceEnquiryResponseEntity.PriceEnquiryResponse)priceEnquiryResponseEntity.getParam()).getDrugs() != null ) {
                            return true;
                        } else {
                            getView().onError("暂无相关药品价格信息");
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<PriceEnquiryResponseEntity>() {
                    @Override
                    public void accept(PriceEnquiryResponseEntity priceEnquiryResponseEntity) throws Exception {
                        // This repeats the cast the filter already made. Any response reaching
                        // this point has a non-null drug list.
                        getView().loadPriceEnquirySummary(((PriceEnquiryResponseEntity.PriceEnquiryResponse)priceEnquiryResponseEntity.getParam()).getDrugs());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Covers any stream exception, including one thrown by the filter or this
                        // consumer, with a fixed retry message.
                        getView().onError("数据获取失败，请稍后重试");
                    }
                });
        getView().bind2Lifecycle(disposable);
    }
}
