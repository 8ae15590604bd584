/*
 * Shows the "doctor ended the consultation" card and, for patients, the buttons to continue or
 * end. bindContentView fills the title and text from a DoctorEndAttachment. It then branches on
 * the user's role and, for patients, on the adapter's current order status and on whether this
 * message is the last item. Button taps are passed to the adapter's event listener.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.DoctorEndAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * 自定义这个类；
 * 功能描述：医生结束咨询，等待患者确认
 */
public class DoctorEndHolder extends MsgViewHolderBase {

    private TextView mTvTitle, mTvMessage, mTvTipMessage;
    private DoctorEndAttachment attachment;
    private TextView mBtnLeft,mBtnRight;

    public DoctorEndHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
        mBtnLeft = (TextView) view.findViewById(R.id.btn_left);
        mBtnRight = (TextView) view.findViewById(R.id.btn_right);
        mTvTipMessage = (TextView) view.findViewById(R.id.tv_tip_message);
    }

    @Override
    protected void onItemClick() {
        // 点击事件
    }

    @Override
    protected void bindContentView() {
        // 重新绑定数据,拿到自定义的 Attachment
        attachment = (DoctorEndAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("医生结束咨询");
        }
        // The tip text is set for every role, but only the doctor branch makes it visible.
        mTvTipMessage.setText("等待患者确认");
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("医生结束咨询，等待患者确认");
        }

        // Doctors only see the waiting tip, with no buttons.
        if(UserHelper.getInstance().isDoctor()) {
            mTvTipMessage.setVisibility(View.VISIBLE);
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
        } else{
            getMsgAdapter().getOrderId();
            // The status is read from the adapter at bind time, so a row only shows new button
            // states after it is bound again.
            String currentOrderStatus = getMsgAdapter().getCurrentOrderStatus();
            // 只有状态在待患者确认状态时 患者可以进行操作
            if("03".equals(currentOrderStatus)) {
                // The check compares object identity with the adapter's last data item, so only
                // the newest end-consultation card has active buttons and older copies stay
                // visible but disabled.
                if (getMsgAdapter().getData().get(getMsgAdapter().getData().size() - 1) == message) {
                    mBtnRight.setEnabled(true);
                    mBtnLeft.setEnabled(true);
                } else {
                    // 不是最后一个,不可点击
                    mBtnRight.setEnabled(false);
                    mBtnLeft.setEnabled(false);
                }
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnRight.setText("结束咨询");
            } else{
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setText("确认继续咨询");
                mBtnRight.setEnabled(false);
                mBtnLeft.setEnabled(false);
            }
            mTvTipMessage.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.VISIBLE);
            // The listeners are reattached on every bind. The left button continues the inquiry
            // and the right one ends it, whatever label the right button shows.
            mBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //继续咨询
                    getMsgAdapter().getEventListener().onPatientContinueInquiry();
                }
            });
            mBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //结束咨询
                    getMsgAdapter().getEventListener().onPatientEndInquiry();
                }
            });
        }
    }


}
