/*
 * Shows a doctor-offline notice from a DoctorOffLineAttachment. It uses the attachment's title and
 * text, or built-in wording when either is empty, and taps are ignored.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.DoctorOffLineAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 自定义这个类；
 * 功能描述：医生离线
 */
public class DoctorOffLineHolder extends MsgViewHolderBase {

    private TextView mTvSubtitle, mTvTitle, mTvMessage;
    private DoctorOffLineAttachment attachment;

    public DoctorOffLineHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
        attachment = (DoctorOffLineAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("医生离线");
        }
        // The default message embeds the inquiry_consult_name string resource, so its wording
        // follows that resource rather than being fixed here.
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            String tip="医生可能临时有事下线，您可以继续发送离线消息，医生上线后及时"+context.getResources().getString(R.string.inquiry_consult_name)+"！";
             mTvMessage.setText(tip);
        }
        // This card does not use the layout's subtitle row.
        mTvSubtitle.setVisibility(View.GONE);
    }

}
