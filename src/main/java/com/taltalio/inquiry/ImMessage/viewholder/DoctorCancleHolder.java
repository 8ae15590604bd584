/*
 * Shows a consultation-cancelled notice from a DoctorCancleAttachment. It uses the attachment's
 * title and reason, with built-in wording whenever either is empty, and tapping the card does
 * nothing.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.DoctorCancleAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 自定义这个类；
 * 功能描述：医生取消咨询
 */
public class DoctorCancleHolder extends MsgViewHolderBase {

    private TextView mTvSubtitle, mTvTitle, mTvMessage;
    private DoctorCancleAttachment attachment;

    public DoctorCancleHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
        // 点击事件
    }

    @Override
    protected void bindContentView() {
        // 重新绑定数据,拿到自定义的 Attachment
        attachment = (DoctorCancleAttachment) message.getAttachment();
        // An empty title falls back to a fixed cancelled heading.
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("咨询已取消");
        }
        // A non-empty reason is shown after a fixed prefix. Otherwise a default apology explains
        // that the cancellation does not use up a free consultation.
        if (!StringUtil.isEmpty(attachment.getReason())) {
            setHtmlText(mTvMessage, "取消原因：" + attachment.getReason());
        } else {
            mTvMessage.setText("很抱歉，我临时有事下线，当前咨询已取消。本次取消不会扣除您的免费咨询次数。");
        }
        // The subtitle row in the shared layout is not used by this card.
        mTvSubtitle.setVisibility(View.GONE);
    }

}
