/*
 * Referral request button: on click it forwards the order's user id number to the inquiry
 * listener's onChangeApplay, but only when a listener is registered on DoctorTask.
 */
package com.taltalio.inquiry.uikit.business.session.actions;

import android.content.Context;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.outer.DoctorTask;

public class ChangeApplyAction extends BaseAction {
    Context mContext;
    InquiryOrder inquiryOrder;

    public ChangeApplyAction(InquiryOrder inquiryOrder, Context context) {
        super(R.drawable.inquiry_p2p_action_change_apply, "转诊申请");
        this.inquiryOrder = inquiryOrder;
        this.mContext = context;
    }

    @Override
    public void onClick() {
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            // inquiryOrder is not null-checked here, unlike the detail-based actions, so it must
            // be non-null whenever a listener exists.
            DoctorTask.getInstance().getInquiryListener().onChangeApplay(inquiryOrder.getUserIdNo());
        }
    }
}
