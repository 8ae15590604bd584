/*
 * Shows a card for a drug-use review that ran out of time, using the select layout, which has a
 * right-hand button. bindContentView fills the title and message from a
 * RationalDrugUseTimeoutAttachment, or from fixed defaults when they are empty. It then turns on
 * the second divider and a "返回" button that closes the activity on top.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.YHActivityUtils;
import com.taltalio.inquiry.ImMessage.attachment.RationalDrugUseTimeoutAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 合理用药审核超时
 */
public class RationalDrugUseTimeoutHolder extends MsgViewHolderBase {

    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mBtnRight;
    private View viewDivider2;

    /**
     * Package-private, and replaced on each bind from the message's attachment.
     */
    RationalDrugUseTimeoutAttachment attachment;

    public RationalDrugUseTimeoutHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_message_select;
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        // The divider is kept as a plain View, because it only has its visibility changed.
        viewDivider2 = view.findViewById(R.id.viewDivider2);
        mBtnRight = (TextView) view.findViewById(R.id.btn_right);
    }

    @Override
    protected void onItemClick() {

    }

    @Override
    protected void bindContentView() {
        attachment = (RationalDrugUseTimeoutAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("审核超时结束");
        }
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            // A fixed default message is used when the attachment text is empty.
            mTvMessage.setText("审核超过10分钟订单超时，点击返回审核");
        }
        // The divider, enabled state, label and listener are all set again on every bind, so a
        // recycled view always ends up with the same working button.
        viewDivider2.setVisibility(View.VISIBLE);
        mBtnRight.setEnabled(true);
        mBtnRight.setText("返回");
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes whichever activity YHActivityUtils reports as topmost, which is not
                // necessarily derived from this holder's own context.
                YHActivityUtils.getTopActivity().finish();
            }
        });
    }
}
