package com.taltalio.jyt.home.mvp_p;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
import com.taltalio.jyt.home.mvp_v.PriceEnquiryView;

/**
 * description: 药品价格查询
 */

public class PriceEnquiryPresenter extends BasePresenter<PriceEnquiryView> {
}
