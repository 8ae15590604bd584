/*
 * Shows the notice card sent when a consultation is closed. Title and text come from the
 * EndConsultAttachment as HTML, with plain-text fallbacks when either is empty. The subtitle is
 * always hidden.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.EndConsultAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

public class EndConsultHolder extends MsgViewHolderBase {

    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;
    private EndConsultAttachment attachment;

    public EndConsultHolder(BaseMultiItemFetchLoadAdapter adapter) {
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

    /**
     * Empty, so this notice reacts to no tap.
     */
    @Override
    protected void onItemClick() {

    }

    @Override
    protected void bindContentView() {

        attachment = (EndConsultAttachment) message.getAttachment();
        // An empty title falls back to "结束咨询", set as plain text.
        if (!StringUtil.isEmpty(attachment.getTitle()))
            setHtmlText(mTvTitle, attachment.getTitle());
        else
            mTvTitle.setText("结束咨询");

        // The fallback text says the order was closed automatically because continuing was not
        // confirmed within 10 minutes.
        if (!StringUtil.isEmpty(attachment.getText()))
            setHtmlText(mTvMessage, attachment.getText());
        else
            mTvMessage.setText("10分钟内未确认继续咨询，系统已自动关闭该咨询订单");

        // Hidden on every bind, since only the title and message are used.
        mTvSubtitle.setVisibility(View.GONE);
    }

}
