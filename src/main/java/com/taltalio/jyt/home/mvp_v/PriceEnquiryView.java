/*
 * Declares no callbacks of its own beyond what it inherits from BaseView.
 */
package com.taltalio.jyt.home.mvp_v;

import com.lorvivan.ehui.ui.mvp.view.BaseView;

public interface PriceEnquiryView extends BaseView {
}
