/*
 * Renders a doctor's-advice summary card in a chat and, when a doctor listener is registered,
 * opens its detail page on a tap. bindContentView stores the attachment and fills a title with a
 * fixed fallback, a patient line and a four-line message. onItemClick reads the stored attachment,
 * so it expects a prior bind.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.AdviceDetailAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

public class AdviceDetailHolder extends MsgViewHolderBase {

    private TextView mSubTitle,mTvTitle, mMsg;

    private AdviceDetailAttachment attachment;

    public AdviceDetailHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mSubTitle = view.findViewById(R.id.tv_subtitle);
        mTvTitle = view.findViewById(R.id.tv_title);
        mMsg = view.findViewById(R.id.tv_message);
    }

    @Override
    protected void onItemClick() {
        // Only the doctor listener is consulted; when none is registered a tap does nothing.
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            StringBuilder sbParam = new StringBuilder(attachment.getUrl());
            //链接中添加参数
            sbParam.append("&").append("sessionId=%s");
            DoctorTask.getInstance().getInquiryListener().openH5(sbParam.toString(),attachment.getTitle());
        }
    }

    @Override
    protected void bindContentView() {
        attachment = (AdviceDetailAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("医嘱详情");
        }
        mSubTitle.setText(String.format("%s %s %s岁",attachment.getPatientName()
                ,attachment.getSex(),attachment.getAge()));
        // The <br> separators rely on setHtmlText treating the text as HTML. String.format prints
        // any null value as the word null.
        String msg = String.format("诊断：%s<br>处方：%s<br>诊疗：%s<br>处置：%s",attachment.getDiagNames()
                ,attachment.getDrugNames(),attachment.getInspectionNames(),attachment.getMaterialNames());
        setHtmlText(mMsg,msg);
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
    }
}
