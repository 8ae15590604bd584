/*
 * Shows one bound bank card passed in through the "bankBean" intent extra and lets the user unbind
 * it. Tapping the submit button posts the card's bankCardId to the delete endpoint. A normal
 * response, or an error whose message is "data_null", counts as a successful unbind: it sets
 * RESULT_OK and closes the screen so the caller can reload. Any other error leaves the screen open
 * and shows a toast.
 */
package com.lanrifen.ecpaysdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.bean.BankBean;
import com.lanrifen.ecpaysdk.net.GenericsCallback;
import com.lanrifen.ecpaysdk.net.NetRequestComm;
import com.lanrifen.ecpaysdk.net.StringUtil;
import com.lanrifen.ecpaysdk.net.UrlConstant;
import com.lanrifen.ecpaysdk.weight.ToastUtils;
import com.lanrifen.ecpaysdk.weight.commonTitle.CommonTitleBarManager;
import com.lanrifen.ecpaysdk.weight.commonTitle.TitleMiddlerViewUtil;

import java.util.TreeMap;

public class BankDetailActivity extends NhsaBaseActivity implements View.OnClickListener{

    TextView mTvCardNo, mTvCardType, mTvCardED;
    Button mSubmit;
    BankBean mBankBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_pay_activity_bank_detail);
    }

    @Override
    protected void doInitView() {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.title_bar_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this,"银行卡信息",R.color.color_303133))
                .setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
        // The extra may be missing, so the card fields are filled only when a bean arrived;
        // otherwise the views keep their layout defaults.
        mBankBean = (BankBean)getIntent().getSerializableExtra("bankBean");
        mTvCardNo =  findViewById(R.id.tv_cardno);
        mTvCardType = findViewById(R.id.tv_cardtype);
        mTvCardED = findViewById(R.id.tv_card_ed);
        if (mBankBean != null) {
            mTvCardNo.setText(mBankBean.getBankNo()==null?"":mBankBean.getBankNo());
            // The ternary binds before the concatenation, so a null bank name yields an empty
            // string rather than the suffix alone, while a name such as "Demo" becomes "Demo借记卡".
            mTvCardType.setText(mBankBean.getBankName()==null?"":mBankBean.getBankName() + "借记卡");
            // The expiry field is always cleared, whatever the bean holds.
            mTvCardED.setText("");
        }
        mSubmit = findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.submit){
            prePay();
        }
    }

    private void prePay(){
        // The loading indicator is dismissed at the start of both callback branches, so every way
        // out of the request clears it.
        showLoading("正在解除绑定");
        TreeMap map = UrlConstant.getCommonMap();
        map.put("bankCardId",this.mBankBean.getBankCardId());
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_BANK + "pmc-ac/api/pay/bankCard/del", map, new GenericsCallback<Object>() {
            @Override
            public void onResponse(String errCode, String errMsg, Object response) {
                dismissLoading();
                ToastUtils.showHint(BankDetailActivity.this, "解除成功");
                // RESULT_OK is what makes the list screen fetch its cards again when this screen
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissLoading();
                // An error reported as "data_null", compared ignoring case, is handled exactly
                // like a successful response: same toast, RESULT_OK and finish.
                if ("data_null".equalsIgnoreCase(errorMsg)) {
                    ToastUtils.showHint(BankDetailActivity.this, "解除成功");
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                // Falls back to a fixed failure message when the server gives none; the activity
                // stays open so the user can retry.
                ToastUtils.showHint(BankDetailActivity.this, errorMsg == null || StringUtil.isEmpty(errorMsg) ? "解绑银行卡失败" : errorMsg);
            }
        });
    }
}
