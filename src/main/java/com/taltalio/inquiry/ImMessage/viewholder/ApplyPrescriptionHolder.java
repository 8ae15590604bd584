/*
 * Shows a prescription-renewal request card and routes a tap to a screen for the current role.
 * bindContentView stores the attachment and fills the title, the patient line and the reason.
 * onItemClick gets a flow id from that stored attachment through getFlowId. Depending on
 * UserHelper's doctor flag, it passes the id with the order number to the doctor listener, or the
 * id alone to the patient listener.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.ApplePrescriptionAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

public class ApplyPrescriptionHolder extends MsgViewHolderBase {

    private TextView mTvBaseInfo, mTvMessage, mTvTitle;

    private ApplePrescriptionAttachment attachment;

    public ApplyPrescriptionHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_jump_detail;
    }

    @Override
    protected void inflateContentView() {
        mTvBaseInfo = view.findViewById(R.id.tv_baseinfo);
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvTitle = view.findViewById(R.id.tv_title);
    }

    @Override
    protected void onItemClick() {
        String flowId = getFlowId();
        // The role comes from UserHelper, not from which listener exists; if the listener for that
        // role is missing, the tap does nothing.
        if (UserHelper.getInstance().isDoctor()) {
            DoctorTask.InquiryListener inquiryListener = DoctorTask.getInstance().getInquiryListener();
            if (inquiryListener != null) {
                inquiryListener.openRenewalToBeAudited(flowId,attachment.getOrderNo());
            }
        } else {
            PatientTask.InquiryListener inquiryListener = PatientTask.getInstance().getInquiryListener();
            if (inquiryListener != null) {
                inquiryListener.openContinueRecordDetail(flowId);
            }
        }
    }


    @Override
    protected void bindContentView() {
        attachment = (ApplePrescriptionAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("续方申请");
        }
        setHtmlText(mTvBaseInfo,
                attachment.getPatientName() + "  " + attachment.getSex() + "  " + attachment.getAge() + "岁");
        if(!StringUtil.isEmpty(attachment.getReason())) {
            setHtmlText(mTvMessage,"原因：" + attachment.getReason());
        }else{
            // The label is kept even when no reason is given, so the line stays in place on the
            // card.
            mTvMessage.setText("原因：");
        }
    }

    /**
     * Takes the flowId value from the attachment's push URL and uses the apply id when the URL is
     * empty or lacks flowId=. The URL is split on &, and the first piece containing flowId=
     * supplies everything after it. For a?x=1&flowId=42&y=2 the pieces are a?x=1, flowId=42 and
     * y=2, which gives 42.
     */
    private String getFlowId() {
        String pushUrl = attachment.getPushUrl();
        if (TextUtils.isEmpty(pushUrl)) return attachment.getApplyId();
        if (!pushUrl.contains("flowId=")) return attachment.getApplyId();
        String[] splits = pushUrl.split("&");
        if (splits.length == 0) return attachment.getApplyId();
        for (String str : splits) {
            if (str.contains("flowId=")) {
                // The -1 limit keeps the trailing empty piece, so a bare flowId= yields an empty
                // string instead of an index error.
                return str.split("flowId=", -1)[1];
            }
        }
        return attachment.getApplyId();
    }

}
