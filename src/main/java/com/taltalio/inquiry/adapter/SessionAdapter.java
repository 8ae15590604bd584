/*
 * Binds a sectioned list of message sessions: header rows show only the section title, and content
 * rows summarise one conversation from the MessageEntity held in the section's t field. A content
 * row gets an avatar, title, preview text, message type, push time, a status badge and an unread
 * dot. A doctor user always gets a fixed placeholder avatar. Otherwise the avatar is loaded from
 * the recipient's sex and avatar URL. The badge is hidden first and then shown again by the
 * consult status and the give status.
 */
package com.taltalio.inquiry.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.MessageEntity;
import com.taltalio.inquiry.bean.MessageSection;
import com.taltalio.inquiry.uikit.common.media.imagepicker.loader.GlideImageLoader;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseSectionQuickAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.utils.ViewUtils;

import java.util.ArrayList;

public class SessionAdapter extends BaseSectionQuickAdapter<MessageSection, BaseViewHolder> {

    public SessionAdapter() {
        // Passes two layouts (session row and section head) and an empty starting list, so rows
        // appear only once data is supplied later.
        super(R.layout.inquiry_item_session, R.layout.inquiry_item_session_head, new ArrayList<>());
    }

    /**
     * 显示头部
     */
    @Override
    protected void convertHead(BaseViewHolder helper, MessageSection item) {
        // The section title comes straight from the header field of the section item.
        helper.setText(R.id.tvSection, item.header);
    }

    /**
     * 显示内容
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageSection item) {
        final MessageEntity message = item.t;
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        // The role of the current user decides the avatar source, not anything in the message
        // itself.
        if (UserHelper.getInstance().isDoctor()) {
            helper.setImageResource(R.id.ivAvatar, R.drawable.inquiry_base_core_default_patien_no_sex);
        } else {
            GlideImageLoader.loadDefaultAvatar(helper.itemView.getContext(), message.getDetail().getToUser().getSex(), message.getDetail().getToAvatarUrl(), ivAvatar);
        }
        String consultStatus = message.getDetail().getConsultStatus();
        helper.setText(R.id.tvName, message.getTitle())
                .setText(R.id.tvMessage, message.getSubContent())
                .setText(R.id.tvMessageType, message.getSubTitle())
                .setText(R.id.tvTime, TimeUtils.getSessionTime(message.getPushTime()));
        //订单状态：04、08已完成；03咨询中；05、07、12已取消
        helper.setVisible(R.id.tvMessageFinish, false);
        // The badge is hidden just before this chain, so a status outside the listed codes leaves
        // it hidden and a reused view does not keep an older label; for example "06" shows no
        // badge.
        if ("04".equals(consultStatus) || "08".equals(consultStatus)) {
            helper.setText(R.id.tvMessageFinish, "已完成").setVisible(R.id.tvMessageFinish, true);
        } else if ("03".equals(consultStatus)) {
            helper.setText(R.id.tvMessageFinish, "咨询中").setVisible(R.id.tvMessageFinish, true);
        } else if ("05".equals(consultStatus) || "07".equals(consultStatus)) {
            helper.setText(R.id.tvMessageFinish, "已取消").setVisible(R.id.tvMessageFinish, true);
        } else if ("12".equals(consultStatus)) {
            helper.setText(R.id.tvMessageFinish, "已取消").setVisible(R.id.tvMessageFinish, true);
        }
        // Checked after the status chain, so give status "1" overrides any status label; status
        // "03" with give status "1" ends as "赠送中".
        if (!TextUtils.isEmpty(message.getDetail().getConsultGiveStatus()) && TextUtils.equals("1", message.getDetail().getConsultGiveStatus())) {
            helper.setText(R.id.tvMessageFinish, "赠送中").setVisible(R.id.tvMessageFinish, true);
        }
        //未读状态小点
        TextView tvUnRead = helper.getView(R.id.tvUnRead);
        // The unread dot is driven only by the message's item count.
        ViewUtils.showUnReadDot(tvUnRead, message.getItemCnt());
    }
}
