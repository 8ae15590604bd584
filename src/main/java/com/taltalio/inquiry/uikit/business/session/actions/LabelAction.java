/*
 * Label-setting button: on click it passes only the record's user id to the inquiry listener's
 * settingLabel, guarded by null checks on the listener, the order detail and its record.
 */
package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.outer.DoctorTask;

public class LabelAction extends BaseAction {
    /**
     * May be null; onClick checks it and its record before use.
     */
    private InquiryOrderDetail mInquiryOrderDetail;

    public LabelAction(InquiryOrderDetail inquiryOrderDetail) {
        super(R.drawable.inquiry_setting_label, "设置标签");
        this.mInquiryOrderDetail = inquiryOrderDetail;
    }

    @Override
    public void onClick() {
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            if (mInquiryOrderDetail != null && mInquiryOrderDetail.getRecord() != null) {
                DoctorTask.getInstance().getInquiryListener().settingLabel(mInquiryOrderDetail.getRecord().getUserId());
            }
        }
    }


}
