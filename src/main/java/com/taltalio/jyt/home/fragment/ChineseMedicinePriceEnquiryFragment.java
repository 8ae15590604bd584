/*
 * Price-enquiry list for Chinese medicine that binds its own presenter. The factory stores the
 * type under PARAM_TYPE, and the base onInitView reads it back.
 */
package com.taltalio.jyt.home.fragment;

import android.os.Bundle;

import com.taltalio.jyt.home.mvp_p.ChineseMedicinePriceEnquiryPresenter;

/**
 * 中药价格查询
 *
 */
public class ChineseMedicinePriceEnquiryFragment
    extends
    BasePriceEnquiryFragment<ChineseMedicinePriceEnquiryPresenter> {
  /**
   * A null or empty type becomes "0" in the base class.
   */
  public static ChineseMedicinePriceEnquiryFragment getInstance(String type) {
    ChineseMedicinePriceEnquiryFragment priceEnquiryFragment = new ChineseMedicinePriceEnquiryFragment();
    Bundle bundle = new Bundle();
    bundle.putString(PARAM_TYPE, type);
    priceEnquiryFragment.setArguments(bundle);
    return priceEnquiryFragment;
  }
}
