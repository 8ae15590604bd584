/*
 * Hospital admission button: on click it passes the order record's id and hospital id to the
 * inquiry listener registered on DoctorTask, and does nothing if no listener is set or the order
 * detail or its record is null.
 */
package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.outer.DoctorTask;

public class AdmittedHospitalAction extends BaseAction {
    /**
     * May be null; onClick checks it before use.
     */
    private InquiryOrderDetail mInquiryOrderDetail;

    public AdmittedHospitalAction(InquiryOrderDetail inquiryOrderDetail) {
        super(R.drawable.inquiry_p2p_action_admitted_hospital, "收治入院");
        this.mInquiryOrderDetail = inquiryOrderDetail;
    }

    @Override
    public void onClick() {
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            if (mInquiryOrderDetail != null && mInquiryOrderDetail.getRecord() != null) {
                DoctorTask.getInstance().getInquiryListener().admittedHospital(mInquiryOrderDetail.getRecord().getId(), mInquiryOrderDetail.getRecord().getHospitalId());
            }
        }
    }


}
