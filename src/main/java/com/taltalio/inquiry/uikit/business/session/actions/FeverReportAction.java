/*
 * Fever report button: on click it sends the order record's id and user id to the inquiry
 * listener's feverReport, skipping the call when no listener is registered or the detail or record
 * is null.
 */
package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.outer.DoctorTask;

public class FeverReportAction extends BaseAction {
    private InquiryOrderDetail mInquiryOrderDetail;

    public FeverReportAction(InquiryOrderDetail inquiryOrderDetail) {
        super(R.drawable.inquiry_p2p_action_fever_report, "发热上报");
        this.mInquiryOrderDetail = inquiryOrderDetail;
    }

    @Override
    public void onClick() {
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            if (mInquiryOrderDetail != null && mInquiryOrderDetail.getRecord() != null) {
                // Same guards as the admission action, but the second argument is the user id
                // rather than the hospital id.
                DoctorTask.getInstance().getInquiryListener().feverReport(mInquiryOrderDetail.getRecord().getId(), mInquiryOrderDetail.getRecord().getUserId());
            }
        }
    }


}
