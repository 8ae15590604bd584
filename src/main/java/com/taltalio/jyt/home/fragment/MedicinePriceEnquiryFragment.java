/*
 * Price query fragment bound to MedicinePriceEnquiryPresenter; it adds only a factory, and
 * BasePriceEnquiryFragment supplies its behaviour.
 */
package com.taltalio.jyt.home.fragment;

import android.os.Bundle;

import com.taltalio.jyt.home.mvp_p.MedicinePriceEnquiryPresenter;

/**
 * 药品价格查询
 */

public class MedicinePriceEnquiryFragment extends BasePriceEnquiryFragment<MedicinePriceEnquiryPresenter> {


    /**
     * paramType is stored in the arguments Bundle, which Android restores when it re-creates the
     * fragment.
     */
    public static MedicinePriceEnquiryFragment getInstance(String paramType) {
        MedicinePriceEnquiryFragment priceEnquiryFragment = new MedicinePriceEnquiryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("paramType", paramType);
        priceEnquiryFragment.setArguments(bundle);
        return priceEnquiryFragment;
    }
}
