/*
 * Renders the chat card for a consultation ended early, using the shared only-message layout. The
 * base class drives the lifecycle: inflateContentView caches the title, message and subtitle
 * views, then bindContentView reads the current message's attachment and fills them. Each empty
 * field falls back to fixed text. Tapping the card does nothing.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.EndInquiryAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 结束问诊单
 */
public class EndInquiryHolder extends MsgViewHolderBase {
    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;

    private EndInquiryAttachment attachment;

    public EndInquiryHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
        // The cast assumes the adapter routes only EndInquiryAttachment messages to this holder;
        // any other attachment type throws ClassCastException here.
        attachment = (EndInquiryAttachment) message.getAttachment();
        // Title and text are each rendered as HTML when present; when StringUtil.isEmpty reports a
        // value empty, a fixed default string is shown instead.
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("您已提前结束咨询");
        }

        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("感谢您的信任和支持，请您对医生的服务进行评价。");
        }
        // Hidden on every bind because this card shows only a title and a message.
        mTvSubtitle.setVisibility(View.GONE);
    }
}
