/*
 * Shows a pre-enrollment survey card whose tap behavior depends on whether the current user is a
 * doctor. bindContentView caches the attachment, fills title and subtitle as HTML and toggles the
 * more arrow. onItemClick uses the cached attachment to call openSurveyWeb with title, URL, order
 * number and the platform id on the listener for the user's role. For a doctor, quesType "3" both
 * hides the arrow and makes the tap a no-op, so the two methods must keep the same condition.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.IMBeforeSurveyAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * @Description 入组前调查卡片
 */
public class IMBeforeSurveyHolder extends MsgViewHolderBase {
    private TextView mTvTitle;
    private TextView mTvSubtitle;

    private IMBeforeSurveyAttachment attachment;

    public IMBeforeSurveyHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void onItemClick() {
        // The role comes from UserHelper.isDoctor, not from which listener exists, so a non-doctor
        // always goes through PatientTask.
        if (UserHelper.getInstance().isDoctor()) {
            if (DoctorTask.getInstance().getInquiryListener() != null) {
                // Checked only after the doctor listener is confirmed non-null. For quesType "3"
                // the tap returns without opening anything, which matches the hidden arrow in
                // bindContentView.
                if ("3".equals(attachment.getQuesType())) {
                    return;
                }
                DoctorTask.getInstance().getInquiryListener().openSurveyWeb(attachment.getTitle(), attachment.getUrl(), attachment.getOrderNo(), UrlConstant.PLAT_ID);
            }
        } else {
            // The patient side has no quesType check, so the survey opens for every quesType.
            if (PatientTask.getInstance().getInquiryListener() != null)
                PatientTask.getInstance().getInquiryListener().openSurveyWeb(attachment.getTitle(), attachment.getUrl(), attachment.getOrderNo(), UrlConstant.PLAT_ID);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubtitle = view.findViewById(R.id.tv_subtitle);
    }

    @Override
    protected void bindContentView() {
        // There is no empty-value fallback here: title and content go straight to setHtmlText.
        attachment = (IMBeforeSurveyAttachment) message.getAttachment();
        setHtmlText(mTvTitle, attachment.getTitle());
        setHtmlText(mTvSubtitle, attachment.getContent());
        // The arrow's visibility is set in every branch, so a recycled view never keeps the
        // previous card's arrow state.
        if (UserHelper.getInstance().isDoctor()) {
            // 医生端 quesType 为 3 时不显示查看更多
            if ("3".equals(attachment.getQuesType())) {
                findViewById(R.id.iv_more).setVisibility(View.GONE);
            } else {
                findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
        }
    }
}
