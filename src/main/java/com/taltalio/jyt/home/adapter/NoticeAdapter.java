/*
 * Binds notice messages into rows with a type icon, a name, a display time, the content and an
 * unread dot built from the item count.
 */
package com.taltalio.jyt.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.MessageEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.uikit.common.util.sys.TimeUtil;
import com.taltalio.inquiry.utils.ViewUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.NoticeType;
import com.taltalio.jyt.utils.TimeUtils;

import java.util.List;

public class NoticeAdapter extends RecyclerAdapter<MessageEntity> {
	public NoticeAdapter(int layoutResId, List<MessageEntity> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, MessageEntity item) {
		int position = helper.getAdapterPosition();
		// Only the row at adapter position 0 gets the rounded-top background. Every other
		// position, including an unresolved one, is reset to white so a reused view does not keep
		// the rounded shape.
		if (position == 0) {
			helper.itemView.setBackgroundResource(R.drawable.shape_white_top_round_15);
		} else {
			helper.itemView.setBackgroundColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.white));
		}
		ImageView ivIcon = helper.getView(R.id.ivNoticeType);
		NoticeType noticeType = NoticeType.getNoticeTypeByCode(item.getMsgSubType());
		ivIcon.setImageResource(noticeType.getResId());
		helper.setText(R.id.tvNoticeName, item.getMsgName());
		helper.setText(R.id.tvNoticeTime, TimeUtil.getTimeShowString(TimeUtils.getMessageTime(item.getPushTime()), false));
		helper.setText(R.id.tvNoticeContent, item.getSubContent());
		TextView tvUnRead = helper.getView(R.id.tvUnread);
		int itemCnt = 0;
		// If reading the item count throws, the count stays 0 and the dot is updated with that
		// value.
		try {
			itemCnt = item.getItemCnt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ViewUtils.showUnReadDot(tvUnRead, itemCnt);
	}
}
