/*
 * Collects an SMS verification code for an ICBC_WALLET charge and then submits the charge.
 * onCreate checks the Order extra and fills in the title and amount. It fills the locked card and
 * phone fields from IcbcWalletInfo and requests an SMS at once when both values are present.
 * sendSms posts op.send.sendsms and keeps the returned Sms in mSms. charge will not run until mSms
 * is set, then posts op.trade.charge with that SMS number and the typed code. Leaving through
 * iv_back or the back key reports 6001 through ResultUtil, and an unusable order reports 8888.
 */
package com.taltalio.paysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.paysdk.R;
import com.taltalio.paysdk.bean.IcbcWalletInfo;
import com.taltalio.paysdk.bean.IcbcWalletResult;
import com.taltalio.paysdk.bean.Order;
import com.taltalio.paysdk.bean.Sms;
import com.taltalio.paysdk.net.GenericsCallback;
import com.taltalio.paysdk.net.NetRequest;
import com.taltalio.paysdk.net.StringUtil;
import com.taltalio.paysdk.result.ResultUtil;
import com.taltalio.paysdk.weight.IdentifyCode;
import com.taltalio.paysdk.weight.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

public class IcbcWalletActivity extends BaseActivity {

    /**
     * Read from the "order" extra; onCreate finishes before any other use if it, its result or its
     * charge is null, so later methods read the charge without null checks.
     */
    private Order mOrder;

    EditText mCard;
    EditText mPhone;
    EditText mCode;

    IdentifyCode mBtnSms;

    ImageView mIvBack;

    TextView mTitle;
    TextView mAmount;

    Button mSubmit;
    /**
     * Set only by a successful sendSms response; charge treats its presence as proof that a code
     * was requested and sends its SMS number.
     */
    Sms mSms;
    IcbcWalletInfo icbcWalletInfo;

    /**
     * Builds the launch intent; the keys "order" and "icbcWalletInfo" must match the ones onCreate
     * reads, and both objects travel as Serializable extras.
     */
    public static Intent getIntent(Activity activity,Order order,IcbcWalletInfo icbcWalletInfo){
        Intent i = new Intent(activity,IcbcWalletActivity.class);
        i.putExtra("order",order);
        i.putExtra("icbcWalletInfo",icbcWalletInfo);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onepay_activity_icbc_wallet);

        mOrder = (Order) getIntent().getSerializableExtra("order");
        icbcWalletInfo = (IcbcWalletInfo) getIntent().getSerializableExtra("icbcWalletInfo");
        // Reports 8888 before finishing, so the caller still receives a channel result even though
        // the screen never becomes usable.
        if(mOrder == null || mOrder.getResult() == null || mOrder.getResult().getCharge() == null){
            ResultUtil.setChannelResult(8888,"订单错误", "ICBC_WALLET");
            finish();
            return;
        }

        mTitle = (TextView) findViewById(R.id.tv_title);
        mAmount = (TextView) findViewById(R.id.tv_amount);
        if(mOrder.getResult().getCharge().getAppName() != null){
            mTitle.setText(mOrder.getResult().getCharge().getAppName());
        }
        if(mOrder.getResult().getCharge().getChargeAmt() != null){
            mAmount.setText("¥" +mOrder.getResult().getCharge().getChargeAmt());
        }

        mIvBack = (ImageView) findViewById(R.id.iv_back);

        mCard = (EditText) findViewById(R.id.et_card);
        // Card and phone start disabled and are only ever filled from icbcWalletInfo, so the user
        // cannot type either one.
        mCard.setEnabled(false);

        mPhone = (EditText) findViewById(R.id.et_mobile);
        mPhone.setEnabled(false);

        mCode = (EditText) findViewById(R.id.et_code);
        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only from four characters up: "123" keeps it disabled and
                // "1234" enables it. charge itself does not check the length again.
                if (s == null || s.length() < 4) {
                    mSubmit.setEnabled(false);
                } else {
                    mSubmit.setEnabled(true);
                }
            }
        });

        mBtnSms = (IdentifyCode) findViewById(R.id.btn_sms);
        mBtnSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSms();
            }
        });
        mBtnSms.setEnabled(true);

        mSubmit = (Button) findViewById(R.id.btn_submit);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                charge();
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultUtil.setChannelResult(6001,"用户取消", "ICBC_WALLET");
                finish();
            }
        });
        if (icbcWalletInfo!=null){
            if (!StringUtil.isEmpty(icbcWalletInfo.getAac067())) {
                mPhone.setText(icbcWalletInfo.getAac067());
                mPhone.setEnabled(false);
            }
            if (!StringUtil.isEmpty(icbcWalletInfo.getAae054())) {
                mCard.setText(icbcWalletInfo.getAae054());
                mCard.setEnabled(false);
            }
            // The automatic SMS request runs only when both getAac067 (phone) and getAae054 (card)
            // are non-empty, because sendSms sends whatever the two fields hold.
            if (!StringUtil.isEmpty(icbcWalletInfo.getAac067())&&!StringUtil.isEmpty(icbcWalletInfo.getAae054())){
                sendSms();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The system back key reports the same 6001 used by iv_back.
        ResultUtil.setChannelResult(6001,"用户取消", "ICBC_WALLET");
    }

    private void sendSms(){
        // Each of the two callbacks below dismisses this dialog, whether the request succeeds or
        // fails.
        showDialog();

        TreeMap<String, Object> args = new TreeMap<>();

        args.put("outChargeNo",mOrder.getResult().getCharge().getChargeNo());
        // The amount is sent in cents as a double string: "12.34" gives 1234.0 after Math.round,
        // so the value sent is "1234.0". A null or non-numeric amount makes parseDouble throw
        // here.
        args.put("chargeAmt",String.valueOf((double) Math.round(Double.parseDouble(mOrder.getResult().getCharge().getChargeAmt()) * 100)));
        args.put("cardNo",mCard.getText().toString());
        args.put("mobileNo",mPhone.getText().toString());
        args.put("channelId", "ICBC_WALLET");

        NetRequest.doPostRequest("op.send.sendsms", args, new GenericsCallback<Sms>() {
            @Override
            public void onResponse(String code,String msg,Sms entity) {
                dismissDialog();
                // Replaces any earlier Sms, so charge always uses the SMS number from the latest
                // successful request. On error, mSms keeps its previous value.
                mSms = entity;
                mBtnSms.timeClick();
            }

            @Override
            public void onError(String code,String message) {
                dismissDialog();
                ToastUtils.showWarn(IcbcWalletActivity.this,message);
            }
        });
    }

    private void charge(){
        // Without a successful sendSms there is no SMS number to send, so the charge stops with a
        // prompt to request the code first.
        if(mSms == null){
            ToastUtils.showWarn(IcbcWalletActivity.this,"请先获取验证码");
            return;
        }
        showDialog();

        TreeMap<String, Object> args = new TreeMap<>();

        args.put("channel","ICBC_WALLET");
        args.put("outChargeNo",mOrder.getResult().getCharge().getChargeNo());
        // Uses the device's current local time as fourteen digits in yyyyMMddHHmmss form.
        args.put("outChargeTime", new SimpleDateFormat("yyyyMMddHHmmss")
                .format(System.currentTimeMillis()));
        // Uses the same conversion to cents as sendSms but keeps the value as a long, so "12.34"
        // is sent as "1234" with no decimal part.
        args.put("chargeAmt", String.valueOf(Math.round(Double.parseDouble(mOrder.getResult().getCharge().getChargeAmt()) * 100)));
        args.put("subject", "工行钱包支付");

        // Card, phone, SMS number and typed code are nested together as one map under the "extra"
        // key, not sent as top-level arguments.
        Map extra = new TreeMap();
        extra.put("cardNo",mCard.getText().toString());
        extra.put("mobileNo",mPhone.getText().toString());
        extra.put("smsNo",mSms.getSmsNo());
        extra.put("vcode",mCode.getText().toString());

        args.put("extra",extra);

        NetRequest.doPostRequest("op.trade.charge", args, new GenericsCallback<IcbcWalletResult>() {
            @Override
            public void onResponse(String code,String msg,IcbcWalletResult entity) {
                dismissDialog();

                if(entity != null && entity.getChargeStatus() != null){

                    // Status "0" opens IcbcSuccessActivity with the order and the method label,
                    // then closes this screen. "1" and "2" only show a toast and leave the screen
                    // open. Any other value shows nothing.
                    switch (entity.getChargeStatus()){
                        case "0":
                            Intent intent = new Intent(IcbcWalletActivity.this,IcbcSuccessActivity.class);
                            intent.putExtra("method","工行钱包支付");
                            intent.putExtra("order",mOrder);
                            startActivity(intent);
                            finish();
                            break;
                        case "1":
                            ToastUtils.showWarn(IcbcWalletActivity.this,"支付中");
                            break;
                        case "2":
                            ToastUtils.showWarn(IcbcWalletActivity.this,"支付失败");
                            break;
                    }
                }else{
                    // A null entity or a null status is reported to the user as a payment failure.
                    ToastUtils.showWarn(IcbcWalletActivity.this,"支付失败");
                }
            }

            @Override
            public void onError(String code,String message) {
                dismissDialog();
                ToastUtils.showWarn(IcbcWalletActivity.this,message);
            }
        });

    }
}
