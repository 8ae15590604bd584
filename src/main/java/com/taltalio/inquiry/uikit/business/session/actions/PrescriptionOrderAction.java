/*
 * Prescription button: on click, when an inquiry listener is registered on DoctorTask, it forwards
 * the order id, the user id number and the card number to onPrescriptionOrder.
 */
package com.taltalio.inquiry.uikit.business.session.actions;

import android.content.Context;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.outer.DoctorTask;

public class PrescriptionOrderAction extends BaseAction {
    Context mContext;
    InquiryOrder inquiryOrder;

    public PrescriptionOrderAction(InquiryOrder inquiryOrder, Context context) {
        super(R.drawable.inquiry_p2p_action_prescription_order, "处方开单");
        this.inquiryOrder = inquiryOrder;
        this.mContext = context;
    }

    @Override
    public void onClick() {
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            // inquiryOrder is used without a null check, so it must be non-null whenever a
            // listener exists.
            DoctorTask.getInstance().getInquiryListener().onPrescriptionOrder(inquiryOrder.getId(), inquiryOrder.getUserIdNo(), inquiryOrder.getCardNo());
        }
    }
}
