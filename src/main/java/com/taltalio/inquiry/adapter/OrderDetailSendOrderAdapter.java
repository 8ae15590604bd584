/*
 * Fills one inquiry_item_send_order_list row from an OrderDetailGiveBean. Its status and type
 * codes become text, and its duration and times are formatted through TimeUtils.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.OrderDetailGiveBean;
import com.taltalio.inquiry.utils.TimeUtils;

import java.util.List;

public class OrderDetailSendOrderAdapter extends CommonRecycleViewAdapter<OrderDetailGiveBean> {

    public OrderDetailSendOrderAdapter(Context context, List<OrderDetailGiveBean> dataSource) {
        super(context, dataSource);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inquiry_item_send_order_list;
    }

    @Override
    protected void convert(CommonViewHolder holder, OrderDetailGiveBean data, int position) {
        holder.setText(R.id.tv_item_send_order_state, statueToString(data.getStatus()));
        holder.setText(R.id.tv_item_send_order_time, TimeUtils.convertToStrDate(data.getCreateTime()));
        holder.setText(R.id.tv_item_send_order_type, typeAndValueToString(data.getType(), data.getValue()));
        // The duration is parsed as a float and truncated to whole seconds, e.g. "90.7" becomes 90
        // before formatting, so it must be a numeric string.
        holder.setText(R.id.tv_item_send_order_consult_time, TimeUtils.secondToMinent((long) (Float.parseFloat(data.getDuration()))));
        // Status "1" shows "--" in place of the update time.
        holder.setText(R.id.tv_item_send_order_end_time, TextUtils.equals("1", data.getStatus()) ? "--" : TimeUtils.convertToStrDate(data.getUpdateTime()));
    }


    /**
     * Maps "1", "2" and "3"/"4" to labels, and any other code gives an empty string. The code must
     * not be null, because a switch on a null String throws.
     */
    private String statueToString(String statue) {
        String str = "";
        switch (statue) {
            case "1":
                str = "赠送中";
                break;
            case "2":
                str = "已失效";
                break;
            case "3":
            case "4":
                str = "已结束";
                break;
        }
        return str;
    }

    /**
     * Type "01" treats value as a count, e.g. "3" gives "赠送3次". Any other type parses value as
     * whole seconds for secondToMinent2.
     */
    private String typeAndValueToString(String type, String value) {
        String str = "";
        if (TextUtils.equals(type, "01")) {
            str = "赠送" + value + "次";
        } else {
            str = "赠送" + TimeUtils.secondToMinent2(Long.parseLong(value));
        }
        return str;
    }
}
