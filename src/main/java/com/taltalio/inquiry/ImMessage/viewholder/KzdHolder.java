/*
 * Shows a diagnosis-conclusion card and opens its web page on tap. bindContentView caches the
 * attachment and fills the title, the diagnosis content and the patient info. onItemClick reuses
 * that attachment and appends the order number to its URL. It hands the URL and title to openH5 on
 * the doctor listener if one is set, otherwise on the patient listener.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.KzdAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * @Description 开诊断卡片
 */
public class KzdHolder extends MsgViewHolderBase{
    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;

    private KzdAttachment attachment;

    public KzdHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
        StringBuilder url = new StringBuilder(attachment.getUrl());
        // The "?" assumes the base URL carries no query; base "B" with order "A1" gives
        // "B?orderNo=A1".
        url.append("?orderNo=").append(attachment.getOrderNo());
        // Both branches make the same call and the doctor listener is checked first; when neither
        // is set, the tap is ignored.
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            DoctorTask.getInstance().getInquiryListener().openH5(url.toString(), attachment.getTitle());
        } else if (PatientTask.getInstance().getInquiryListener() != null) {
            PatientTask.getInstance().getInquiryListener().openH5(url.toString(), attachment.getTitle());
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void bindContentView() {
        attachment = (KzdAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("诊断结论");
        }
        // Empty content still shows the bare prefix, unlike KjcjyHolder, which clears the text.
        if (!StringUtil.isEmpty(attachment.getContent())) {
            setHtmlText(mTvMessage, "诊断内容：" + attachment.getContent());
        } else {
            mTvMessage.setText("诊断内容：");
        }

        // Plain concatenation, so null values print "null". Name "X", sex "女" and age 5 give
        // "患者信息：X,女,5岁".
        mTvSubtitle.setText("患者信息：" + attachment.getPatientName() + "," + attachment.getSex() + "," + attachment.getAge() + "岁");
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
    }
}
