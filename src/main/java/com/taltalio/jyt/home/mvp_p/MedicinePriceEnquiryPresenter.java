package com.taltalio.jyt.home.mvp_p;

/**
 * @description 搜索药品价格Presenter
 */
public class MedicinePriceEnquiryPresenter extends BasePriceEnquiryPresenter{

}
