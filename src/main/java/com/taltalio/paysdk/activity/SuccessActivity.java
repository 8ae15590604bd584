/*
 * Shows a payment result screen built from the intent's "order" and "method" extras: the charge
 * name, the amount, the method label and the current time. Each view keeps its layout text when
 * its value is missing or empty. A null order, result or charge skips both the name and the
 * amount.
 */
package com.taltalio.paysdk.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.taltalio.paysdk.R;
import com.taltalio.paysdk.bean.Order;
import com.taltalio.paysdk.bean.OrderCharge;
import com.taltalio.paysdk.net.StringUtil;

import java.text.SimpleDateFormat;

public class SuccessActivity extends BaseActivity {

    TextView mCount;
    TextView mTitle;
    TextView mAmount;
    TextView mMethod;
    TextView mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onepay_activity_success);

        Order mOrder = (Order) getIntent().getSerializableExtra("order");
        String mMethodStr = getIntent().getStringExtra("method");

        mCount = (TextView) findViewById(R.id.tv_count);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mAmount = (TextView) findViewById(R.id.tv_amount);
        mMethod = (TextView) findViewById(R.id.tv_method);
        mTime = (TextView) findViewById(R.id.tv_time);

        if(mOrder != null && mOrder.getResult() != null && mOrder.getResult().getCharge() != null){

            OrderCharge orderCharge = mOrder.getResult().getCharge();

            if(!StringUtil.isEmpty(orderCharge.getChargeName())){
                mTitle.setText(orderCharge.getChargeName());
            }

            if(!StringUtil.isEmpty(orderCharge.getChargeAmt())){
                // The amount is shown exactly as stored, with no currency prefix added.
                mAmount.setText(orderCharge.getChargeAmt());
            }
        }

        // Shows the time this screen was created, not a time taken from the order, formatted as
        // year/month/day hour:minute in the device's default time zone.
        mTime.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(System.currentTimeMillis()));

        if(!StringUtil.isEmpty(mMethodStr)){
            mMethod.setText(mMethodStr);
        }
    }
}
