/*
 * Shows a hospital-admission card whose title, role-specific subtitle and arrow icon are filled in
 * by bindContentView. The card type carried by the attachment decides what a tap does. Depending
 * on that type and on whether the user is a doctor, the tap goes to the doctor listener's
 * switchToHospital or admittedHospital, or opens a patient H5 page through PatientTask.
 * onItemClick reads the attachment stored by the last bind, so it relies on bindContentView having
 * run first.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.SwitchToHospAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * 转入院
 */
public class SwitchToHospHolder extends MsgViewHolderBase {

    /**
     * 标题
     */
    private TextView mTvTitle;

    /**
     * 副标题
     */
    private TextView mSubTitle;

    /**
     * Set in bindContentView and read later by onItemClick and openPatientCheckDetail.
     */
    private SwitchToHospAttachment attachment;

    public SwitchToHospHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mSubTitle = (TextView) view.findViewById(R.id.tv_subtitle);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    protected void onItemClick() {
        String cardType = attachment.getCardType();
        boolean isDoctor = UserHelper.getInstance().isDoctor();
        // For type "13", only patients react. A doctor's tap does nothing.
        if ("13".equals(cardType)) {
            if (!isDoctor) {
                openPatientCheckDetail();
            }
        } else if ("14".equals(cardType) || "16".equals(cardType)) {
            if (isDoctor) {
                if (DoctorTask.getInstance().getInquiryListener() != null) {
                    DoctorTask.getInstance().getInquiryListener().switchToHospital(attachment.getOrderNo());
                }
            } else {
                openPatientCheckDetail();
            }
        } else if ("15".equals(cardType)) {
            // For type "15", a doctor whose listener is null falls through to the patient branch
            // below.
            if (isDoctor && DoctorTask.getInstance().getInquiryListener() != null) {
                DoctorTask.getInstance().getInquiryListener().admittedHospital(attachment.getOrderNo(), "");
            } else {
                if (PatientTask.getInstance().getInquiryListener() != null) {
                    PatientTask.getInstance().getInquiryListener().openH5(attachment.getUrl(), "待结算");
                }
            }
        }
    }

    /**
     * Builds the page address by appending query parameters to the attachment URL. For example,
     * URL "u", order "A1" and session "S" give "u?orderNo=A1&sessionId=S". Nothing happens when no
     * patient listener is registered.
     */
    private void openPatientCheckDetail() {
        if (PatientTask.getInstance().getInquiryListener() != null) {
            StringBuilder stringBuilder = new StringBuilder(attachment.getUrl());
            stringBuilder.append("?orderNo=")
                    .append(attachment.getOrderNo())
                    .append("&sessionId=")
                    .append(UserHelper.getInstance().getSessionId());
            PatientTask.getInstance().getInquiryListener().openH5(stringBuilder.toString(),
                    "入院前排查项目");
        }
    }

    @Override
    protected void bindContentView() {
        attachment = (SwitchToHospAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("转入院");
        }
        if (UserHelper.getInstance().isDoctor()) {
            // Doctors and patients see different subtitle texts taken from the same attachment.
            setHtmlText(mSubTitle, attachment.getDoctorShowMsg());
        } else {
            setHtmlText(mSubTitle, attachment.getPatientShowMsg());
        }
        // The arrow is turned on in every bind, showing that the card responds to taps.
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
    }
}
