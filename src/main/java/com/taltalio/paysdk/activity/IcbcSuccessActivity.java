/*
 * Shows a payment success page for the wallet path. The merchant name and amount come from the
 * Order in the "order" extra, the method comes from the "method" extra, and the time is the
 * current time. The page closes itself after a three-second countdown or when the back icon is
 * tapped. However it closes, onDestroy reports a 9000 success to ResultUtil.mChannelListener when
 * a listener is set.
 */
package com.taltalio.paysdk.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.paysdk.R;
import com.taltalio.paysdk.bean.Order;
import com.taltalio.paysdk.bean.OrderCharge;
import com.taltalio.paysdk.net.StringUtil;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;

import java.text.SimpleDateFormat;

public class IcbcSuccessActivity extends BaseActivity {
    TextView mCount;
    TextView mTitle;
    TextView mAmount;
    TextView mMethod;
    TextView mTime;
    ImageView mIvBack;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onepay_activity_icbc_success);
        Order order = (Order) getIntent().getSerializableExtra("order");
        String method = getIntent().getStringExtra("method");

        mCount = findViewById(R.id.tv_count);
        mTitle = findViewById(R.id.tv_title);
        mAmount = findViewById(R.id.tv_amount);
        mMethod = findViewById(R.id.tv_method);
        mTime = findViewById(R.id.tv_time);
        // Ticks once a second over 3000 ms and closes the page when the countdown ends.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so one is added to count 3, 2, 1; for example,
                // 2999 ms left gives 2 and is shown as 3s.
                int time = (int)(millisUntilFinished / 1000);
                time++;
                mCount.setText(time + "s后自动返回商户");
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();
        // 设置商户名称，金额
        if (order != null
                && order.getResult() != null
                && order.getResult().getCharge() != null) {
            OrderCharge orderCharge = order.getResult().getCharge();
            if (!StringUtil.isEmpty(orderCharge.getAppName())) {
                mTitle.setText(orderCharge.getAppName());
            }
            if (!StringUtil.isEmpty(orderCharge.getChargeAmt())) {
                mAmount.setText(orderCharge.getChargeAmt()+"元");
            }
        }
        // 设置支付时间
        mTime.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(System.currentTimeMillis()));
        // 设置支付方式
        if (!StringUtil.isEmpty(method)) {
            mMethod.setText(method);
        }
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops a pending tick or finish from touching the views after the page
        // is gone.
        countDownTimer.cancel();
        super.onDestroy();
        this.result();
    }
    private void result(){
        // The response is built fresh with fixed success values each time, and only when a
        // listener exists.
        if(ResultUtil.mChannelListener != null){
            RespBean respBean = new RespBean();
            respBean.setSuccess(true);
            respBean.setErrCode(9000);
            respBean.setMethod("工行钱包支付");
            respBean.setMessage("支付成功");
            ResultUtil.mChannelListener.payResp(respBean);
        }
    }

}
