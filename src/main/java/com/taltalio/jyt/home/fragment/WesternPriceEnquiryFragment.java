/*
 * Creates a price-enquiry fragment tied to its presenter type, storing the given paramType string
 * in the arguments under the key "paramType". All other behaviour comes from the
 * BasePriceEnquiryFragment parent.
 */
package com.taltalio.jyt.home.fragment;

import android.os.Bundle;

import com.taltalio.jyt.home.mvp_p.WesternPriceEnquiryPresenter;

public class WesternPriceEnquiryFragment extends BasePriceEnquiryFragment<WesternPriceEnquiryPresenter> {
    public static WesternPriceEnquiryFragment getInstance(String paramType) {
        WesternPriceEnquiryFragment fragment = new WesternPriceEnquiryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("paramType", paramType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
