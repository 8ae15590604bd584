/*
 * Shows a confirm-prescribing card with patient details and drug info, and lets a doctor open its
 * H5 page. bindContentView stores the ConfirmApplyPrescriptionAttachment and fills the three text
 * views. onItemClick builds the target URL from that stored attachment and opens it only through
 * the doctor inquiry listener.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.ConfirmApplyPrescriptionAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 自定义这个类；
 * 功能描述：确认开方卡片
 */
public class ConfirmApplyPrescriptionHolder extends MsgViewHolderBase {

    private TextView mSubTitle, mTvTitle, mMsg;
    private ConfirmApplyPrescriptionAttachment attachment;

    public ConfirmApplyPrescriptionHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mSubTitle = (TextView) view.findViewById(R.id.tv_subtitle);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mMsg = (TextView) view.findViewById(R.id.tv_message);
    }

    @Override
    protected void onItemClick() {
        // 点击事件
        String url = attachment.getUrl();
        if (!TextUtils.isEmpty(url)) {
            // Only the part before the first "|" is kept, so "page?x=1|extra" becomes "page?x=1".
            if (url.contains("|")) {
                url = url.split("\\|")[0];
            }
            StringBuilder sb = new StringBuilder(url);
            // If no sessionId is present, the parameter is appended with the literal text "%s" as
            // its value. Either way, orderNo and platformPower follow, giving for example
            // "page?x=1&sessionId=%s&orderNo=9&platformPower=doctorClient".
            if (!url.contains("sessionId")) {
                sb.append("&");
                sb.append("sessionId=%s");
            }
            sb.append("&");
            sb.append("orderNo=");
            sb.append(attachment.getOrderNo());
            sb.append("&");
            sb.append("platformPower=doctorClient");
            // Only the doctor listener is used, so on a patient client without it the tap has no
            // effect.
            if (DoctorTask.getInstance().getInquiryListener() != null) {
                DoctorTask.getInstance().getInquiryListener().openH5(sb.toString(), attachment.getTitle());
            }
        }
    }

    @Override
    protected void bindContentView() {
        // 重新绑定数据,拿到自定义的 Attachment
        attachment = (ConfirmApplyPrescriptionAttachment) message.getAttachment();
        // An empty title leaves whatever text the view already holds, since no default is set
        // here.
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        }

        // Name, sex and age are joined with two spaces, in that order.
        setHtmlText(mSubTitle, attachment.getPatientName() + "  " + attachment.getPatientSex() + "  " + attachment.getPatientAge());

        setHtmlText(mMsg, "药品信息：" + attachment.getDrugInfo());

        // The arrow is looked up by id on each bind rather than cached in a field, and it is shown
        // only when a URL exists.
        if (!TextUtils.isEmpty(attachment.getUrl())) {
            findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_more).setVisibility(View.GONE);
        }
    }


}
