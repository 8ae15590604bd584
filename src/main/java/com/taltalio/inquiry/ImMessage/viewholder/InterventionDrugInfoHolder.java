/*
 * Shows a medication-information card in the select layout, styled by user role. bindContentView
 * hides the title, first divider, tip and left button, then renders the attachment text as HTML.
 * It then branches: when isYs is true the card gets a filled background, white text and no action
 * button. A doctor gets a bordered background and a right button that asks the adapter's event
 * listener to start a double signature for the attachment's info id. Tapping the card itself does
 * nothing.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalio.inquiry.ImMessage.attachment.InterventionDrugInfoAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * @Description 用药清单用药信息卡片
 */
public class InterventionDrugInfoHolder extends MsgViewHolderBase {
    private LinearLayout llytBackground;
    private TextView mTvTitle;
    private TextView mTvMessage;
    private TextView mTvTipMessage;
    private View viewDivider;
    private View viewDivider2;
    private TextView mBtnLeft;
    private TextView mBtnRight;
    /**
     * Unlike the other fields this one is package-private. The anonymous click listener reads it
     * at click time, so it reflects the most recently bound message.
     */
    InterventionDrugInfoAttachment attachment;

    public InterventionDrugInfoHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_message_select;
    }

    @Override
    protected void inflateContentView() {
        llytBackground = (LinearLayout) view.findViewById(R.id.llytBackground);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mTvTipMessage = (TextView) view.findViewById(R.id.tv_tip_message);
        viewDivider = view.findViewById(R.id.viewDivider);
        viewDivider2 = view.findViewById(R.id.viewDivider2);
        mBtnLeft = (TextView) view.findViewById(R.id.btn_left);
        mBtnRight = (TextView) view.findViewById(R.id.btn_right);
    }

    @Override
    protected void onItemClick() {
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void bindContentView() {
        attachment = (InterventionDrugInfoAttachment) message.getAttachment();
        mTvTitle.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(attachment.getText())) {
            // Newlines become <br/> because HTML rendering collapses raw line breaks; "a\nb" shows
            // as two lines.
            setHtmlText(mTvMessage, attachment.getText().replaceAll("\n", "<br/>"));
        } else {
            // Cleared explicitly so a recycled view does not keep the previous card's text.
            mTvMessage.setText("");
        }
        mTvTipMessage.setVisibility(View.GONE);
        mBtnLeft.setVisibility(View.GONE);
        // isYs is checked before isDoctor, so when both are true the first styling applies. When
        // neither holds, the background, divider and button are not touched in this bind.
        if (UserHelper.getInstance().isYs()) {
            llytBackground.setBackgroundResource(R.drawable.inquiry_shape_bg_ff395fc3_radius_8);
            mTvMessage.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewDivider2.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
        } else if (UserHelper.getInstance().isDoctor()) {
            llytBackground.setBackgroundResource(R.drawable.inquiry_shape_bg_white_radius_8_border_ffe5e5e5);
            viewDivider2.setVisibility(View.VISIBLE);
            mBtnRight.setVisibility(View.VISIBLE);
            // Enabled, labeled and given its listener on every bind, because RecyclerView reuses
            // views that may carry another card's state.
            mBtnRight.setEnabled(true);
            mBtnRight.setText("发起双签字");
            mBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the attachment field when clicked rather than capturing the info id at
                    // bind time.
                    getMsgAdapter().getEventListener().onDoctorRequestBothSign(attachment.getInfoId());
                }
            });
        }
    }
}
