/*
 * Shows a prescription card in its own layout, with a patient line, optional drug info and a
 * special-disease tag. bindContentView caches the attachment, and onItemClick uses it to open the
 * prescription. On the doctor side a boolean resource chooses between the native detail screen,
 * keyed by prescription id, and the web page, keyed by title, URL and order number. The patient
 * side always gets the web page.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.OpenPrescriptionAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 开处方单
 */
public class OpenPrescriptionHolder extends MsgViewHolderBase {
    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;
    private TextView mTvSpecial;

    private OpenPrescriptionAttachment attachment;

    public OpenPrescriptionHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_open_prescription;
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        mTvSpecial = (TextView) view.findViewById(R.id.tv_special);
    }

    @Override
    protected void onItemClick() {
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            // The flag is read from resources at each tap, so resource qualifiers or build
            // resources can change the path without code changes.
            if (context.getResources().getBoolean(R.bool.inquiry_open_raw_prescription)){//根据配置决定打开原生处方详情或处方网页
                DoctorTask.getInstance().getInquiryListener().outPrescribeDetail(attachment.getPrescriptionId());
            }else {
                DoctorTask.getInstance().getInquiryListener().openPrescriptionWeb(attachment.getTitle(), attachment.getUrl(), attachment.getOrderNo());
            }
        } else if (PatientTask.getInstance().getInquiryListener() != null) {
            // The patient path ignores the resource flag.
            PatientTask.getInstance().getInquiryListener().openPrescriptionWeb(attachment.getTitle(), attachment.getUrl(), attachment.getOrderNo());
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void bindContentView() {
        attachment = (OpenPrescriptionAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            // An empty title is cleared rather than replaced by default text, so a recycled view
            // shows no stale title.
            mTvTitle.setText("");
        }
        // Space-separated and suffixed with 岁: name "X", sex "男" and age 30 give "X 男 30岁". A null
        // getter prints "null".
        mTvSubtitle.setText(String.format("%s %s %s岁", attachment.getPatientName(), attachment.getSex(), attachment.getAge()));

        // Both hiding and re-showing are needed because views are reused; without the VISIBLE
        // branch, a card with content could stay hidden after an empty one.
        if (StringUtil.isEmpty(attachment.getContent())) {
            mTvMessage.setVisibility(View.GONE);
        } else {
            mTvMessage.setVisibility(View.VISIBLE);
            setHtmlText(mTvMessage, "药品信息：" + attachment.getContent());
        }

        // Only the value "1" shows the tag. Because the literal is the receiver, a null value
        // hides it without throwing.
        if("1".equalsIgnoreCase(attachment.getIsSpecialDiseases())){
            mTvSpecial.setVisibility(View.VISIBLE);
        }else {
            mTvSpecial.setVisibility(View.GONE);
        }
    }
}
