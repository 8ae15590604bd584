/*
 * Binds the patient-side session list: header rows show the section title, and content rows show
 * one conversation with a doctor. The hospital and department line and the doctor position tag
 * come from the recipient user's nested detail. A content row is bound only when the message
 * detail, the recipient user and that user's detail all exist. Text binding is wrapped so that an
 * exception there is logged and the position tag and unread dot are still set.
 */
package com.taltalio.inquiry.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.MessageEntityPatient;
import com.taltalio.inquiry.bean.MessageSectionPatient;
import com.taltalio.inquiry.uikit.common.media.imagepicker.loader.GlideImageLoader;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseSectionQuickAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.utils.ViewUtils;
import com.taltalio.inquiry.weight.DoctorPositionBuilder;

import java.util.ArrayList;

public class SessionPatientAdapter extends BaseSectionQuickAdapter<MessageSectionPatient, BaseViewHolder> {

    public SessionPatientAdapter() {
        // Uses the patient session row layout but shares the same section-head layout as the other
        // session list.
        super(R.layout.inquiry_item_session_patient, R.layout.inquiry_item_session_head, new ArrayList<>());
    }

    /**
     * 显示头部
     */
    @Override
    protected void convertHead(BaseViewHolder helper, MessageSectionPatient item) {
        // The section title comes straight from the header field of the section item.
        helper.setText(R.id.tvSection, item.header);
    }

    /**
     * 显示内容
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageSectionPatient item) {
        final MessageEntityPatient message = item.t;
        // When any required level is null, the method returns before touching a view, so the row's
        // views are left as they were.
        if (message.getDetail() == null || message.getDetail().getToUser() == null) {
            //如果空的返回，什么都不显示
            return;
        }
        // The nested detail is needed below for the hospital, department and position fields, so
        // it is checked separately.
        if (message.getDetail().getToUser().getDetail() == null) {
            return;
        }
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        if (UserHelper.getInstance().isDoctor()) {
            helper.setImageResource(R.id.ivAvatar, R.drawable.inquiry_base_core_default_patien_no_sex);
        } else {
            GlideImageLoader.loadDefaultAvatar(helper.itemView.getContext(), message.getDetail().getToUser().getSex(), message.getDetail().getToAvatarUrl(), ivAvatar);
        }
        // An exception partway through the chain stops the setText calls that follow it, though
        // earlier calls have already applied; binding then carries on with the position tag.
        try {
            // The hospital line joins the two names with " | ", so "A" and "B" become "A | B", and
            // a null name shows as the text "null".
            helper.setText(R.id.tvName, message.getTitle())
                    .setText(R.id.tvMessage, message.getSubContent())
                    .setText(R.id.tvMessageType, message.getSubTitle())
                    .setText(R.id.tvMessageHospital, message.getDetail().getToUser().getDetail().getHospName()
                            + " | "
                            + message.getDetail().getToUser().getDetail().getDeptName())
                    .setText(R.id.tvTime, TimeUtils.getSessionTime(message.getPushTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A post code that is present and not "1" chooses the style; otherwise the post level
        // does, so code "1" or an empty code falls back to the level. The text is always the post
        // name.
        if (!TextUtils.isEmpty(message.getDetail().getToUser().getDetail().getPostCode()) && !message.getDetail().getToUser().getDetail().getPostCode().equals("1")) {
            DoctorPositionBuilder.create(helper.itemView)
                    .setPositionStyle(message.getDetail().getToUser().getDetail().getPostCode())
                    .setPositionText(message.getDetail().getToUser().getDetail().getPostName());
        } else {
            DoctorPositionBuilder.create(helper.itemView)
                    .setPositionStyle(message.getDetail().getToUser().getDetail().getPostLevel())
                    .setPositionText(message.getDetail().getToUser().getDetail().getPostName());
        }
        //未读状态小点
        TextView tvUnRead = helper.getView(R.id.tvUnRead);
        // The unread dot is driven only by the message's item count.
        ViewUtils.showUnReadDot(tvUnRead, message.getItemCnt());
    }
}
