/*
 * Shows an admission-to-hospital card in a chat and opens its detail when tapped. bindContentView
 * stores the message's attachment and fills the title, a diagnosis line and a patient summary,
 * using fixed text when the title or diagnosis is empty. onItemClick reads that stored attachment,
 * so it relies on a bind having happened first. On a tap, a registered doctor listener takes
 * priority and receives the order number; otherwise a patient listener receives a web address
 * built from the attachment.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.AdmittedHospitalAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

public class AdmittedHospitalHolder extends MsgViewHolderBase {
    private TextView mTvMessage, mTvTitle, mTvSubtitle;
    private AdmittedHospitalAttachment attachment;

    public AdmittedHospitalHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubtitle = view.findViewById(R.id.tv_subtitle);
    }

    @Override
    protected void onItemClick() {
        // Builds url?orderNo=…&platId=…&sessionId=…; for a url of h and an order number of A1 this
        // starts h?orderNo=A1&platId=. Only the patient branch uses the result.
        StringBuilder sb = new StringBuilder(attachment.getUrl());
        sb.append("?orderNo=").append(attachment.getOrderNo());
        sb.append("&platId=").append(UrlConstant.PLAT_ID);
        sb.append("&sessionId=").append(UserHelper.getInstance().getSessionId());
        // The doctor listener is checked first, so when both listeners are set the doctor path
        // runs and the built address is not used.
        if(DoctorTask.getInstance().getInquiryListener() != null){
            DoctorTask.getInstance().getInquiryListener().admittedHospital(attachment.getOrderNo(),"");
        }else if(PatientTask.getInstance().getInquiryListener() != null) {
            PatientTask.getInstance().getInquiryListener().openH5(sb.toString(), "收治入院");
        }
    }

    @Override
    protected void bindContentView() {
        attachment = (AdmittedHospitalAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("收治入院");
        }
        if (!StringUtil.isEmpty(attachment.getAdmissionDiag())) {
            setHtmlText(mTvMessage, "入院诊断：" + attachment.getAdmissionDiag());
        } else {
            // Cleared explicitly so that a reused holder does not keep an earlier message's
            // diagnosis.
            mTvMessage.setText("");
        }
        // The parts are joined without null checks, and Java string concatenation turns a null
        // name, sex or age into the text null.
        mTvSubtitle.setText("患者信息：" + attachment.getPatientName() + "," + attachment.getPersonSexTxt() + "," + attachment.getPatientAge() + "岁");

        // iv_more is made visible because this card reacts to taps.
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
    }
}
