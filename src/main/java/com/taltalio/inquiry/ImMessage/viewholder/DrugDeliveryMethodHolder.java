/*
 * Shows a card asking the user to pick how drugs are delivered, with one button for mailing and
 * one for self-pickup. Only non-doctor users get content: the prompt in the message area and two
 * buttons labelled from the attachment. Both buttons call selectDrugDeliveryMethod on the
 * adapter's event listener. They pass the same mailing alter, URL and key, and differ only in the
 * chosen value. Doctors get nothing bound, so their views keep the layout's or an earlier bind's
 * state.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.DrugDeliveryMethodAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

public class DrugDeliveryMethodHolder extends MsgViewHolderBase {

    private TextView mTvTitle;
    private TextView mTvMessage;
    private TextView mTvTipMessage;
    private TextView mBtnLeft;
    private TextView mBtnRight;
    private View viewDivider;
    private View viewDivider2;
    /**
     * Package-private and reassigned per bind; the click lambdas read it when tapped.
     */
    DrugDeliveryMethodAttachment attachment;

    public DrugDeliveryMethodHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_message_select;
    }

    @Override
    protected void inflateContentView() {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvTipMessage = view.findViewById(R.id.tv_tip_message);
        viewDivider = view.findViewById(R.id.viewDivider);
        viewDivider2 = view.findViewById(R.id.viewDivider2);
        mBtnLeft = view.findViewById(R.id.btn_left);
        mBtnRight = view.findViewById(R.id.btn_right);
    }

    /**
     * Empty, so only the two buttons react to taps.
     */
    @Override
    protected void onItemClick() {
    }

    @Override
    protected void bindContentView() {
        attachment = (DrugDeliveryMethodAttachment) message.getAttachment();
        if (!UserHelper.getInstance().isDoctor()) {
            // The title row is hidden and the attachment's title is shown in the message area
            // instead.
            mTvTitle.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            mTvMessage.setText(attachment.getTitle());
            viewDivider2.setVisibility(View.VISIBLE);
            mBtnLeft.setVisibility(View.VISIBLE);
            // A button is enabled only when its label is non-empty. An empty mailing name leaves
            // the left button visible but disabled.
            mBtnLeft.setEnabled(!StringUtil.isEmpty(attachment.getMailingName()));
            mBtnLeft.setText(attachment.getMailingName());
            mBtnLeft.setOnClickListener(view -> {
                // The left button passes the mailing value as the chosen value and the self value
                // as the last argument.
                getMsgAdapter().getEventListener()
                        .selectDrugDeliveryMethod(attachment.getMailingAlter(),
                                attachment.getMailingUrl(),
                                attachment.getKey(),
                                attachment.getMailingValue(),
                                attachment.getSelfValue());
            });
            mBtnRight.setVisibility(View.VISIBLE);
            // Enabled only when the self-pickup label is non-empty.
            mBtnRight.setEnabled(!StringUtil.isEmpty(attachment.getSelfName()));
            mBtnRight.setText(attachment.getSelfName());
            mBtnRight.setOnClickListener(view -> {
                // The right button passes the self value both as the chosen value and as the last
                // argument.
                getMsgAdapter().getEventListener()
                        .selectDrugDeliveryMethod(attachment.getMailingAlter(),
                                attachment.getMailingUrl(),
                                attachment.getKey(),
                                attachment.getSelfValue(),
                                attachment.getSelfValue());
            });
        }
    }

}
