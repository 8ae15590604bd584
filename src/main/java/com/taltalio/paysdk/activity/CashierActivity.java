/*
 * Runs the payment cashier screen: it takes a charge number (and, for the wallet path, a channel
 * code, sSNumber and name) from the launching Intent, fetches the order, and from its charge
 * status either closes at once with a result code or shows the pay page. For a pending charge it
 * may query wallet info first, then fills the name, the amount and a tappable channel list whose
 * selection lives in orderChannel and channlCheck. Submit hands the charge number and the chosen
 * channel id to TaltaLioTask. Outcomes go out through ResultUtil.setCashierResult, and
 * onActivityResult forwards returned data to the same task.
 */
package com.taltalio.paysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.paysdk.R;
import com.taltalio.paysdk.bean.IcbcWalletInfo;
import com.taltalio.paysdk.bean.Order;
import com.taltalio.paysdk.bean.OrderChannel;
import com.taltalio.paysdk.bean.OrderCharge;
import com.taltalio.paysdk.gson.Gson;
import com.taltalio.paysdk.net.GenericsCallback;
import com.taltalio.paysdk.net.NetRequest;
import com.taltalio.paysdk.net.StringUtil;
import com.taltalio.paysdk.net.UrlConstant;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;
import com.taltalio.paysdk.utils.DensityUtil;
import com.taltalio.paysdk.utils.ImageLoad;
import com.taltalio.paysdk.utils.TaltaLioTask;
import com.taltalio.paysdk.weight.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 收银台页面
 */
public class CashierActivity extends BaseActivity {

    ImageView mIvBack;//返回页面，或者取消支付返回
    TextView mTvName;
    TextView mTvAmount;
    LinearLayout mLlChannel;
    Button mSubmit;

    private String mChargeNo; // 订单号
    private Order mOrder = new Order(); // 订单信息
    /**
     * The currently selected channel; setPayOrder sets it to the first channel and each row tap
     * replaces it. It stays null until a list with at least one channel is built, and while null,
     * submit only shows the choose-a-method hint.
     */
    OrderChannel orderChannel; // 支付渠道

    /**
     * A non-empty value sends a pending order through checkIcbcInfo before the channel list is
     * built.
     */
    String channelCode; //工行渠道编号
    IcbcWalletInfo icbcWalletInfo; //工行钱包信息
    /**
     * sSNumber and name come from the getIntentByIcbc extras and are sent unchanged as SSNumber
     * and name in the wallet query.
     */
    String sSNumber;
    String name;

    /**
     * Check-mark views, one per channel row, in the same order as the channel list; row click
     * handlers use these indices, so the list is cleared together with mLlChannel whenever the
     * rows are rebuilt.
     */
    List<ImageView> channlCheck = new ArrayList<>();

    /**
     * 工行钱包信息，查询成功时才有
     */
    public IcbcWalletInfo getIcbcWalletInfo() {
        return icbcWalletInfo;
    }

    /**
     * 开启页面方法
     */
    public static Intent getIntent(Activity activity, String chargeNo) {
        // Only chargeNo is set, so the other extras read in onCreate are null, channelCode is
        // empty and the normal channel list is shown.
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("chargeNo", chargeNo);
        return intent;
    }
    /**
     * 开启页面方法——工行钱包
     */
    public static Intent getIntentByIcbc(Activity activity, String chargeNo, String channelCode,String sSNumber,String name) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("chargeNo", chargeNo);
        intent.putExtra("channelCode", channelCode);
        intent.putExtra("sSNumber",sSNumber);
        intent.putExtra("name",name);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onepay_activity_cashier);

        // 初始化参数
        mIvBack = findViewById(R.id.iv_back);
        mTvName = findViewById(R.id.tv_name);
        mTvAmount = findViewById(R.id.tv_amount);
        mLlChannel = findViewById(R.id.ll_channel);
        mSubmit = findViewById(R.id.btn_submit);
        // Submit needs a selected channel with a non-empty id; payment itself is delegated to
        // TaltaLioTask, and the callback decides what to do by errCode.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 请求onepay支付
                if (orderChannel != null && !TextUtils.isEmpty(orderChannel.getChannelId())) {
                    TaltaLioTask.getInstance().payByChannel(CashierActivity.this, mChargeNo, orderChannel.getChannelId(), new PayResuleListener() {
                        @Override
                        public void payResp(RespBean resp) {
                            // Codes 9000 and 9999 both pass the response on and close the page;
                            // any other code, or a null response, keeps the page open with a
                            // warning so the user can choose again or retry.
                            if (resp != null && resp.getErrCode() == 9000) {
                                ResultUtil.setCashierResult(resp);
                                finish();
                            } else if (resp != null && resp.getErrCode() == 9999) {
                                ResultUtil.setCashierResult(resp);
                                finish();
                            } else {
                                ToastUtils.showWarn(CashierActivity.this, resp == null || StringUtil.isEmpty(resp.getMessage()) ? "支付失败" : resp.getMessage());
                            }
                        }
                    });
                } else
                    ToastUtils.showHint(CashierActivity.this, "请选择支付方式");
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel uses code 6001; onDestroy reports the same code again as the page closes.
                ResultUtil.setCashierResult(6001, "用户取消", "收银台");
                finish();
            }
        });
        // 获取参数
        mChargeNo = getIntent().getStringExtra("chargeNo");
        channelCode = getIntent().getStringExtra("channelCode");
        sSNumber = getIntent().getStringExtra("sSNumber");
        name = getIntent().getStringExtra("name");
        requestOrder();
    }

    /**
     * 请求订单信息
     */
    private void requestOrder() {
        showDialog();
        // chargeNo is concatenated into the query string; for example, chargeNo C1 gives BASE_URL
        // + /cashier/info?chargeNo=C1&platType=app.
        NetRequest.doGetRequest(UrlConstant.BASE_URL + "/cashier/info?chargeNo=" + mChargeNo + "&platType=app", new GenericsCallback<String>() {
            @Override
            public void onResponse(String code, String msg, String entity) {
                dismissDialog();
                // The whole body is parsed as an Order. Status SUCCESS leads to the charge-status
                // switch, ERROR reads a message from the raw JSON, and any other status closes
                // with 6008.
                mOrder = new Gson().fromJson(entity, Order.class);
                if (mOrder != null && "SUCCESS".equals(mOrder.getStatus())) {
                    if(mOrder != null && mOrder.getResult() != null&& mOrder.getResult().getCharge() != null
                            &&mOrder.getResult().getCharge().getChargeStat() != null){
                        // Charge status 0 closes with 6010 (already paid) and 1 continues to
                        // payment; 2 and any other value close with 6008.
                        switch (mOrder.getResult().getCharge().getChargeStat()) {
                            case "0":  //成功
                                ResultUtil.setCashierResult(6010, "订单已经支付。", "收银台");
                                finish();
                                break;
                            case "1": //待支付
                                // The charge's app id and secret sign the platform requests
                                // (wallet query, SMS code, charge).
                                UrlConstant.setDefaultConfig(UrlConstant.BASE_URL, mOrder.getResult().getCharge().getAppId(), mOrder.getResult().getCharge().getAppSecret());
                                // The wallet query calls setPayOrder itself when it finishes, so
                                // the page gets filled on either branch.
                                if(!StringUtil.isEmpty(channelCode)){
                                    //有渠道编号走工行通道
                                    checkIcbcInfo();
                                }else{
                                    setPayOrder();
                                }
                                break;
                            case "2":  //失败
                                ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                                finish();
                                break;
                            default:
                                ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                                finish();
                                break;
                        }
                    }else{
                        ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                        finish();
                    }
                } else if (mOrder != null && "ERROR".equals(mOrder.getStatus())) {
                    // The body is parsed a second time as a plain map because for ERROR the result
                    // field holds the error text. Empty text falls back to 6008; otherwise the
                    // text is passed on with code 6006.
                    String result = new Gson().fromJson(entity, Map.class).get("result").toString();
                    if (StringUtil.isEmpty(result)) {
                        ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                        finish();
                    } else {
                        ResultUtil.setCashierResult(6006, result, "收银台");
                        finish();
                    }
                } else {
                    ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                    finish();
                }
            }

            @Override
            public void onError(String code, String message) {
                dismissDialog();
                // A request error also ends the page: 6006 carries the message when there is one,
                // else 6008 is used.
                if(StringUtil.isEmpty(message)){
                    ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                    finish();
                }else{
                    ResultUtil.setCashierResult(6006, message, "收银台");
                    finish();
                }
            }
        });
    }
    /**
     * 请求订单信息
     */
    private void requestOrderPost() {
        // Handles the response the same way as requestOrder, but sends chargeNo and platType
        // through NetRequest.doPostRequest under the name sdk.cashier.info. For a pending charge
        // it does not call UrlConstant.setDefaultConfig.
        showDialog();
        // TreeMap iterates its parameters in sorted key order.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("chargeNo",mChargeNo);
        map.put("platType","app");
        NetRequest.doPostRequest("sdk.cashier.info", map, new GenericsCallback<String>() {
            @Override
            public void onResponse(String code, String msg, String entity) {
                dismissDialog();
                mOrder = new Gson().fromJson(entity, Order.class);
                if ("SUCCESS".equals(mOrder.getStatus())) {
                    if(mOrder != null && mOrder.getResult() != null&& mOrder.getResult().getCharge() != null
                            &&mOrder.getResult().getCharge().getChargeStat() != null){
                        switch (mOrder.getResult().getCharge().getChargeStat()) {
                            case "0":  //成功
                                ResultUtil.setCashierResult(6010, "订单已经支付。", "收银台");
                                finish();
                                break;
                            case "1": //待支付
                                if(!StringUtil.isEmpty(channelCode)){
                                    //有渠道编号走工行通道
                                    checkIcbcInfo();
                                }else{
                                    setPayOrder();
                                }
                                break;
                            case "2":  //失败
                                ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                                finish();
                                break;
                            default:
                                ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                                finish();
                                break;
                        }
                    }else{
                        ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                        finish();
                    }
                } else if ("ERROR".equals(mOrder.getStatus())) {
                    String result = new Gson().fromJson(entity, Map.class).get("result").toString();
                    if (StringUtil.isEmpty(result)) {
                        ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                        finish();
                    } else {
                        ResultUtil.setCashierResult(6006, result, "收银台");
                        finish();
                    }
                } else {
                    ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                    finish();
                }
            }

            @Override
            public void onError(String code, String message) {
                dismissDialog();
                if(StringUtil.isEmpty(message)){
                    ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                    finish();
                }else{
                    ResultUtil.setCashierResult(6006, message, "收银台");
                    finish();
                }
            }
        });
    }

    /**
     * 设置订单信息
     */
    private void setPayOrder(){
        // When the order or its result is missing, nothing is filled and the page stays empty.
        if (mOrder != null && mOrder.getResult() != null) {
            OrderCharge orderCharge = mOrder.getResult().getCharge();
            if (orderCharge != null) {
                mTvName.setText(orderCharge.getAppName() == null ? "" : orderCharge.getAppName());
                mTvAmount.setText(orderCharge.getChargeAmt() != null ? orderCharge.getChargeAmt() : "");
            }
            // 渠道列表
            mLlChannel.removeAllViews();
            channlCheck.clear();
            // A local copy turns a null channel list into an empty one and gives the click
            // handlers a fixed list to index into.
            final List<OrderChannel> channels = new ArrayList<>();
            if (mOrder.getResult().getChannels() != null) {
                channels.addAll(mOrder.getResult().getChannels());
            }
            for (int i = 0; i < channels.size(); i++) {
                final int channelIndex = i;
                // The first channel is preselected, which matches the visible check that addView
                // gives index 0; with no channels, orderChannel keeps its previous value.
                if (i == 0){
                    orderChannel = channels.get(0);
                }
                final View view = addView(channels.get(i), i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap walks every check mark, shows only the tapped row's mark and
                        // stores that channel; for example, with three rows, tapping index 1 sets
                        // orderChannel to channels[1] and hides the checks at 0 and 2.
                        for (int i = 0; i < channlCheck.size(); i++) {
                            if (i ==channelIndex){
                                // 当前选中
                                orderChannel = channels.get(channelIndex);
                                channlCheck.get(i).setVisibility(View.VISIBLE);
                            } else {
                                channlCheck.get(i).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
                mLlChannel.addView(view);
            }

        }
    }
    /**
     * 请求工行钱包信息
     */
    private void checkIcbcInfo() {
        // With no channel list the wallet query is skipped and the page is built straight away.
        if(mOrder == null || mOrder.getResult() == null|| mOrder.getResult().getChannels() == null){
            setPayOrder();
            return;
        }
        showDialog();
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        // Sends the fixed channel value IcbcData together with the three intent extras.
        map.put("channel", "IcbcData"); //工行
        map.put("channelCode", channelCode);
        map.put("SSNumber",sSNumber);
        map.put("name", name);

        NetRequest.doPostRequest("onepay.query.other", map, new GenericsCallback<IcbcWalletInfo>() {
            @Override
            public void onResponse(String code, String msg, IcbcWalletInfo entity) {
                dismissDialog();
                // Only code "100" keeps the returned info; any other code, or an error, leaves
                // icbcWalletInfo null. Both callbacks then build the channel list so the user can
                // still pay.
                if(entity != null && "100".equals(entity.getCode())){
                    icbcWalletInfo = entity;
                }
                setPayOrder();
            }

            @Override
            public void onError(String code, String message) {
                dismissDialog();
                if(!StringUtil.isEmpty(message)){
                    ToastUtils.showWarn(CashierActivity.this,message);
                }
                setPayOrder();
            }
        });
    }

    /**
     * 添加渠道列表
     */
    private View addView(OrderChannel channel, int index) {
        // Builds one row: a 38dp channel icon loaded from UrlConstant.getBaseUrl of the channel
        // image, a name, and a 20dp check mark. As a side effect the check is appended to
        // channlCheck, so rows must be built in index order.
        LinearLayout llItem = new LinearLayout(this);
        LinearLayout.LayoutParams llParamsVty = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llItem.setLayoutParams(llParamsVty);
        llItem.setGravity(Gravity.CENTER_VERTICAL);
        llItem.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams media = new LinearLayout.LayoutParams(DensityUtil.dip2px(38), DensityUtil.dip2px(38));
        media.topMargin = DensityUtil.dip2px(15);
        media.leftMargin = DensityUtil.dip2px(20);
        media.bottomMargin = DensityUtil.dip2px(15);
        ImageView image = new ImageView(this);
        image.setLayoutParams(media);
        ImageLoad mImageLoad = new ImageLoad(this);
        mImageLoad.display(image, UrlConstant.getBaseUrl(channel.getChannelImg()));
        media = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 on a wrap-content name lets it take the free width, which pushes the check mark
        // to the right edge.
        media.weight = 1;
        media.leftMargin = DensityUtil.dip2px(10);
        TextView name = new TextView(this);
        name.setTextSize(16);
        name.setTextColor(Color.parseColor("#606060"));
        name.setText(channel.getChannelName());
        name.setLayoutParams(media);
        media = new LinearLayout.LayoutParams(DensityUtil.dip2px(20), DensityUtil.dip2px(20));
        media.rightMargin = DensityUtil.dip2px(26);
        ImageView checked = new ImageView(this);
        checked.setLayoutParams(media);
        // Only row 0 starts checked, matching the preselection in setPayOrder; INVISIBLE rather
        // than GONE keeps the space so rows stay aligned.
        if (index == 0){
            checked.setVisibility(View.VISIBLE);
        } else {
            checked.setVisibility(View.INVISIBLE);
        }
        checked.setImageResource(R.drawable.onepay_icon_check);
        channlCheck.add(checked);

        llItem.addView(image);
        llItem.addView(name);
        llItem.addView(checked);

        return llItem;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every returned Intent to TaltaLioTask, whatever the request or result code, so a
        // channel started from payByChannel can deliver its outcome.
        TaltaLioTask.getInstance().onActivityResult(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy; a success, failure or already-paid result set before has cleared
        // the listener (ResultUtil), so 6001 reaches the caller only when the page closes without one.
        ResultUtil.setCashierResult(6001, "用户取消", "收银台");
    }
}
