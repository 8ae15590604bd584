/*
 * Renders the card for a consultation closed by timeout in the only-message layout.
 * inflateContentView caches the title, message and subtitle views. bindContentView fills title and
 * message from the attachment as HTML, or with fixed defaults when empty, and hides the subtitle.
 * The tap handler is empty.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.InquaryTimeoutAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 超时关闭
 */
public class InquiryTimeoutHolder extends MsgViewHolderBase {
    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;

    private InquaryTimeoutAttachment attachment;

    public InquiryTimeoutHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void bindContentView() {
        // The cast requires an InquaryTimeoutAttachment; a different attachment type throws
        // ClassCastException.
        attachment = (InquaryTimeoutAttachment) message.getAttachment();
        // A non-empty title is rendered as HTML, while an empty or null one shows the fixed
        // timeout title.
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("咨询时间已结束");
        }

        // The message follows the same rule, falling back to a fixed closing notice.
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("感谢您的使用，本次咨询已结束。如您还需咨询，您可以再次提交咨询订单。");
        }
        // Hidden on each bind so the shared layout's subtitle never appears on this card.
        mTvSubtitle.setVisibility(View.GONE);
    }
}
