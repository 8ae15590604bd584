/*
 * Shows the outcome of a double-signature check in a chat and gives the reader one follow-up
 * button. bindContentView reads checkState from the attachment and chooses the text and the button
 * action by role. The isYs role is tested before the doctor role, so a user reported as both takes
 * the first path. For state 2 or 3 it hides the title and the top divider, shows the second
 * divider and only the right button, and sets that button's handler; other states and roles leave
 * the views unchanged. Taps on the card itself do nothing.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.YHActivityUtils;
import com.taltalio.inquiry.ImMessage.attachment.BothSignResultAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.UserHelper;

public class BothSignResultHolder extends MsgViewHolderBase {
    private TextView mTvTitle,mTvMessage,mTvTipMessage,mBtnLeft,mBtnRight;
    private View viewDivider,viewDivider2;
    BothSignResultAttachment attachment;

    public BothSignResultHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
     * The card has no tap action of its own; the only interaction is the right button set up in
     * bindContentView.
     */
    @Override
    protected void onItemClick() { }

    @Override
    protected void bindContentView() {
        attachment = (BothSignResultAttachment) message.getAttachment();
        if(UserHelper.getInstance().isYs()){
            // checkState is compared as a string, and TextUtils.equals accepts null, which matches
            // neither 2 nor 3.
            if(TextUtils.equals(attachment.getCheckState(),"2")){
                //同意
                mTvTitle.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);
                mTvMessage.setText("同意双签字，点击“结束审核”");
                viewDivider2.setVisibility(View.VISIBLE);
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setVisibility(View.VISIBLE);
                // setEnabled(true) makes the button clickable whatever state this view was left in
                // before.
                mBtnRight.setEnabled(true);
                mBtnRight.setText("结束审核");
                // Each bind replaces any earlier listener, so the button of a reused holder acts
                // for the current message.
                mBtnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ending the review is passed to the adapter's event listener rather than
                        // handled here.
                        getMsgAdapter().getEventListener().onYsEndInquiry();
                    }
                });
            }else if(TextUtils.equals(attachment.getCheckState(),"3")){
                mTvTitle.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);
                mTvMessage.setText("拒绝双签字，点击“结束审核”");
                viewDivider2.setVisibility(View.VISIBLE);
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setEnabled(true);
                mBtnRight.setText("结束审核");
                mBtnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMsgAdapter().getEventListener().onYsEndInquiry();
                    }
                });
            }
        }else if(UserHelper.getInstance().isDoctor()){//医生
            if(TextUtils.equals(attachment.getCheckState(),"2")){
                mTvTitle.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);
                mTvMessage.setText("药师同意双签字，点击“返回”");
                viewDivider2.setVisibility(View.VISIBLE);
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setEnabled(true);
                mBtnRight.setText("返回");
                mBtnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The top activity is looked up when the button is pressed, not when the
                        // card is bound.
                        YHActivityUtils.getTopActivity().finish();
                    }
                });
            }else if(TextUtils.equals(attachment.getCheckState(),"3")){
                mTvTitle.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);
                mTvMessage.setText("药师拒绝双签字，点击“重新修改”");
                viewDivider2.setVisibility(View.VISIBLE);
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setEnabled(true);
                mBtnRight.setText("重新修改");
                mBtnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMsgAdapter().getEventListener().gotoModifyDoctorAdvice();
                    }
                });
            }

        }
    }

}
