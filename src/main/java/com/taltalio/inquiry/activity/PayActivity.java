/*
 * Runs the payment page for one consult order. The order number comes from an intent extra, from a
 * passed order, or from a passed order detail. Without a passed detail, the detail is fetched from
 * the server, and the pay channel list is fetched alongside it into the shared mChannels list
 * behind the adapter. setTime starts the payment countdown and fills the price rows. Submit posts
 * to the pay endpoint, then either reloads the detail directly when the channel list is hidden, or
 * hands the response as JSON to the pay SDK; a successful SDK result reloads the detail, which
 * opens the register detail page or the doctor chat and closes this page.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.ChannelAdapter;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.PayChannel;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;
import com.taltalio.paysdk.bean.PayBean;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.utils.TaltaLioTask;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PayActivity extends BaseActivity {

    ImageView mTimeClose;
    TextView mTimeCount;
    TextView mAmountTotal;
    TextView mAmountDiscount;
    TextView mAmountPay;
    TextView mConsultType;
    private LinearLayout mInsuranceAmount;
    private TextView       mInsuranceFee;
    private LinearLayout   mSelfPayAmount;
    private TextView       mSelfFee;
    ListView mLvChannel;
    ChannelAdapter mChannelAdapter;
    /**
     * Backing list given to mChannelAdapter. getPayChannel refills it in place and then notifies
     * the adapter, so this list object must not be replaced.
     */
    List<PayChannel> mChannels = new ArrayList<>();
    Button mSubmit;
    FrameLayout mFlTimeLayout;
    private InquiryOrderDetail mOrderDetail;
    private CountDownTimer mCountDownTimer;
    /**
     * Order number sent in every request here. It is set in onCreate or, when only a detail was
     * passed, from the detail's record id in doInitView.
     */
    String mOrderNo;
    /**
     * Blocks a second submit while a pay request is in flight. pay sets it, both pay callbacks
     * clear it, and so do the error paths of the other two requests.
     */
    boolean mLoading;
    TextView mTvType;
    /**
     * Set when the countdown finishes; after that, pay only shows an expiry toast instead of
     * submitting.
     */
    boolean mOrderOver = false;


    /**
     * Three builders start this page, each putting one extra. onCreate reads all three keys, so
     * whichever one the caller used decides where the order number comes from.
     */
    public static Intent getIntent(Context context, String orderNo) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderNo", orderNo);
        return intent;
    }

    public static Intent getIntent(Context context, InquiryOrderDetail orderDetail) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("inquiryOrderDetail", orderDetail);
        return intent;
    }

    public static Intent getIntent(Context context, InquiryOrder order) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("inquiryOrder", order);
        return intent;
    }

    @Override
    protected void onCreate( final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_pay);
        // An explicit order number wins. The passed order's id fills it only when it is empty, and
        // doInitView later falls back to the detail's record id.
        mOrderNo = getIntent().getStringExtra("orderNo");
        mOrderDetail = (InquiryOrderDetail) getIntent().getSerializableExtra("inquiryOrderDetail");
        InquiryOrder inquiryOrder = (InquiryOrder) getIntent().getSerializableExtra("inquiryOrder");
        if (inquiryOrder != null && StringUtil.isEmpty(mOrderNo)) {
            mOrderNo = inquiryOrder.getId();
        }
        doInitView();
    }

    public void doInitView() {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "支付费用", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
        mFlTimeLayout = (FrameLayout) findViewById(R.id.fl_time_layout);
        mLvChannel = (ListView) findViewById(R.id.lv_channel);
        mChannelAdapter = new ChannelAdapter(this,mChannels, R.layout.inquiry_item_pay_channel);
        mLvChannel.setAdapter(mChannelAdapter);
        mTimeCount = (TextView) findViewById(R.id.tv_time_count);
        mAmountTotal = (TextView) findViewById(R.id.tv_amount_total);
        mAmountPay = (TextView) findViewById(R.id.tv_amount_pay);
        mConsultType = (TextView) findViewById(R.id.tv_consult_type);
        mInsuranceAmount = (LinearLayout) findViewById(R.id.ll_insurance_amount);
        mSelfPayAmount = (LinearLayout) findViewById(R.id.ll_self_pay_amount);
        mInsuranceFee = (TextView) findViewById(R.id.tv_insurance_amount);
        mSelfFee = (TextView) findViewById(R.id.tv_self_pay_amount);
        mAmountDiscount = (TextView) findViewById(R.id.tv_amount_discount);
        mTimeClose = (ImageView) findViewById(R.id.tv_time_close);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mSubmit = (Button) findViewById(R.id.btn_submit);
        mTimeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFlTimeLayout.setVisibility(View.GONE);
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // Without a passed detail, the detail is fetched with paySuccess false. An order whose
        // record status is "00" stays here for payment, while any other status leaves the page at
        // once.
        if (mOrderDetail == null) {
            getOrderDetail(false);
        } else {
            if (StringUtil.isEmpty(mOrderNo)) {
                mOrderNo = mOrderDetail.getRecord().getId();
            }
            // A passed detail needs no fetch, so its countdown and prices are shown right away.
            setTime();
        }
        // Channels load whether the detail was passed in or is still being fetched.
        getPayChannel();
    }

    /**
     * Restarts the countdown from mOrderDetail's remaining seconds and fills the type, price,
     * insurance and self-pay rows. It does nothing when the detail is null, which happens when a
     * fetched response carries no param.
     */
    private void setTime() {
        if (mOrderDetail != null) {
            // Cancelling first keeps only one timer running when the detail is reloaded after
            // payment.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // getTime is read as seconds: 900 gives a 900000 ms timer ticking every 1000 ms. Each
            // tick shows millisUntilFinished divided by 1000, so 59999 ms left shows as 59
            // seconds, formatted by TimeUtils.
            mCountDownTimer = new CountDownTimer(mOrderDetail.getTime() * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTimeCount.setText("请" + TimeUtils.secondToMinent((int)(millisUntilFinished/1000)) + "内完成支付，"
                            + "超时订单自动取消");
                }

                @Override
                public void onFinish() {
                    mOrderOver = true;
                }
            }.start();
            InquiryOrder order = mOrderDetail.getRecord();
            if (order != null) {
                mConsultType.setText(order.getConsultTypeText(order.getStaffType()));
                // Only the image and video consult types set the type label; any other value
                // leaves the label as it was.
                if (order.getConsultType().equals(GlobalConstant.ADVICE_IMAGE)) {
                    mTvType.setText("图文咨询");
                } else if (order.getConsultType().equals(GlobalConstant.ADVICE_VIDEO)) {
                    mTvType.setText("视频咨询");
                }
                // Total and payable amounts both show the consult price, and the discount is fixed
                // at zero, so no discount is applied on this page.
                mAmountTotal.setText(order.getConsultPrice() + "元");
                mAmountDiscount.setText("0元");
                mAmountPay.setText(order.getConsultPrice() + "元");

                // The self-pay row is first shown when a self-pay amount is present.
                if(!TextUtils.isEmpty(order.getSelfPayAmount())){
                    mSelfPayAmount.setVisibility(View.VISIBLE);
                    mSelfFee.setText(String.format("%s", order.getSelfPayAmount()));
                }else {
                    mSelfPayAmount.setVisibility(View.GONE);
                }

                // This check runs after the self-pay one and sets the self-pay row again. Both
                // rows appear only when the insurance amount parses above zero, such as "12.5",
                // and both hide for an empty or zero amount.
                if (!TextUtils.isEmpty(order.getInsuranceAmount()) && Double.parseDouble(order.getInsuranceAmount())>0){
                    mInsuranceAmount.setVisibility(View.VISIBLE);
                    mSelfPayAmount.setVisibility(View.VISIBLE);
                    mInsuranceFee.setText(String.format("%s元",order.getInsuranceAmount()));
                }else {
                    mInsuranceAmount.setVisibility(View.GONE);
                    mSelfPayAmount.setVisibility(View.GONE);
                }

                // A zero self-pay amount hides the channel list. pay and its response read this
                // visibility to decide whether a channel id is sent and whether the pay SDK is
                // used.
                if(order.getSelfPayAmountDou()==0){
                    mLvChannel.setVisibility(View.GONE);
                }else{
                    mLvChannel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Loads the order detail, refreshes the countdown, and leaves the page once the order has
     * moved on. When a record is present, paySuccess true always navigates, while false stays here
     * only while the record status is "00".
     */
    private void getOrderDetail(final boolean paySuccess) {
        showDialog();
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("orderNo", mOrderNo);
        // User type "01" is the same code UserAgreementActivity names TYPE_USER_PATIENT.
        param.put("userType","01");
        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", param, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // setTime runs before the null check because it handles a null detail itself and
                // restarts the timer with the fresh remaining time.
                mOrderDetail = (InquiryOrderDetail) response.getParam();
                setTime();
                if (mOrderDetail != null && mOrderDetail.getRecord() != null) {
                    if (!paySuccess && "00".equals(mOrderDetail.getRecord().getStatus())) {
                        return;
                    }

                    // A boolean resource chooses the next screen. It is either the register detail
                    // page, which first gets the order number copied into the detail, or a P2P
                    // chat with the doctor keyed by the lowercased doctor id and the order id.
                    if (getResources().getBoolean(R.bool.inquiry_enter_register_detail)) {
                        mOrderDetail.setOrderNo(mOrderNo);
                        Intent intent = RegisterDetailActivity.getIntent(PayActivity.this, mOrderDetail);
                        startActivity(intent);
                    } else {
                        NimUIKit.startChatting(PayActivity.this, mOrderDetail.getRecord().getDoctorId().toLowerCase(), SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(),null, mOrderDetail.getRecord().getId());
                    }
                    // Both routes close this page, so going back does not return to payment.
                    finish();
                }

            }

            @Override
            public void onError(String errorcode, String error) {
                dismissDialog();
                mLoading = false;
                showToast(error);
            }
        },false, InquiryOrderDetail.class);
    }

    /**
     * Fetches the available pay channels and replaces the contents of the adapter's list with
     * them.
     */
    private void getPayChannel() {
        showDialog();
        NetRequest.doPostRequest("/consult/chargeChannel", null, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                List<PayChannel> channels = (List<PayChannel>) response.getParam();
                mChannels.clear();
                mChannels.addAll(channels);
                mChannelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorcode, String error) {
                dismissDialog();
                mLoading = false;
                showToast(error);
            }
        },true, PayChannel.class);
    }

    /**
     * Submits payment for mOrderNo. It returns silently while a request is in flight, when the
     * adapter is missing, or when the channel list is visible but empty; once the countdown has
     * run out, it shows a toast instead.
     */
    public void pay() {
        if (mLoading) {
            return;
        }
        PayChannel channel;
        if (mChannelAdapter == null || (mChannels.isEmpty() && mLvChannel.getVisibility() == View.VISIBLE)) return;
        if(mOrderOver){
            showToast("订单已过期，请重新下单");
            return;
        }
        // The adapter's selected index picks the channel. With no channels loaded it stays null,
        // which is reached only when the list is hidden and no channel id is sent.
        channel = mChannels.isEmpty() ? null : mChannels.get(mChannelAdapter.getSelect());
        mLoading = true;
        showDialog();
        TreeMap<String, Object> param = new TreeMap<>();
        // The request always carries the order number and type "1"; the channel id is added only
        // while the list is visible.
        if(mLvChannel.getVisibility() == View.VISIBLE){
            param.put("channel", channel.getChannelId());
        }
        param.put("orderNo", mOrderNo);
        param.put("type", "1");
        NetRequest.doPostRequest("/consult/pay", param, new Callback() {
            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                mLoading = false;
                // A hidden list means a zero self-pay amount, so no SDK step follows. The detail
                // is reloaded with paySuccess false and leaves the page only once the status has
                // moved off "00".
                if (mLvChannel.getVisibility()!= View.VISIBLE) {  //0元
                    getOrderDetail(false);
                    return;
                }
                // The response param is serialized back to JSON and handed to the pay SDK, which
                // reports the outcome through payResp.
                TaltaLioTask.getInstance().payByChannel(PayActivity.this, new Gson().toJson(response.getParam()), new PayResuleListener() {
                    @Override
                    public void payResp(RespBean resp) {
                        // Only a successful result reloads with paySuccess true, which leaves the
                        // page whatever the status. A failure shows the SDK message and keeps the
                        // page open for another try, since mLoading is already cleared.
                        if (resp.isSuccess()) {
                            showToast("支付成功");
                            getOrderDetail(true);
                        } else {
                            showToast(resp.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onError(String errorcode, String error) {
                dismissDialog();
                mLoading = false;
                showToast(error);
            }
        },false, PayBean.class);

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it cannot keep updating the views of a destroyed page.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
