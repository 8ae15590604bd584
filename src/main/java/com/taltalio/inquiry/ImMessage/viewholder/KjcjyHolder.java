/*
 * Shows a card for an examination and test order and routes taps by which host listener is
 * registered. bindContentView caches the attachment and fills the title, the prefixed diagnosis
 * content and a patient-info subtitle. onItemClick then uses the cached attachment. A doctor
 * listener receives the order number and inspection record ids through kjcjy, while a patient
 * listener gets a built web URL.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.KjcjyAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * @Description 开检查检验卡片
 */
public class KjcjyHolder extends MsgViewHolderBase {
    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;

    private KjcjyAttachment attachment;

    public KjcjyHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
    }

    @Override
    protected void onItemClick() {
        // The URL is built before the listener check, although only the patient branch uses it.
        // The "?" assumes the base URL has no query yet: base "B" with order "A1" gives
        // "B?orderNo=A1&type=03".
        StringBuilder url = new StringBuilder(attachment.getUrl());
        url.append("?orderNo=").append(attachment.getOrderNo()).append("&type=03"); //03：开检查检验
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            DoctorTask.getInstance().getInquiryListener().kjcjy(attachment.getOrderNo(), attachment.getInspectionRecordIds());
        } else if (PatientTask.getInstance().getInquiryListener() != null) {
            // openH5 receives an empty title here.
            PatientTask.getInstance().getInquiryListener().openH5(url.toString(), "");
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void bindContentView() {
        attachment = (KjcjyAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("开检查检验");
        }
        if (!StringUtil.isEmpty(attachment.getContent())) {
            // The prefix is part of the HTML string, so it renders together with the content.
            setHtmlText(mTvMessage, "诊断内容：" + attachment.getContent());
        } else {
            // Empty content clears the text rather than showing the prefix alone.
            mTvMessage.setText("");
        }

        // Plain setText, and null getters print "null". Name "X", sex "男" and age 30 give
        // "患者信息：X,男,30岁".
        mTvSubtitle.setText("患者信息：" + attachment.getPatientName() + "," + attachment.getSex() + "," + attachment.getAge() + "岁");

        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
    }
}
