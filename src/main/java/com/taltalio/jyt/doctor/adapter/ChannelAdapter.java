/*
 * Binds each Channel to a list row: one optional remark line, an icon loaded from the URL that
 * UrlConfig.getRootUrl builds from the channel's icon value, the channel name, and a check icon
 * that follows the channel's isCheck flag.
 */
package com.taltalio.jyt.doctor.adapter;

import android.content.Context;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.lorvivan.ehui.ui.adapter.RecyclerAdapter;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.bean.Channel;
import com.taltalio.jyt.net.utils.StringUtil;

import java.util.List;

public class ChannelAdapter extends RecyclerAdapter<Channel> {
    public ChannelAdapter(Context context, int layoutId, List<Channel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Channel channel, int position) {
        // At most one remark view is visible. A non-empty import remark wins over the plain
        // remark, and with neither, both are hidden. Every branch sets both visibilities so a
        // reused row never keeps the other branch's state.
        if (!StringUtil.isEmpty(channel.getImportRemark())) {
            holder.setText(R.id.item_channel_improt_remark, channel.getImportRemark());
            holder.setVisible(R.id.item_channel_improt_remark, true);
            holder.setVisible(R.id.item_channel_remark,false);
        } else if (StringUtil.isEmpty(channel.getRemark())) {
            holder.setVisible(R.id.item_channel_improt_remark,false);
            holder.setVisible(R.id.item_channel_remark, false);
        } else {
            holder.setText(R.id.item_channel_remark, channel.getRemark());
            holder.setVisible(R.id.item_channel_remark, true);
            holder.setVisible(R.id.item_channel_improt_remark,false);
        }
        holder.setImageViewUrl(R.id.item_channel_icon, UrlConfig.getRootUrl(channel.getChannelIcon()), false, R.drawable.default_img_square)
                .setText(R.id.item_channel_title, channel.getChannelName());
        // The flag only swaps the drawable between two images. The row keeps no selection state of
        // its own, so changing the choice means updating the Channel and rebinding.
        if(channel.isCheck()){
            holder.setImageResource(R.id.item_channel_check, R.drawable.recharge_icon_choose, false);
        }else {
            holder.setImageResource(R.id.item_channel_check, R.drawable.recharge_icon_circle, false);
        }
    }
}
