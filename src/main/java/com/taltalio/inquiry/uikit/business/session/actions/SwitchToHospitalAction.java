package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.outer.DoctorTask;

/**
 * 转住院: hands the order to the host app's hospital transfer screen.
 */
public class SwitchToHospitalAction extends BaseAction {

    private final InquiryOrderDetail mInquiryOrderDetail;

    public SwitchToHospitalAction(InquiryOrderDetail inquiryOrderDetail) {
        super(R.drawable.inquiry_p2p_action_switch_hospital, "转住院");
        this.mInquiryOrderDetail = inquiryOrderDetail;
    }

    /**
     * Skipped when no listener is registered or the detail or its record is null.
     */
    @Override
    public void onClick() {
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            if (mInquiryOrderDetail != null && mInquiryOrderDetail.getRecord() != null) {
                DoctorTask.getInstance().getInquiryListener().switchToHospital(mInquiryOrderDetail.getRecord().getId());
            }
        }
    }
}
