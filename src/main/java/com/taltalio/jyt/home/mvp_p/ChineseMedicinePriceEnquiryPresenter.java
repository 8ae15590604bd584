/*
 * Adds nothing to BasePriceEnquiryPresenter and inherits its paged drug-price query.
 */
package com.taltalio.jyt.home.mvp_p;

public class ChineseMedicinePriceEnquiryPresenter extends BasePriceEnquiryPresenter {

}
