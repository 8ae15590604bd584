/*
 * Adds nothing to BasePriceEnquiryPresenter and inherits all of its behavior unchanged.
 */
package com.taltalio.jyt.home.mvp_p;

public class WesternPriceEnquiryPresenter extends BasePriceEnquiryPresenter {

}
