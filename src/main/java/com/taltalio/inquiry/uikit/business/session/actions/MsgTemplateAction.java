/*
 * Message template button that calls DoctorTask's msgTemplateList with the stored context on
 * click, without checking for a listener first as the other actions do.
 */
package com.taltalio.inquiry.uikit.business.session.actions;

import android.content.Context;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.outer.DoctorTask;

public class MsgTemplateAction extends BaseAction {
    Context mContext;
    InquiryOrder inquiryOrder;

    public MsgTemplateAction(InquiryOrder inquiryOrder, Context context) {
        super(R.drawable.inquiry_p2p_action_msg_template, "消息模板");
        this.inquiryOrder = inquiryOrder;
        this.mContext = context;
    }

    @Override
    public void onClick() {
        // Uses the context given at construction, so that context must still be valid at click
        // time.
        DoctorTask.getInstance().msgTemplateList(mContext);
    }
}
