/*
 * Shows a consultation-error card in the shared only-message layout, filled from a
 * VideoErrorAttachment. inflateContentView caches the title, subtitle and message views, and
 * bindContentView fills them for each message. An empty title or text falls back to one fixed
 * label, and the subtitle joins the patient's name and sex.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.VideoErrorAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 视频错误
 */
public class VideoErrorHolder extends MsgViewHolderBase {

    private TextView mTvMessage;
    private TextView mTvSubtitle;
    private TextView mTvTitle;

    /**
     * Replaced from the current message on every bind.
     */
    private VideoErrorAttachment attachment;

    public VideoErrorHolder(BaseMultiItemFetchLoadAdapter adapter) {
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

    @Override
    protected void bindContentView() {
        attachment = (VideoErrorAttachment) message.getAttachment();
        // Only a non-empty title is rendered as HTML; otherwise the fixed label is set as plain
        // text.
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("咨询异常");
        }
        // Two spaces separate name and sex. For example, "A" and "F" give "A  F".
        setHtmlText(mTvSubtitle, attachment.getPatientName() + "  " + attachment.getSex());
        if (!StringUtil.isEmpty(attachment.getText())) {
            // The same fixed label as the title is used when the message text is empty.
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("咨询异常");
        }
    }
}
