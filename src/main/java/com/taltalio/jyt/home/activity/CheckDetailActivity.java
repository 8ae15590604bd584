/*
 * Shows the details of one CheckContent passed in the launching Intent. getIntent stores the
 * object as a serializable extra, onInitialization reads it back under the same key, and
 * inflateData writes its fields into the bound text views. Along the way it maps status, trade
 * type, channel and card type codes to display labels.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.CheckContent;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

public class CheckDetailActivity extends BaseActivity {

    @BindView(R.id.check_detail_money)
    TextView mMoney;

    @BindView(R.id.check_detail_status)
    TextView mState;

    @BindView(R.id.check_detail_type)
    TextView mType;

    @BindView(R.id.check_detail_id)
    TextView mFlow;

    @BindView(R.id.check_detail_time)
    TextView mTime;

    @BindView(R.id.check_detail_platform)
    TextView mPlatform;

    @BindView(R.id.check_detail_account)
    TextView mAccount;

    @BindView(R.id.tv_check_detail_order_type)
    TextView mOrderType;

    @BindView(R.id.tv_check_detail_pay_channel)
    TextView mPayChannel;

    CheckContent mCheck;
    /**
     * The same key is used to write the extra in getIntent and to read it in onInitialization.
     */
    private static final String KEY_CHECK = "check";

    public static Intent getIntent(CheckContent check) {
        // The Intent is built from the application context returned by Utils.getApp(); the caller
        // is the one who starts it.
        Intent intent = new Intent(Utils.getApp(), CheckDetailActivity.class);
        intent.putExtra(KEY_CHECK, check);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_check_detail;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("账单详情", R.color.topbar_text_color_black))
                .build();
        // A missing extra yields null, and inflateData then returns without changing any view.
        mCheck = (CheckContent) getIntent().getSerializableExtra(KEY_CHECK);
        inflateData();
    }

    private void inflateData() {
        if (null == mCheck) {
            return;
        }
        // A null or unlisted status leaves the amount and status views as laid out. Statuses "0"
        // to "4" show the amount with a plus sign, with status "1" in its own color.
        if (null != mCheck.getOrderStatus()) {
            switch (mCheck.getOrderStatus()) {
                case "0":
                    mMoney.setTextColor(Color.parseColor("#606060"));
                    mMoney.setText("+" + mCheck.getMoney());
                    mState.setText("未支付");
                    break;
                case "1":
                    mMoney.setTextColor(Color.parseColor("#5FB41B"));
                    mMoney.setText("+" + mCheck.getMoney());
                    mState.setText("成功");
                    break;
                case "2":
                    mMoney.setTextColor(Color.parseColor("#606060"));
                    mMoney.setText("+" + mCheck.getMoney());
                    mState.setText("失败");
                    break;
                case "3":
                    mMoney.setTextColor(Color.parseColor("#606060"));
                    mMoney.setText("+" + mCheck.getMoney());
                    mState.setText("支付成功");
                    break;
                case "4":
                    mMoney.setTextColor(Color.parseColor("#606060"));
                    mMoney.setText("+" + mCheck.getMoney());
                    mState.setText("关闭");
                    break;
                case "5":
                    mMoney.setTextColor(Color.parseColor("#FF7800"));
                    String moneyStr;
                    // For a refund, a positive amount gets a leading minus, while zero or a
                    // negative amount is printed as is, so it never shows two minus signs.
                    if (mCheck.getMoney() > 0) {
                        moneyStr = "-" + mCheck.getMoney();
                    } else {
                        moneyStr = String.valueOf(mCheck.getMoney());
                    }
                    mMoney.setText(moneyStr);
                    mState.setText("退款");
                    break;
            }
        }
        // Trade types other than "01" and "02" leave the type view unchanged.
        if ("01".equals(mCheck.getTradeType())) {
            mType.setText("充值");
        } else if ("02".equals(mCheck.getTradeType())) {
            mType.setText("挂号缴费");
        }

        // Channel codes are compared ignoring case, so "wx" also matches; any other channel is
        // shown as the raw code.
        if ("ALI".equalsIgnoreCase(mCheck.getTradeChannel())) {
            mPlatform.setText("支付宝生活号");
        } else if ("WX".equalsIgnoreCase(mCheck.getTradeChannel())) {
            mPlatform.setText("微信公众号");
        } else {
            mPlatform.setText(mCheck.getTradeChannel());
        }
        mFlow.setText(mCheck.getOrderNo());
        // The stored order time is converted by TimeUtils.convertToStrDate before display.
        mTime.setText(TimeUtils.convertToStrDate(mCheck.getOrderTime()));
        mAccount.setText(mCheck.getOperName());
        mOrderType.setText(getTitleByType(mCheck));
        mPayChannel.setText(mCheck.getChannelName());
    }

    /**
     * 根据卡类型获取订单标题,其他类型取订单名称
     */
    private String getTitleByType(CheckContent checkContent) {
        // A null card type skips the switch. Card types other than "01" and
        // "02" fall back to the order name, then to "未知".
        if (null != checkContent.getCardType()) {
            switch (checkContent.getCardType()) {
                case "01":
                    return "门诊充值";
                case "02":
                    return "住院充值";
            }
        }
        if (!StringUtils.isEmpty(checkContent.getOrderName())) {
            return checkContent.getOrderName();
        }
        return "未知";
    }
}
