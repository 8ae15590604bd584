/*
 * Renders selectable channel rows with an icon, a name and at most one remark, and puts a check
 * mark on the row whose adapter position equals cPosition.
 */
package com.taltalio.jyt.home.adapter;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.adapter.CommonRecycleViewAdapter;
import com.taltalio.jyt.base.adapter.CommonViewHolder;
import com.taltalio.jyt.home.bean.Channel;
import com.taltalio.jyt.net.utils.StringUtil;

import java.util.List;

public class ChannelAdapter extends CommonRecycleViewAdapter<Channel> {
    /**
     * Selected row position, default 0, so the first row is checked until setPosition is called.
     * setPosition only stores the value, so the caller must notify the adapter for the mark to
     * move.
     */
    int cPosition;

    public ChannelAdapter(int layoutResId,
                          List<Channel> data) {
        super(layoutResId, data);

    }

    public void setPosition(int position) {
        cPosition = position;
    }

    @Override
    protected void convert(CommonViewHolder holder, Channel channel) {
        //重要的备注
        if (!StringUtil.isEmpty(channel.getImportRemark())) {
            holder.setText(R.id.item_channel_improt_remark, channel.getImportRemark());
            holder.setGone(R.id.item_channel_improt_remark, true);
            holder.setGone(R.id.item_channel_remark, false);
        } else if (StringUtil.isEmpty(channel.getRemark())) {
            holder.setGone(R.id.item_channel_improt_remark, false);
            holder.setGone(R.id.item_channel_remark, false);
        } else {
            holder.setText(R.id.item_channel_remark, channel.getRemark());
            holder.setGone(R.id.item_channel_remark, true);
            holder.setGone(R.id.item_channel_improt_remark, false);
        }


        // The icon path is resolved through UrlConfig.getRootUrl, and the square default image is
        // the placeholder.
        holder.setImageUrl(R.id.item_channel_icon,
                UrlConfig.getRootUrl(channel.getChannelIcon()),
                R.drawable.default_img_square)
                .setText(R.id.item_channel_title, channel.getChannelName());

        if (holder.getAdapterPosition() == cPosition) {
            holder.setImageResource(R.id.item_channel_check, R.drawable.recharge_icon_choose);
        } else {
            holder.setImageResource(R.id.item_channel_check, R.drawable.recharge_icon_circle);
        }

    }
}
