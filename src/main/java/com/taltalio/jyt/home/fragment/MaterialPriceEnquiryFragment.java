/*
 * Price query fragment bound to MaterialPriceEnquiryPresenter; it adds only a factory, and
 * BasePriceEnquiryFragment supplies its behaviour.
 */
package com.taltalio.jyt.home.fragment;

import android.os.Bundle;

import com.taltalio.jyt.home.mvp_p.MaterialPriceEnquiryPresenter;

/**
 * 耗材价格查询
 */
public class MaterialPriceEnquiryFragment extends BasePriceEnquiryFragment<MaterialPriceEnquiryPresenter> {

    /**
     * paramType is stored in the arguments Bundle, which Android restores when it re-creates the
     * fragment.
     */
    public static MaterialPriceEnquiryFragment getInstance(String paramType) {
        MaterialPriceEnquiryFragment priceEnquiryFragment = new MaterialPriceEnquiryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("paramType", paramType);
        priceEnquiryFragment.setArguments(bundle);
        return priceEnquiryFragment;
    }
}
