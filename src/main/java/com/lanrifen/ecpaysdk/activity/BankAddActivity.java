/*
 * Lets a user start binding a bank card. Once the views are set up it fetches the user's profile
 * and shows a masked name and ID number. The submit button stays enabled only while the card field
 * has text. On submit it posts the identity and card number to get a bind page, which opens in
 * YhWebViewActivity. getBankBin offers another path: it looks up the card's BIN, then routes "C"
 * cards to BankAddNextActivity and "D" cards to BankAddValidateActivity. Each child is started
 * with request code 101, and a RESULT_OK from it is passed up before this screen closes.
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
import com.lanrifen.ecpaysdk.bean.BankBindH5Bean;
import com.lanrifen.ecpaysdk.bean.UserInfo;
import com.lanrifen.ecpaysdk.net.GenericsCallback;
import com.lanrifen.ecpaysdk.net.NetRequestComm;
import com.lanrifen.ecpaysdk.net.StringUtil;
import com.lanrifen.ecpaysdk.net.UrlConstant;
import com.lanrifen.ecpaysdk.utils.SensitiveDeal;
import com.lanrifen.ecpaysdk.weight.ToastUtils;
import com.lanrifen.ecpaysdk.weight.commonTitle.CommonTitleBarManager;
import com.lanrifen.ecpaysdk.weight.commonTitle.TitleMiddlerViewUtil;

import java.util.TreeMap;

public class BankAddActivity extends NhsaBaseActivity implements TextWatcher, View.OnClickListener {

    TextView mTvName;
    TextView mTvIdno;
    TextView mTvCard;
    Button mSubmit;

    /**
     * Profile returned by getUserInfo. It stays null until that request succeeds, so goToBankH5
     * requests it again instead of building a bind request.
     */
    UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_pay_activity_bank_add);
    }

    @Override
    protected void doInitView() {
        super.doInitView();
        // Title bar whose back arrow only calls finish(), so leaving this way sets no result and
        // the caller sees RESULT_CANCELED.
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.title_bar_back)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "", R.color.color_303133))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();

        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvIdno = (TextView) findViewById(R.id.tv_idno);
        mTvCard = (TextView) findViewById(R.id.tv_cardno);
        mSubmit = (Button) findViewById(R.id.submit);

        // Watching the card field drives afterTextChanged, which toggles the submit button.
        mTvCard.addTextChangedListener(this);
        mSubmit.setOnClickListener(this);

        // The profile is requested as soon as the views exist, so mUserInfo can be ready before
        // the user submits.
        getUserInfo();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // A card number of six characters or fewer is rejected. For example "622202" (6
            // characters) shows the hint, while "6222021" goes on to the bind request.
            if (mTvCard.getText().length() > 6) {
                goToBankH5();
            } else {
                ToastUtils.showHint(this, "请输入正确的银行卡号");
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
        // Only emptiness is checked while typing. The length rule is applied on click, so a short
        // number still enables the button.
        if (TextUtils.isEmpty(mTvCard.getText())) {
            mSubmit.setEnabled(false);
        } else {
            mSubmit.setEnabled(true);
        }
    }

    /**
     * @Title: getUserInfo
     * @Description: 获取用户信息
     */
    public void getUserInfo() {
        showLoading();
        // Only the common request parameters from UrlConstant are posted for the profile query.
        TreeMap<String, String> map = UrlConstant.getCommonMap();
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_PAY + "pmc/api/info/query", map, new GenericsCallback<UserInfo>() {

            @Override
            public void onResponse(String _code, String _message, UserInfo _result) {
                dismissLoading();
                mUserInfo = _result;
                // Name and ID are filled and locked only when the server returns a non-empty
                // value. Otherwise the fields stay editable, and getBankBin falls back to their
                // text.
                if (!StringUtil.isEmpty(_result.getIdNo())) {
                    mTvIdno.setEnabled(false);
                    mTvIdno.setText(SensitiveDeal.sensitiveIdNo(_result.getIdNo()));
                }
                if (!StringUtil.isEmpty(_result.getUserName())) {
                    mTvName.setEnabled(false);
                    mTvName.setText(SensitiveDeal.sensitiveName(_result.getUserName()));
                }
            }

            @Override
            public void onError(String _code, String _message) {
                dismissLoading();
                ToastUtils.showHint(BankAddActivity.this, _message);
            }
        });
    }

    /**
     * @Title: goToBankH5
     * @Description: 绑卡直接跳转WebView，进入内嵌H5页面绑卡
     */
    public void goToBankH5() {
        // Without a profile the bind request cannot be built, so this click only retries the
        // profile fetch. The user must press submit again once it arrives.
        if (mUserInfo == null) {
            getUserInfo();
            return;
        }
        showLoading();
        // A fresh map rather than UrlConstant.getCommonMap(), so only these five fields are
        // posted. idType is the fixed code "01".
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("idNo", mUserInfo.getIdNo());
        map.put("idType", "01");
        map.put("userName", mUserInfo.getUserName());
        map.put("cardNo", mTvCard.getText().toString());
        map.put("returnUrl", "app://sueccss");
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_BANK + "pmc-ac/api/pay/bankCard/bindCard/redirect/h5Url", map, new GenericsCallback<BankBindH5Bean>() {
            @Override
            public void onResponse(String _code, String _message, BankBindH5Bean _result) {
                dismissLoading();
                // When the returned URL is empty, loading is dismissed but no page opens and no
                // hint is shown.
                if (!StringUtil.isEmpty(_result.getUrl())) {
                    Intent intent = new Intent(BankAddActivity.this, YhWebViewActivity.class);
                    // The web screen gets the response's content field and the typed card number.
                    // Its RESULT_OK under code 101 is handled in onActivityResult.
                    intent.putExtra("content", _result.getContent());
                    intent.putExtra("bankno", mTvCard.getText().toString());
                    startActivityForResult(intent, 101);
                }
            }

            @Override
            public void onError(String _code, String _message) {
                dismissLoading();
                ToastUtils.showHint(BankAddActivity.this, _message);
            }
        });
    }

    /**
     * @Title: getBankBin
     * @Description: 获取用户银行卡BIN卡BIN码，具体是哪个银行的哪种卡
     */
    public void getBankBin() {
        showLoading();
        TreeMap<String, String> map = UrlConstant.getCommonMap();
        // Precondition: the card field holds at least six characters, because substring(0, 6)
        // takes the BIN prefix. For example, "6222021234" sends "622202".
        map.put("cardNo", mTvCard.getText().toString().substring(0, 6));
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_BANK + "pmc-ac/api/pay/bankCard/v1/bankcard/mapping", map, new GenericsCallback<BankBin>() {

            @Override
            public void onResponse(String _code, String _message, BankBin _result) {
                dismissLoading();
                if (_result == null) {
                    ToastUtils.showHint(BankAddActivity.this, "暂不支持该类型银行卡，请检查是否输入错误");
                } else {
                    // The card type picks the next screen: "C" goes to the expiry and code step,
                    // "D" goes straight to SMS validation. Both matches ignore case.
                    if ("C".equalsIgnoreCase(_result.getCardType())) {
                        Intent intent = new Intent(BankAddActivity.this, BankAddNextActivity.class);
                        // The server's unmasked identity is preferred. When the profile lacks it,
                        // the field text is used instead, which the user typed because the field
                        // was left editable.
                        if (!StringUtil.isEmpty(mUserInfo.getIdNo())) {
                            intent.putExtra("idno", mUserInfo.getIdNo());
                        } else {
                            intent.putExtra("idno", mTvIdno.getText().toString());
                        }
                        if (!StringUtil.isEmpty(mUserInfo.getUserName())) {
                            intent.putExtra("name", mUserInfo.getUserName());
                        } else {
                            intent.putExtra("name", mTvName.getText().toString());
                        }
                        intent.putExtra("card", mTvCard.getText().toString());
                        intent.putExtra("BankBin", _result);
                        BankAddActivity.this.startActivityForResult(intent, 101);
                    } else if ("D".equalsIgnoreCase(_result.getCardType())) {
                        Intent intent = new Intent(BankAddActivity.this, BankAddValidateActivity.class);
                        if (!StringUtil.isEmpty(mUserInfo.getIdNo())) {
                            intent.putExtra("idno", mUserInfo.getIdNo());
                        } else {
                            intent.putExtra("idno", mTvIdno.getText().toString());
                        }
                        if (!StringUtil.isEmpty(mUserInfo.getUserName())) {
                            intent.putExtra("name", mUserInfo.getUserName());
                        } else {
                            intent.putExtra("name", mTvName.getText().toString());
                        }
                        intent.putExtra("card", mTvCard.getText().toString());
                        intent.putExtra("BankBin", _result);
                        BankAddActivity.this.startActivityForResult(intent, 101);
                    } else {
                        if (!StringUtil.isEmpty(_result.getCardTypeName())) {
                            ToastUtils.showHint(BankAddActivity.this, "暂不支持绑定" + _result.getCardTypeName());
                        } else {
                            ToastUtils.showHint(BankAddActivity.this, "暂不支持该类型银行卡，请检查是否输入错误");
                        }
                    }
                }
            }

            @Override
            public void onError(String _code, String _message) {
                dismissLoading();
                // Errors show the same unsupported-card hint instead of the server's message.
                ToastUtils.showHint(BankAddActivity.this, "暂不支持该类型银行卡，请检查是否输入错误");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both child screens and the web page use request code 101. A success from any of them
        // closes this screen and passes RESULT_OK to its own caller, so the whole bind flow
        // unwinds at once.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
