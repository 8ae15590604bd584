/*
 * Shows a notice that a doctor has stopped consultations, read from a DoctorNoTimeAttachment. Each
 * of its three fields is filled on its own: the title, the consultation time in the subtitle and
 * the reason in the message. An empty value falls back to the label "停诊通知".
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.DoctorNoTimeAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

public class DoctotNoTimeHolder extends MsgViewHolderBase {

    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;
    private DoctorNoTimeAttachment attachment;

    public DoctotNoTimeHolder(BaseMultiItemFetchLoadAdapter adapter) {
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

        attachment = (DoctorNoTimeAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle()))
            setHtmlText(mTvTitle, attachment.getTitle());
        else
            mTvTitle.setText("停诊通知");

        // A start date S is shown as "咨询时间：S". With no date the subtitle repeats the title's
        // fallback label.
        if (!StringUtil.isEmpty(attachment.getStarDate()))
            setHtmlText(mTvSubtitle, "咨询时间：" + attachment.getStarDate());
        else
            mTvSubtitle.setText("停诊通知");

        // A reason R becomes "原因：R"; when it is empty the message shows the same fallback label as
        // the title.
        if (!StringUtil.isEmpty(attachment.getReason()))
            setHtmlText(mTvMessage, "原因：" + attachment.getReason());
        else
            mTvMessage.setText("停诊通知");
    }

}
