/*
 * Renders a chat message whose attachment is a WaitTimeoutAttachment, using the shared
 * message-only item layout. The base class inflates the layout named by getContentResId.
 * inflateContentView then looks up the three text views once, and bindContentView fills them for
 * each bound message.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.WaitTimeoutAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

public class WaitTimeoutHolder extends MsgViewHolderBase {

    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;
    private WaitTimeoutAttachment attachment;

    public WaitTimeoutHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
        // The attachment is cast without a type check, so this holder must only be bound to
        // messages carrying that attachment type.
        attachment = (WaitTimeoutAttachment) message.getAttachment();
        // Title and body each render the attachment's text as HTML when it is non-empty, and
        // otherwise fall back to the same fixed timeout text; the subtitle is always hidden.
        if(!StringUtil.isEmpty(attachment.getTitle())){
            setHtmlText(mTvTitle,attachment.getTitle());
        }else{
            mTvTitle.setText("咨询超时");
        }

        if(!StringUtil.isEmpty(attachment.getText())){
            setHtmlText(mTvMessage,attachment.getText());
        }else{
            mTvMessage.setText("咨询超时");
        }

        mTvSubtitle.setVisibility(View.GONE);
    }

}
