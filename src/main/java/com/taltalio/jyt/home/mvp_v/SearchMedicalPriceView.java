/*
 * Receives price entries through a callback whose name and PriceInfo list type match
 * BasePriceEnquiryView's exactly.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;
import com.taltalio.jyt.home.bean.PriceEnquiryResponseEntity;

import java.util.List;

public interface SearchMedicalPriceView extends BaseView {
    /**
     * 加载诊疗价格
     */
    void loadPriceEnquirySummary(List<PriceEnquiryResponseEntity.PriceInfo> priceRecordEntity);

}
