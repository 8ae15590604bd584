/*
 * Shows a notice that a consultation was cancelled, with fixed fallback text for both the title
 * and the message when the attachment leaves them empty. The card only displays information: the
 * subtitle is hidden and taps do nothing.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.CancleOrderAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

public class CancleOrderHolder extends MsgViewHolderBase {

    private TextView mTvMessage, mTvTitle, mTvSubtitle;
    private CancleOrderAttachment attachment;

    public CancleOrderHolder(BaseMultiItemFetchLoadAdapter adapter) {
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

    }

    @Override
    protected void bindContentView() {
        attachment = (CancleOrderAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("您已取消咨询");
        }
        // The title and message fall back to the same fixed sentence, so an attachment with
        // neither value shows that sentence twice.
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("您已取消咨询");
        }

        // The subtitle is hidden on every bind, so this layout's subtitle row does not appear for
        // a cancel notice.
        mTvSubtitle.setVisibility(View.GONE);
    }
}
