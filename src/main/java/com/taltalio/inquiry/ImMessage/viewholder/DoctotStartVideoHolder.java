/*
 * Shows a video-call reminder card from a DoctorStartVideoAttachment. The title and message use
 * the attachment's values as HTML, or the label "视频提醒" when empty. The subtitle always shows the
 * department and doctor title.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.DoctorStartVideoAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

public class DoctotStartVideoHolder extends MsgViewHolderBase {

    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;
    private DoctorStartVideoAttachment attachment;

    public DoctotStartVideoHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
     * Empty, so tapping the reminder starts nothing here.
     */
    @Override
    protected void onItemClick() {

    }

    @Override
    protected void bindContentView() {

        attachment = (DoctorStartVideoAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle()))
            setHtmlText(mTvTitle, attachment.getTitle());
        else
            mTvTitle.setText("视频提醒");

        // The subtitle has no empty check or fallback. For example, dept "A" and doctor title "B"
        // give "A B".
        setHtmlText(mTvSubtitle, attachment.getDept() + " " + attachment.getDoctorTitle());

        // Falls back to the same "视频提醒" label as the title when the attachment has no text.
        if (!StringUtil.isEmpty(attachment.getText()))
            setHtmlText(mTvMessage, attachment.getText());
        else
            mTvMessage.setText("视频提醒");


    }

}
