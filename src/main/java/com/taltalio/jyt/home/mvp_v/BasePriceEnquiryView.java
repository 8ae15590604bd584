/*
 * Receives the list of price entries loaded for an enquiry, one PriceInfo per entry.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.PriceEnquiryResponseEntity;

import java.util.List;

public interface BasePriceEnquiryView extends BaseView {
    /**
     * 加载诊疗价格
     */
    void loadPriceEnquirySummary(List<PriceEnquiryResponseEntity.PriceInfo> priceRecordEntity);
}
