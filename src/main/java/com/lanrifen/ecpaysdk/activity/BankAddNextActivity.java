/*
 * Second step of card binding, reached for "C" cards. It reads name, ID, card number and the BIN
 * lookup result from its Intent, then shows them with name and ID masked. It collects an expiry
 * date and a security code, checking their lengths only for "C" cards. Submitting forwards
 * everything plus the BIN to BankAddValidateActivity under request code 101, and a RESULT_OK
 * coming back is relayed upward before this screen closes.
 */
package com.lanrifen.ecpaysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.bean.BankBin;
import com.lanrifen.ecpaysdk.utils.SensitiveDeal;
import com.lanrifen.ecpaysdk.weight.ToastUtils;
import com.lanrifen.ecpaysdk.weight.commonTitle.CommonTitleBarManager;
import com.lanrifen.ecpaysdk.weight.commonTitle.TitleMiddlerViewUtil;

public class BankAddNextActivity extends NhsaBaseActivity implements TextWatcher, View.OnClickListener {

    BankBin mBankBin;
    String mName;
    String mIdno;
    String mCard;

    TextView mTvName;
    TextView mTvIdno;
    TextView mTvCard;
    Button mSubmit;

    TextView mTvCardType;
    TextView mTvCardDate;
    TextView mTvCardCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_pay_activity_bank_add_next);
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

        // mName and mIdno keep the unmasked extras for forwarding, while only masked copies are
        // displayed.
        mName = getIntent().getStringExtra("name");
        mIdno = getIntent().getStringExtra("idno");
        mCard = getIntent().getStringExtra("card");
        mBankBin = (BankBin) getIntent().getSerializableExtra("BankBin");

        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvIdno = (TextView) findViewById(R.id.tv_idno);
        mTvCard = (TextView) findViewById(R.id.tv_cardno);
        mSubmit = (Button) findViewById(R.id.submit);
        mTvCardType = (TextView) findViewById(R.id.tv_cardtype);
        mTvCardDate = (TextView) findViewById(R.id.tv_date);
        mTvCardCode = (TextView) findViewById(R.id.tv_code);

        mTvName.setText(SensitiveDeal.sensitiveName(mName));
        mTvIdno.setText(SensitiveDeal.sensitiveIdNo(mIdno));
        mTvCard.setText(mCard == null ? "" : mCard);

        mTvCardDate.addTextChangedListener(this);
        mTvCardCode.addTextChangedListener(this);
        mSubmit.setOnClickListener(this);

        // A "C" card starts with submit disabled until both date and code have text, while a "D"
        // card can submit straight away. The label joins the bank name and the card type name.
        if (mBankBin != null) {
            mTvCardType.setText(mBankBin.getBankName() + mBankBin.getCardTypeName());
            if ("C".equalsIgnoreCase(mBankBin.getCardType())) {
                mSubmit.setEnabled(false);
            } else if ("D".equalsIgnoreCase(mBankBin.getCardType())) {
                mSubmit.setEnabled(true);
            }
        }
    }

    /**
     * Forwards the raw date and code strings, and the card number as read back from its view.
     */
    private void toNext(){
        Intent intent = new Intent(BankAddNextActivity.this, BankAddValidateActivity.class);
        intent.putExtra("name", mName);
        intent.putExtra("idno", mIdno);
        intent.putExtra("card", mTvCard.getText().toString());
        intent.putExtra("date", mTvCardDate.getText().toString());
        intent.putExtra("code", mTvCardCode.getText().toString());
        intent.putExtra("BankBin", mBankBin);
        BankAddNextActivity.this.startActivityForResult(intent, 101);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // Length checks apply only to "C" cards. For example, date "1225" with code "123"
            // passes, while code "12" is rejected. Other types forward whatever was typed.
            // mBankBin must be non-null here.
            if ("C".equalsIgnoreCase(mBankBin.getCardType())) {
                if (mTvCardDate.getText().length() != 4) {
                    ToastUtils.showHint(this, "请输入4位有效期");
                } else if (mTvCardCode.getText().length() != 3) {
                    ToastUtils.showHint(this, "请输入3位校验码");
                } else {
                    toNext();
                }
            }else{
                toNext();
            }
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
        // An edit to either field re-checks both, so submit is enabled only while neither is
        // empty, whatever the card type.
        if (TextUtils.isEmpty(mTvCardDate.getText()) || TextUtils.isEmpty(mTvCardCode.getText())) {
            mSubmit.setEnabled(false);
        } else {
            mSubmit.setEnabled(true);
        }
    }

    /**
     * 接收activity的返回信息需要重写此方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Relays the validation step's success to BankAddActivity, which then closes as well.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
