/*
 * Passes six fields of the inquiry order to the host app's renewal handler when the action is
 * tapped: the patient's id number and name, the doctor's id and name, the order id and the card
 * number.
 */
package com.taltalio.inquiry.uikit.business.session.actions;

import android.content.Context;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.outer.DoctorTask;

/**
 * 处方续方: hands the order's patient and doctor to the host app's renewal screen.
 */
public class RenewalApplyAction extends BaseAction {

    private final InquiryOrder inquiryOrder;
    private final transient Context mContext;

    public RenewalApplyAction(InquiryOrder inquiryOrder, Context context) {
        super(R.drawable.inquiry_p2p_action_renewal_apply, "处方续方");
        this.inquiryOrder = inquiryOrder;
        this.mContext = context;
    }

    /**
     * Nothing happens without a listener or an order.
     */
    @Override
    public void onClick() {
        if (DoctorTask.getInstance().getInquiryListener() != null && inquiryOrder != null) {
            // The listener gets the order's fields in this order: user id number, user name,
            // doctor id, doctor name, order id and card number, so the receiving method's
            // parameters must follow it.
            DoctorTask.getInstance().getInquiryListener().renewalApply(inquiryOrder.getUserIdNo(),
                    inquiryOrder.getUserName(), inquiryOrder.getDoctorId(), inquiryOrder.getDoctorName(),
                    inquiryOrder.getId(), inquiryOrder.getCardNo());
        }
    }
}
