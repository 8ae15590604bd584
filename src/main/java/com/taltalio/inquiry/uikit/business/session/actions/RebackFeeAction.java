/*
 * Abstract registration-cancel button that stores the order and context for subclasses and fixes
 * the icon and label, leaving click handling to subclasses.
 */
package com.taltalio.inquiry.uikit.business.session.actions;

import android.content.Context;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;

public abstract class RebackFeeAction extends BaseAction {
    Context mContext;
    InquiryOrder inquiryOrder;

    public RebackFeeAction(InquiryOrder inquiryOrder, Context context) {
        super(R.drawable.inquiry_p2p_action_reback, "退号");
        this.inquiryOrder = inquiryOrder;
        this.mContext = context;
    }
}
