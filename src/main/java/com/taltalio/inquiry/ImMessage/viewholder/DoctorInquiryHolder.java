/*
 * Shows the doctor-started-consultation card from a DoctorInquaryAttachment. It puts the doctor's
 * name before the title, shows speciality and department with title, and does nothing when tapped.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.DoctorInquaryAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 自定义这个类；
 * 功能描述：医生开始问诊
 */
public class DoctorInquiryHolder extends MsgViewHolderBase {

    private TextView mTvMessage, mTvTitle, mTvSubtitle;
    private DoctorInquaryAttachment attachment;

    public DoctorInquiryHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
    }

    @Override
    protected void onItemClick() {
        // 点击事件
    }

    @Override
    protected void bindContentView() {
        // 重新绑定数据,拿到自定义的 Attachment
        attachment = (DoctorInquaryAttachment) message.getAttachment();
        // The doctor name is always prefixed. Without a title, the rest of the heading is built
        // from the inquiry_consult_name string resource.
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getDoctorName() + attachment.getTitle());
        } else {
            setHtmlText(mTvTitle, attachment.getDoctorName() + "医生已" + context.getResources().getString(R.string.inquiry_consult_name));
        }
        // An empty speciality clears the message view instead of showing only the prefix.
        if (!StringUtil.isEmpty(attachment.getSpeciality())) {
            setHtmlText(mTvMessage, "擅长：" + attachment.getSpeciality());
        } else {
            mTvMessage.setText("");
        }
        // The subtitle is made visible explicitly because other cards using the same layout hide
        // it. Department and doctor title are separated by two spaces.
        mTvSubtitle.setVisibility(View.VISIBLE);
        setHtmlText(mTvSubtitle, attachment.getDept() + "  " + attachment.getDoctorTitle());
    }

}
