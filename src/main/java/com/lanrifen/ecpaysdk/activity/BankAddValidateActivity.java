/*
 * Final step of card binding. It takes identity, card and BIN data from its Intent and asks the
 * bank service to text an SMS code to the entered phone. It then posts that code back to bind the
 * card. sendBankSms stores the returned BankSms, and setBankBind sends its serial number as
 * originalSerialNo, so a successful SMS send must come first. The agreement checkbox is shown and
 * required only when the BIN carries a bind-agent value. A completed bind returns RESULT_OK, which
 * the earlier screens relay upward.
 */
package com.lanrifen.ecpaysdk.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.bean.BankBin;
import com.lanrifen.ecpaysdk.bean.BankBindResult;
import com.lanrifen.ecpaysdk.bean.BankSms;
import com.lanrifen.ecpaysdk.net.GenericsCallback;
import com.lanrifen.ecpaysdk.net.NetRequestComm;
import com.lanrifen.ecpaysdk.net.StringUtil;
import com.lanrifen.ecpaysdk.net.UrlConstant;
import com.lanrifen.ecpaysdk.utils.SPHelper;
import com.lanrifen.ecpaysdk.weight.IdentifyCode;
import com.lanrifen.ecpaysdk.weight.ToastUtils;
import com.lanrifen.ecpaysdk.weight.commonTitle.CommonTitleBarManager;
import com.lanrifen.ecpaysdk.weight.commonTitle.TitleMiddlerViewUtil;

import java.util.TreeMap;

public class BankAddValidateActivity extends NhsaBaseActivity implements TextWatcher, View.OnClickListener {

    String mName;
    String mIdno;
    String mCard;
    String mDate;
    String mCode;

    BankBin mBankBin;
    /**
     * Set only after a successful SMS send, and replaced by a later one. setBankBind refuses to
     * bind while it is null.
     */
    BankSms mBankSms;

    TextView mTvPhone;
    TextView mTvCode;
    CheckBox mCbBind;
    IdentifyCode mIdentifyCode;
    LinearLayout mBindAgent;
    Button mSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_pay_activity_bank_add_validate);
    }

    @Override
    protected void doInitView() {
        super.doInitView();
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.title_bar_back)
                .setBackgroundColor(R.color.white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "", R.color.color_303133))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();

        mName = getIntent().getStringExtra("name");
        mIdno = getIntent().getStringExtra("idno");
        mCard = getIntent().getStringExtra("card");
        mDate = getIntent().getStringExtra("date");
        mCode = getIntent().getStringExtra("code");
        mBankBin = (BankBin) getIntent().getSerializableExtra("BankBin");

        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        mCbBind = (CheckBox) findViewById(R.id.cb_bind_protect);
        mIdentifyCode = (IdentifyCode) findViewById(R.id.m_pay_code_btn);
        mBindAgent = (LinearLayout) findViewById(R.id.bind_agent);

        // The countdown button sends the SMS. sendBankSms starts its timer and cancels it on
        // failure.
        mIdentifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBankSms();
            }
        });
        mIdentifyCode.setEnabled(true);
        mSubmit = (Button) findViewById(R.id.submit);

        mTvPhone.addTextChangedListener(this);
        mTvCode.addTextChangedListener(this);
        // Toggling the box only re-runs the phone and code emptiness check. Whether it is ticked
        // is enforced in setBankBind.
        mCbBind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (TextUtils.isEmpty(mTvPhone.getText()) || TextUtils.isEmpty(mTvCode.getText())) {
                    mSubmit.setEnabled(false);
                } else {
                    mSubmit.setEnabled(true);
                }
            }
        });
        mSubmit.setOnClickListener(this);

        // The agreement row is made INVISIBLE, keeping its space, when there is no bind agent. If
        // mBankBin is missing, the layout's own visibility stays.
        if (mBankBin != null) {
            if (StringUtil.isEmpty(mBankBin.getBindAgent())) {
                mBindAgent.setVisibility(View.INVISIBLE);
            } else {
                mBindAgent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            setBankBind();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Submit is enabled once both fields have any text. Length, SMS and agreement rules are
        // left to setBankBind, so the user gets a specific hint.
        if (TextUtils.isEmpty(mTvPhone.getText()) || TextUtils.isEmpty(mTvCode.getText())) {
            mSubmit.setEnabled(false);
        } else {
            mSubmit.setEnabled(true);
        }
    }

    /**
     * @Title: sendBankSms
     * @Description: 发送短信验证码
     */
    public void sendBankSms() {
        // Only length is checked: fewer than 11 characters is rejected. For example "1380013800"
        // (10 characters) shows the hint.
        if (mTvPhone.getText().length() < 11) {
            ToastUtils.showHint(BankAddValidateActivity.this, "请输入11位数字的手机号");
        } else {
            // Focus moves to the code field and the 60-second countdown starts before the request
            // is sent. Both failure paths cancel the countdown so the user can resend.
            mTvCode.requestFocus();
            //按键倒计时
            mIdentifyCode.timeClick(60);
            // certType is the fixed code "01". cardType comes from the BIN result, and the other
            // identity and card fields come from the Intent extras.
            TreeMap<String, String> map = UrlConstant.getCommonMap();
            map.put("cardNo", mCard);
            map.put("cardType", mBankBin.getCardType());
            map.put("certNo", mIdno);
            map.put("certType", "01");
            map.put("name", mName);
            map.put("phone", mTvPhone.getText().toString());
            NetRequestComm.doPostRequestByUrl(UrlConstant.URL_BANK + "pmc-ac/api/pay/bankCard/sendSms", map, new GenericsCallback<BankSms>() {

                @Override
                public void onResponse(String _code, String _message, BankSms _Result) {
                    // A response without a serial number counts as failure. The countdown stops
                    // and mBankSms keeps any earlier value.
                    if (_Result == null || StringUtil.isEmpty(_Result.getSerialNo())) {
                        mIdentifyCode.cancel();
                        ToastUtils.showHint(BankAddValidateActivity.this, "短信发送失败");
                    } else {
                        mBankSms = _Result;
                    }
                }

                @Override
                public void onError(String _code, String _message) {
                    mIdentifyCode.cancel();
                    // The server's message is shown when present, otherwise a generic send-failure
                    // hint.
                    ToastUtils.showHint(BankAddValidateActivity.this, StringUtil.isEmpty(_message) ? "短信发送失败" : _message);
                }
            });
        }
    }


    /**
     * @Title: setBankBind
     * @Description: 签约
     */
    public void setBankBind() {
        // Checks run in a fixed order and only the first failure is reported: phone length, SMS
        // sent, a code of at least 6 characters, then the agreement when a bind agent exists.
        if (mTvPhone.getText().length() < 11) {
            ToastUtils.showHint(BankAddValidateActivity.this, "请输入11位数字的手机号");
        } else if (mBankSms == null) {
            ToastUtils.showHint(BankAddValidateActivity.this, "请先发送短信验证码");
        } else if (mTvCode.getText().length() < 6) {
            ToastUtils.showHint(BankAddValidateActivity.this, "请输入6位数字的短信验证码");
        } else if (!StringUtil.isEmpty(mBankBin.getBindAgent()) && !mCbBind.isChecked()) {
            ToastUtils.showHint(BankAddValidateActivity.this, "请勾选用户绑卡协议");
        } else {
            showLoading();
            TreeMap<String, String> map = UrlConstant.getCommonMap();
            // The bind request sends the serial number from the SMS response along with the typed
            // code. bthChnlName is filled with the bank name.
            map.put("bthChnlName", mBankBin.getBankName());
            map.put("bankCode", mBankBin.getBankCode());
            map.put("cardNo", mCard);
            map.put("cardType", mBankBin.getCardType());
            map.put("phone", mTvPhone.getText().toString());
            map.put("sendMsg", mTvCode.getText().toString());
            map.put("originalSerialNo", mBankSms.getSerialNo());
            NetRequestComm.doPostRequestByUrl(UrlConstant.URL_BANK + "pmc-ac/api/pay/bankCard/bind", map, new GenericsCallback<BankBindResult>() {

                @Override
                public void onResponse(String _code, String _message, BankBindResult _Result) {
                    dismissLoading();
                    // The bank id is saved through SPHelper only when returned, but the bind
                    // counts as successful either way.
                    if (_Result != null && _Result.getBankId() != null) {
                        SPHelper.setPayBankId(_Result.getBankId());
                    }
                    ToastUtils.showHint(BankAddValidateActivity.this, "绑卡成功");
                    // RESULT_OK goes back to BankAddNextActivity or straight to BankAddActivity,
                    // and each finishes on receiving it.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(String _code, String _message) {
                    dismissLoading();
                    // An error whose message is "data_null" is treated as a successful bind. Any
                    // other error shows its message as a hint.
                    if ("data_null".equalsIgnoreCase(_message)) {
                        ToastUtils.showHint(BankAddValidateActivity.this, "绑卡成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showHint(BankAddValidateActivity.this, StringUtil.isEmpty(_message) ? "绑卡失败" : _message);
                    }
                }
            });
        }
    }
}
