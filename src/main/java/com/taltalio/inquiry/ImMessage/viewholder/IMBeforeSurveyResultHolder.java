/*
 * Displays a survey-completion card. Title and subtitle of the only-message layout are filled from
 * the attachment as HTML, with no fallback text and no tap handling overridden.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.IMBeforeSurveyResultAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * @Description 调查完成后发送卡片
 */
public class IMBeforeSurveyResultHolder extends MsgViewHolderBase {
    private TextView mTvTitle;
    private TextView mTvSubtitle;

    private IMBeforeSurveyResultAttachment attachment;

    public IMBeforeSurveyResultHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubtitle = view.findViewById(R.id.tv_subtitle);
    }

    @Override
    protected void bindContentView() {
        // The message's attachment must be an IMBeforeSurveyResultAttachment or the cast fails.
        // tv_message is never looked up, so it keeps whatever the layout defines.
        attachment = (IMBeforeSurveyResultAttachment) message.getAttachment();
        setHtmlText(mTvTitle, attachment.getTitle());
        setHtmlText(mTvSubtitle, attachment.getContent());
    }
}
