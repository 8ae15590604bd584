/*
 * Shows a chat card for a request that both parties sign, with content chosen by the viewer's
 * role. When UserHelper.isYs() is true, the card is white with a title and two buttons. These
 * report agree or reject to the adapter's event listener, together with the attachment's info id.
 * Doctors instead get a filled bubble with a waiting message and no buttons. Views looked up in
 * inflateContentView must exist before bindContentView uses them.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalio.inquiry.ImMessage.attachment.DoctorRequestBothSignAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.UserHelper;

public class DoctorRequestBothSignHolder extends MsgViewHolderBase {

    private TextView mTvTitle;
    private TextView mTvMessage;
    private TextView mTvTipMessage;
    private TextView mBtnLeft;
    private TextView mBtnRight;
    private View viewDivider;
    private View viewDivider2;
    private LinearLayout llytBackground;
    /**
     * Package-private and reassigned on each bind; the button listeners read it when tapped.
     */
    DoctorRequestBothSignAttachment attachment;

    public DoctorRequestBothSignHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_message_select;
    }

    @Override
    protected void inflateContentView() {
        llytBackground = view.findViewById(R.id.llytBackground);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvTipMessage = view.findViewById(R.id.tv_tip_message);
        viewDivider = view.findViewById(R.id.viewDivider);
        viewDivider2 = view.findViewById(R.id.viewDivider2);
        mBtnLeft = view.findViewById(R.id.btn_left);
        mBtnRight = view.findViewById(R.id.btn_right);
    }

    @Override
    protected void onItemClick() {

    }

    @Override
    protected void bindContentView() {
        attachment = (DoctorRequestBothSignAttachment) message.getAttachment();
        // Hidden before the role branch, so it stays hidden whichever side is viewing.
        viewDivider.setVisibility(View.GONE);
        if (UserHelper.getInstance().isYs()) {
            llytBackground.setBackgroundResource(R.drawable.inquiry_shape_bg_white_radius_8_border_ffe5e5e5);
            mTvTitle.setText("医生请求双签字");
            mTvMessage.setVisibility(View.GONE);
            viewDivider2.setVisibility(View.VISIBLE);
            mBtnLeft.setVisibility(View.VISIBLE);
            mBtnRight.setVisibility(View.VISIBLE);
            // Set on every bind so a reused holder does not keep a disabled state from an earlier
            // message.
            mBtnLeft.setEnabled(true);
            mBtnRight.setEnabled(true);
            mBtnLeft.setText("同意双签");
            mBtnRight.setText("拒绝双签");
            mBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agree sends "2" with the attachment's info id.
                    getMsgAdapter().getEventListener().onAgreeOrDisagreeBothSign(attachment.getInfoId(), "2");
                }
            });
            mBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reject sends "3" with the same info id.
                    getMsgAdapter().getEventListener().onAgreeOrDisagreeBothSign(attachment.getInfoId(), "3");
                }
            });
        } else if (UserHelper.getInstance().isDoctor()){
            llytBackground.setBackgroundResource(R.drawable.inquiry_shape_bg_ff395fc3_radius_8);
            mTvTitle.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            mTvMessage.setText("发起请求双签字\n等待中...");
            // White text is needed because this branch swaps in a filled background drawable.
            mTvMessage.setTextColor(ContextCompat.getColor(context,R.color.white));
            mTvTipMessage.setVisibility(View.GONE);
            mBtnLeft.setVisibility(View.GONE);
            // If the user is neither role, nothing beyond the first divider is reset, and the
            // views keep their earlier state.
            mBtnRight.setVisibility(View.GONE);
        }
    }

}
