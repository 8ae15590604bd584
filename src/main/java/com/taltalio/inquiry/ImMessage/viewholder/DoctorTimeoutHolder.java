/*
 * Shows a notice card that a consultation's time has ended. Title and text come from the
 * DoctorTimeoutAttachment and are rendered as HTML; fixed plain-text fallbacks are used when
 * either is empty. The subtitle is always hidden.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.DoctorTimeoutAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

public class DoctorTimeoutHolder extends MsgViewHolderBase {

    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;
    private DoctorTimeoutAttachment attachment;

    public DoctorTimeoutHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
     * Empty, so taps on this notice do nothing here.
     */
    @Override
    protected void onItemClick() {

    }

    @Override
    protected void bindContentView() {

        attachment = (DoctorTimeoutAttachment) message.getAttachment();
        // An empty title falls back to "咨询时间已结束" set as plain text, not through setHtmlText.
        if (!StringUtil.isEmpty(attachment.getTitle()))
            setHtmlText(mTvTitle, attachment.getTitle());
        else
            mTvTitle.setText("咨询时间已结束");

        // An empty text falls back to a fixed thank-you line telling the user to submit a new
        // order to consult again.
        if (!StringUtil.isEmpty(attachment.getText()))
            setHtmlText(mTvMessage, attachment.getText());
        else
            mTvMessage.setText("感谢您的使用，本次咨询已结束。如您还需咨询，您可以再次提交咨询订单。");

        // Hidden on every bind, since this card uses only the title and message.
        mTvSubtitle.setVisibility(View.GONE);
    }

}
