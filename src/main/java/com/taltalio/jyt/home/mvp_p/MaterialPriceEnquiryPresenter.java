/*
 * Material price search presenter with no behavior of its own; everything comes from
 * BasePriceEnquiryPresenter.
 */
package com.taltalio.jyt.home.mvp_p;

/**
 * @description 搜索耗材价格Presenter
 */
public class MaterialPriceEnquiryPresenter extends BasePriceEnquiryPresenter {

    public MaterialPriceEnquiryPresenter() {
        super();
    }

}
