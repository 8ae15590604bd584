/*
 * Shows the payment page for a consultation order. It reads the checkout entity from the launching
 * intent, asks the presenter for payment channels, and lets the user pick one before submitting.
 * The presenter answers through loadPayChannel, requestOrderSuccess or onError. A free order
 * finishes at once with result 9000 and the order number. Otherwise the payment info goes to
 * TaltaLioTask, and its callback sets the activity result before finishing.
 */
package com.taltalio.jyt.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.adapter.ChannelAdapter;
import com.taltalio.jyt.doctor.bean.Channel;
import com.taltalio.jyt.doctor.bean.CommonCheckoutEntity;
import com.taltalio.jyt.doctor.mvp_p.CommonCheckOutPresenter;
import com.taltalio.jyt.doctor.mvp_v.CommonCheckOutView;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.utils.TaltaLioTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问诊支付
 *
 */
public class CommonCheckoutActivity extends BaseActivity<CommonCheckOutPresenter> implements CommonCheckOutView, MultiItemTypeAdapter.OnItemClickListener<Channel>, View.OnClickListener {
    /**
     * Extra key shared by getIntent and onInitialization; the entity only arrives if both use it.
     */
    private static final String KEY_COMMON_CHECK_OUT_ENTITY = "commonCheckoutEntity";

    @BindView(R.id.rl_consult_pay_timeout_tip)
    RelativeLayout consultPayTimeoutTip;
    @BindView(R.id.rv_consult_pay_channel)
    RecyclerView mPayChannel;
    @BindView(R.id.bt_consult_pay_confirm)
    Button mSubmit;
    @BindView(R.id.tv_consult_pay_total_feel)
    TextView mTotalFeel;
    @BindView(R.id.tv_consult_pay_type)
    TextView mConsultType;

    private ChannelAdapter mChannelAdapter;
    /**
     * The channel submitted on confirm. It is null until a non-empty list loads or the user taps a
     * row, and while it is null the confirm click does nothing.
     */
    private Channel mCheckedChannel;
    private CommonCheckoutEntity mCmmonCheckoutEntity;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("支付费用",
                        R.color.topbar_text_color_black))
                .build();


        // There is no null check here, so the activity must be launched with the intent from
        // getIntent. The getters called below need this extra to be present.
        mCmmonCheckoutEntity = getIntent().getParcelableExtra(KEY_COMMON_CHECK_OUT_ENTITY);

        mPayChannel.setLayoutManager(new LinearLayoutManager(this));
        mSubmit.setOnClickListener(this);

        mConsultType.setText(mCmmonCheckoutEntity.getPayTitle());
        mTotalFeel.setText(mCmmonCheckoutEntity.getTotalPayFeel());

        // The dialog stays up until loadPayChannel or onError dismisses it.
        showDialog();
        getPresenter().requestPayChannel();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_consult_pay;
    }

    /**
     * The entity travels as a Parcelable extra under the shared key and is read back in
     * onInitialization.
     */
    public static Intent getIntent(CommonCheckoutEntity consultOrderManger) {
        Intent intent = new Intent(Utils.getApp(), CommonCheckoutActivity.class);
        intent.putExtra(KEY_COMMON_CHECK_OUT_ENTITY, consultOrderManger);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_consult_pay_confirm:
                if (mCheckedChannel == null) {
                    return;
                }
                // The dialog is dismissed by onError or, for a paid order, in the payment
                // callback. The free-order path finishes without dismissing it.
                showDialog();
                getPresenter().requestConsultOrder(mCheckedChannel.getChannelId(), mCmmonCheckoutEntity.getParams());
                break;
            case R.id.iv_consult_pay_timeout_tip_close:
                consultPayTimeoutTip.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showWarn(msg);
        dismissDialog();
    }

    @Override
    public void loadPayChannel(List<Channel> param) {
        dismissDialog();
        mChannelAdapter = new ChannelAdapter(this, R.layout.item_channel, param);
        mPayChannel.setAdapter(mChannelAdapter);
        mChannelAdapter.setOnItemClickListener(this);
        //默认选中第一项
        if (param.isEmpty()) {
            return;
        }
        // The first entry becomes the channel that will be submitted.
        mCheckedChannel = param.get(0);
        mSubmit.setEnabled(true);
    }

    @Override
    public void requestOrderSuccess(Object obj) {
        // The order object is serialized with fastjson and reparsed with org.json. The same string
        // is what the payment SDK receives.
        String payInfos = JSON.toJSONString(obj);
        try {
            String isFreeFlag = new JSONObject(payInfos).optString("isFreeFlag");
            // For a free order ("1"), the caller gets 9000 plus orderNo and no SDK call is made.
            // Any other value, or a missing key, falls through to channel payment.
            if ("1".equals(isFreeFlag)) {
                ToastUtils.showHint("支付成功");
                String orderNo = new JSONObject(payInfos).optString("orderNo");
                Intent intent = new Intent();
                intent.putExtra("orderNo", orderNo);
                setResult(9000, intent);
                finish();
                return;
            }
        } catch (JSONException e) {
            // A parse failure also falls through to the channel-payment path.
            e.printStackTrace();
        }

        // This default result of 0 stays in place unless the callback overrides it.
        setResult(0);
        TaltaLioTask payMan = TaltaLioTask.getInstance();
        payMan.payByChannel(this, payInfos,
                new PayResuleListener() {
                    @Override
                    public void payResp(RespBean payResp) {
                        // The callback may arrive after the activity has started closing; in that
                        // case it does nothing.
                        if (isFinishing()) return;
                        dismissDialog();
                        // Error code 9000 counts as success, the same code the free-order path
                        // returns.
                        if (payResp != null && 9000 == payResp.getErrCode()) {
                            try {
                                ToastUtils.showHint("支付成功");
                                String orderNo = new JSONObject(payInfos).optString("orderNo");
                                Intent intent = new Intent();
                                intent.putExtra("orderNo", orderNo);
                                intent.putExtra("payType", payResp.getMethod());
                                setResult(9000, intent);
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // This still finishes, but setResult(9000) was never reached, so
                                // the caller sees 0.
                                finish();
                            }
                        } else {
                            String tipMsg;
                            // Prefers the SDK's own message and falls back to a generic text when
                            // there is no response or the message is empty.
                            if (payResp != null && !StringUtils.isEmpty(payResp.getMessage())) {
                                tipMsg = payResp.getMessage();
                            } else {
                                tipMsg = "支付结果未知";
                            }
                            showToast(tipMsg);
                            if (payResp != null) {
                                // The SDK's error code becomes the result code; a null response
                                // keeps 0 from earlier.
                                setResult(payResp.getErrCode());
                            }
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, Channel channel, int position) {
        // Clears every flag first so only one channel is checked at a time; notifyDataSetChanged
        // then redraws all rows.
        for (Channel data : mChannelAdapter.getDatas()) {
            data.setCheck(false);
        }
        //更改选中状态
        mCheckedChannel = channel;
        channel.setCheck(true);
        mChannelAdapter.notifyDataSetChanged();
        // Enables submit once a channel is chosen, in case loadPayChannel did not already.
        if (!mSubmit.isEnabled())
            mSubmit.setEnabled(true);
    }
}
