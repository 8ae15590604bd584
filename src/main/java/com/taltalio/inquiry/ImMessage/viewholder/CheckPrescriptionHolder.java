/*
 * Renders the prescription review-result card in a chat list and opens its detail page when
 * tapped. bindContentView fills the title, prescription line and message from the message's
 * CheckPrescriptionAttachment, and stores that attachment in a field. onItemClick reads that field
 * through getFlowId to get an id. It then hands the id to the doctor or the patient inquiry
 * listener, depending on the current user's role.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.CheckPrescriptionAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * 性质：自定义这个类；
 * 功能描述：复核处方
 */
public class CheckPrescriptionHolder extends MsgViewHolderBase {

    /**
     * Replaced on every bind and read by onItemClick, so a tap always acts on the message bound
     * most recently.
     */
    private CheckPrescriptionAttachment attachment;
    private TextView mTvBaseInfo;
    private TextView mTvMessage;
    private TextView mTvTitle;

    public CheckPrescriptionHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_jump_detail;
    }

    @Override
    protected void inflateContentView() {
        mTvBaseInfo = (TextView) view.findViewById(R.id.tv_baseinfo);
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    protected void onItemClick() {
        // 点击事件
        String flowId = getFlowId();
        // Doctors and patients open different detail screens for the same id. If the matching
        // listener is not registered, the tap does nothing.
        if (UserHelper.getInstance().isDoctor()) {
            DoctorTask.InquiryListener inquiryListener = DoctorTask.getInstance().getInquiryListener();
            if (inquiryListener != null) {
                inquiryListener.openRenewalDetail(flowId);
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
        // 重新绑定数据,拿到自定义的 Attachment
        attachment = (CheckPrescriptionAttachment) message.getAttachment();
        // An empty title falls back to a fixed default, so a recycled row never keeps a previous
        // message's title.
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("续方审核结果");
        }
        // The colour is set on every bind rather than only in the layout, so each row gets the
        // same title colour.
        mTvTitle.setTextColor(Color.parseColor("#395FC3"));

        // The prescription id is always shown here. The same id is also the fallback key that
        // getFlowId returns.
        setHtmlText(mTvBaseInfo, "处方 " + attachment.getPrescriptionId());

        if (!StringUtil.isEmpty(attachment.getContent())) {
            setHtmlText(mTvMessage, attachment.getContent());
        } else {
            // The message text is cleared explicitly because the view is reused and would
            // otherwise keep earlier text.
            mTvMessage.setText("");
        }
    }

    /**
     * Pulls the flowId value out of the push URL, falling back to the prescription id when the URL
     * is empty, has no flowId, or no segment matches. For example, "page?a=1&flowId=42&b=2" splits
     * on "&" into three parts, and "flowId=42" yields "42".
     */
    private String getFlowId() {
        String pushUrl = attachment.getPushUrl();
        if (TextUtils.isEmpty(pushUrl)) {
            //如果id为空，使用处方号当作id
            return attachment.getPrescriptionId();
        }
        if (!pushUrl.contains("flowId=")) {
            return attachment.getPrescriptionId();
        }
        String[] split = pushUrl.split("&");
        if (split.length == 0) {
            //如果id为空，使用处方号当作id
            return attachment.getPrescriptionId();
        }
        for (String s : split) {
            if (s.contains("flowId=")) {
                // The limit of -1 keeps a trailing empty part, so "flowId=" with nothing after it
                // returns "" instead of throwing. Text after a second "flowId=" in the same
                // segment is dropped.
                return s.split("flowId=", -1)[1];
            }
        }
        return attachment.getPrescriptionId();
    }
}
