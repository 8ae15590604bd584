/*
 * Shows a fixed "confirm continue consultation" notice built from a
 * ConfirmContinueConsultAttachment. The title and text come from the attachment, and built-in
 * wording fills either one when it is empty.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.ConfirmContinueConsultAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 自定义这个类；
 * 功能描述：确认继续咨询回调
 */
public class ConfirmContinueConsultHolder extends MsgViewHolderBase {

    private TextView mTvSubtitle, mTvTitle, mTvMessage;
    private ConfirmContinueConsultAttachment attachment;

    public ConfirmContinueConsultHolder(BaseMultiItemFetchLoadAdapter adapter) {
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

    /**
     * Left empty, so tapping this card does nothing.
     */
    @Override
    protected void onItemClick() {
        // 点击事件
    }

    @Override
    protected void bindContentView() {
        // 重新绑定数据,拿到自定义的 Attachment
        attachment = (ConfirmContinueConsultAttachment) message.getAttachment();
        // Each text view gets either the attachment's value as HTML or a fixed default, so no text
        // from a reused row survives.
        if (!StringUtil.isEmpty(attachment.getTitle()))
            setHtmlText(mTvTitle, attachment.getTitle());
        else
            mTvTitle.setText("确认继续咨询");
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("您好，我还有问题需要向您继续咨询，感谢您耐心、专业的解答");
        }
        // The shared layout's subtitle is hidden because this card has no subtitle line.
        mTvSubtitle.setVisibility(View.GONE);
    }

}
