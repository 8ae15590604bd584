/*
 * Binds a mixed list of BaseCheck rows: rows whose getItemType() is 1 show a date header, and rows
 * whose type is 2 show one transaction. The constructor registers one delegate for each kind, and
 * MultiItemTypeAdapter asks each delegate's isForViewType to choose the layout and binder for a
 * row. Transaction rows are filled by three helpers in turn: getTitleByType for the title,
 * formatOrderTime for the time, and handleAmountView for the signed amount, its color and the
 * status label.
 */
package com.taltalio.jyt.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.adapter.base.ItemViewDelegate;
import com.lorvivan.ehui.ui.adapter.base.ViewHolder;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.TimeUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.BaseCheck;
import com.taltalio.jyt.home.bean.CheckContent;
import com.taltalio.jyt.home.bean.CheckHead;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CheckNewAdapter extends MultiItemTypeAdapter<BaseCheck> {

    /**
     * Status code that makes handleAmountView show the amount as negative; it is compared against
     * getOrderStatus, not against a type field.
     */
    private String TYPE_CONSUME = "5";

    public CheckNewAdapter(Context context, List<BaseCheck> datas) {
        super(context, datas);
        addItemViewDelegate(new HeadItemViewDelegate());
        addItemViewDelegate(new ContentItemViewDelegate());
    }

    /**
     * Sets the signed amount text first, then the status label and amount color from the same
     * status code. Example: money 12 with status "5" shows "-12", and with status "1" shows "+12".
     */
    private void handleAmountView(CheckContent checkContent, ViewHolder holder) {
        // 处理流水数值
        TextView am = holder.getView(R.id.tv_check_content_amount);
        TextView status = holder.getView(R.id.tv_check_content_status);
        if (TYPE_CONSUME.equals(checkContent.getOrderStatus())) {
            // 消费数目为负
            if (checkContent.getMoney() > 0) {
                am.setText("-" + checkContent.getMoney());
            } else {
                am.setText(String.valueOf(checkContent.getMoney()));
            }

        } else {
            // 充值数目为正
            am.setText("+" + checkContent.getMoney());
        }
        // 处理状态
        if (checkContent.getOrderStatus() == null) {
            return;
        }
        switch (checkContent.getOrderStatus()) {
            case "0":
                //未支付
                am.setTextColor(Color.parseColor("#606060"));
                status.setText("未支付");
                break;
            case "1":
                //成功
                am.setTextColor(Color.parseColor("#5FB41B"));
                status.setText("成功");
                break;
            case "2":
                //失败
                am.setTextColor(Color.parseColor("#606060"));
                status.setText("失败");
                break;
            case "3":
                //支付成功
                am.setTextColor(Color.parseColor("#606060"));
                status.setText("支付成功");
                break;
            case "4":
                //关闭
                am.setTextColor(Color.parseColor("#606060"));
                status.setText("关闭");
                break;
            case "5":
                //退款
                am.setTextColor(Color.parseColor("#FF7800"));
                status.setText("退款");
                break;
        }
    }

    /**
     * Turns an order time in yyyyMMddHHmm form into MM/dd HH:mm; empty or null input gives an
     * empty string before any parsing.
     */
    private String formatOrderTime(String orderTimeStr) {
        if (StringUtils.isEmpty(orderTimeStr)) {
            return "";
        }
        // Longer inputs, such as a 14-character value ending in seconds, are cut to their first 12
        // characters to fit the parse pattern; shorter ones are passed on as they are.
        if (orderTimeStr.length() > 12) {
            orderTimeStr = orderTimeStr.substring(0, 12);
        }

        SimpleDateFormat sfFrom = new SimpleDateFormat("yyyyMMddHHmm");
        Date date = TimeUtils.string2Date(orderTimeStr, sfFrom);
        SimpleDateFormat sfTo = new SimpleDateFormat("MM/dd HH:mm");
        return TimeUtils.date2String(date, sfTo);
    }

    /**
     * Reads the card type, not an order-type field, to choose the title.
     */
    private String getTitleByType(CheckContent checkContent) {
        String title;
        String orderType = checkContent.getCardType();
        // A null card type is treated as empty. "01" and "02" get fixed titles; any
        // other code uses the order name, or "未知" when that is empty.
        switch (orderType == null ? "" : orderType) {
            case "01":
                title = "门诊充值";
                break;
            case "02":
                title = "住院充值";
                break;
            default:
                if (!StringUtils.isEmpty(checkContent.getOrderName())) {
                    title = checkContent.getOrderName();
                } else {
                    title = "未知";
                }
        }
        return title;
    }

    private class HeadItemViewDelegate implements ItemViewDelegate<BaseCheck> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_check_new_head;
        }

        @Override
        public boolean isForViewType(BaseCheck item, int position) {
            // Rows matched here must be CheckHead instances, since convert casts to that class.
            return item.getItemType() == 1;
        }

        @Override
        public void convert(ViewHolder holder, BaseCheck baseCheck, int position) {
            CheckHead checkHead = (CheckHead) baseCheck;
            holder.setText(R.id.item_check_date, checkHead.getShowDateStr());
        }
    }

    private class ContentItemViewDelegate implements ItemViewDelegate<BaseCheck> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_check_new_content;
        }

        @Override
        public boolean isForViewType(BaseCheck item, int position) {
            // Rows matched here must be CheckContent instances, since convert casts to that class.
            return item.getItemType() == 2;
        }

        @Override
        public void convert(ViewHolder holder, BaseCheck baseCheck, int position) {
            CheckContent checkContent = (CheckContent) baseCheck;
            holder.setText(R.id.tv_check_content_title, getTitleByType(checkContent));
            holder.setText(R.id.tv_check_content_date, formatOrderTime(checkContent.getOrderTime()));
            handleAmountView(checkContent, holder);
        }
    }
}
