/*
 * Binds pay channels into a single-choice list: each row shows the channel name, an icon loaded
 * from the channel's icon URL with a built-in fallback picked by the channel id, and a checked or
 * unchecked mark. The public select field holds the chosen row position, and tapping a row moves
 * the selection there and redraws the whole list.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.view.View;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.PayChannel;

import java.util.List;

/**
 * @desc:支付渠道适配
 */
public class ChannelAdapter extends CommonAdapter<PayChannel> {

    /**
     * Position of the chosen row; as an int field it starts at 0, so the first row shows as
     * checked until something else is set.
     */
    public int select;

    public ChannelAdapter(Context context, List<PayChannel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    protected void convert(ViewHolder holder, final PayChannel channel, final int position) {
        holder.setText(R.id.tv_name, channel.getChannelName());
        // The checks run in order and the first match wins, so an id containing both "WX" and
        // "ALI" gets the WX fallback; an id matching none loads the icon without a local fallback.
        if (channel.getChannelId().contains("WX")) {
            holder.setImageLoad(R.id.iv_image, channel.getChannelIcon(), R.drawable.inquiry_pay_channel_wx);
        } else if (channel.getChannelId().contains("ALI")) {
            holder.setImageLoad(R.id.iv_image, channel.getChannelIcon(), R.drawable.inquiry_pay_channel_ali);
        } else if (channel.getChannelId().contains("UP")) {
            holder.setImageLoad(R.id.iv_image, channel.getChannelIcon(), R.drawable.inquiry_pay_channel_up);
        } else {
            holder.setImageLoad(R.id.iv_image, channel.getChannelIcon());
        }
        // Every bind sets the mark either way, because recycled rows would otherwise keep the
        // previous row's checked image.
        if (select == position) {
            holder.setImageResource(R.id.iv_check, R.drawable.inquiry_pay_channel_check);
        } else {
            holder.setImageResource(R.id.iv_check, R.drawable.inquiry_pay_channel_uncheck);
        }
        //添加点击事件
        holder.setOnCLickListener(R.id.ll_channel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the selection index changes here; notifyDataSetChanged rebinds every row so
                // the old row loses its check and the new one gains it.
                select = position;
                notifyDataSetChanged();
            }
        });
    }
}
