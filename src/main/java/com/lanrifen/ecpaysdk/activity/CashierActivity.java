/*
 * Drives the cashier screen for a medical-insurance order: it shows the order's amounts, lets the
 * user pick or add a bank card, and runs the payment. The order detail comes from the launching
 * intent or, failing that, from a query by order id. Paying runs a fixed chain: the password
 * dialog, then checkPwd, then prePay, and, only when there is an own-pay amount, bankPay and
 * possibly a bank web page. Screens started with request code 102 (card add or manage) come back
 * through onActivityResult and reload the card list. Code 103 (bank web page) comes back there too
 * and ends in the success screen.
 */
package com.lanrifen.ecpaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.bean.BankBean;
import com.lanrifen.ecpaysdk.bean.BankBeanPro;
import com.lanrifen.ecpaysdk.bean.BankSrc;
import com.lanrifen.ecpaysdk.bean.NewBankPayResult;
import com.lanrifen.ecpaysdk.bean.PrePayPro;
import com.lanrifen.ecpaysdk.bean.PwdCheckResult;
import com.lanrifen.ecpaysdk.bean.SettleOrderDetailPro;
import com.lanrifen.ecpaysdk.bean.SettleResultPro;
import com.lanrifen.ecpaysdk.net.GenericsCallback;
import com.lanrifen.ecpaysdk.net.NetRequestComm;
import com.lanrifen.ecpaysdk.net.StringUtil;
import com.lanrifen.ecpaysdk.net.UrlConstant;
import com.lanrifen.ecpaysdk.net.crypto.EasyDigestUtils;
import com.lanrifen.ecpaysdk.utils.AmountUtil;
import com.lanrifen.ecpaysdk.utils.BankUtils;
import com.lanrifen.ecpaysdk.utils.SPHelper;
import com.lanrifen.ecpaysdk.utils.SystemBarUtil;
import com.lanrifen.ecpaysdk.weight.BankAddDialog;
import com.lanrifen.ecpaysdk.weight.BankListDialog;
import com.lanrifen.ecpaysdk.weight.CheckPwdDialog;
import com.lanrifen.ecpaysdk.weight.ToastUtils;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

/**
 * 收银台
 */
public class CashierActivity extends NhsaBaseActivity implements View.OnClickListener {
    // 处理支付宝返回
    public static final int HANDLER_ALI_PAY_RESULT = 101;


    /**
     * Order detail that every payment step reads; while it is null the submit button is not
     * enabled by setData and a tap only shows a hint.
     */
    SettleOrderDetailPro mSettleOrderDetailPro;
    /**
     * Order id sent to the server; the id inside the order detail replaces the intent's
     * "payOrderId" extra whenever the detail is present.
     */
    String mPayOrderId;
    Button mSubmit;

    TextView mBankAdd;
    /**
     * Card chosen for the own-pay part; bankPay reads its id and number, so it must be non-null
     * before a non-zero own-pay reaches the bank step.
     */
    BankBean mBankBean;
    BankAddDialog mBankAddDialog;
    BankListDialog mBankListDialog;

    String mType = "医保支付";
    /**
     * Kept from prePay so that onActivityResult can still read the settlement serial after the
     * bank web page returns.
     */
    PrePayPro mPrePayPro;

    // 总费用
    TextView mTotalAmount;
    // 医保统筹支付
    TextView mYbFuncAmount;
    // 医保账户
    TextView mYbAccountAmount;
    TextView mYnAmount;

    TextView mPayAmount1;
    TextView mPayAmount2;

    TextView mOrgName;
    /**
     * Cards returned by the last list query; each reload clears and refills this same list, so the
     * list dialog sees the current contents.
     */
    List<BankBean> mBankBeans = new ArrayList<>();
    CheckPwdDialog mCheckPwdDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.setTranslucentForImageView(this, false);
        setContentView(R.layout.m_pay_activity_cashier);
    }

    @Override
    protected void doInitView() {
        super.doInitView();
        // A caller may pass the full order detail, or only an id under "payOrderId"; both extras
        // are read here.
        mSettleOrderDetailPro = (SettleOrderDetailPro) getIntent().getSerializableExtra("PayOrderDetailPro");

        mPayOrderId = getIntent().getStringExtra("payOrderId");
        if (mSettleOrderDetailPro != null) {
            mPayOrderId = mSettleOrderDetailPro.getPayOrdId();
        }
        mSubmit = findViewById(R.id.m_voucher_settle_submit);
        mSubmit.setOnClickListener(this);

        mBankAdd = findViewById(R.id.bank_add);
        mBankAdd.setOnClickListener(this);

        mPayAmount1 = findViewById(R.id.tv_pay_amount_1);
        mPayAmount2 = findViewById(R.id.tv_pay_amount_2);
        mTotalAmount = findViewById(R.id.tv_total_amount);
        mYbAccountAmount = findViewById(R.id.tv_yb_account_amount);
        mYbFuncAmount = findViewById(R.id.tv_yb_func_amount);
        mYnAmount = findViewById(R.id.tv_yn_amount);
        mOrgName = findViewById(R.id.m_voucher_hospital);
        // Fills the amounts right away when the detail came with the intent, without waiting for a
        // network round trip.
        if (mSettleOrderDetailPro != null) {
            mPayAmount1.setText(AmountUtil.getFormatAmount(mSettleOrderDetailPro.getOwnpayAmt() + ""));
            mPayAmount2.setText(AmountUtil.getFormatAmount(mSettleOrderDetailPro.getOwnpayAmt() + ""));
            mTotalAmount.setText(AmountUtil.getFormatAmount(mSettleOrderDetailPro.getFeeSumamt() + ""));
            mYbAccountAmount.setText(AmountUtil.getFormatAmount(mSettleOrderDetailPro.getPsnAcctPay() + ""));
            mYbFuncAmount.setText(AmountUtil.getFormatAmount(mSettleOrderDetailPro.getFundPay() + ""));
            mOrgName.setText(mSettleOrderDetailPro.getOrgName() + "");
        }
        // Only an id was passed, so the detail is fetched and setData runs again from the
        // callback.
        if (mSettleOrderDetailPro == null && !StringUtil.isEmpty(mPayOrderId)) {
            getReceiptDetail();
        }
        // With a null detail setData returns early and leaves the button unchanged, so this call
        // only matters when the detail was passed in.
        setData();

        // false means no earlier selection is re-matched; the card saved in preferences, or else
        // the first card, is chosen.
        getBankList(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the order detail by id and shows it; a failed query closes the screen, since nothing
     * can be paid without a detail.
     */
    public void getReceiptDetail() {
        if (!StringUtil.isEmpty(mPayOrderId)) {
            TreeMap map = UrlConstant.getCommonMap();
            map.put("payOrdId", mPayOrderId);
            NetRequestComm.doPostRequestByUrl(UrlConstant.URL_PAY + "pmc/api/orddtl/query", map, new GenericsCallback<SettleOrderDetailPro>() {
                @Override
                public void onResponse(String code, String message, SettleOrderDetailPro mSettleOrderDetailPro) {
                    // The callback parameter has the same name as the field, so the field is
                    // reached through the outer class to store the result.
                    CashierActivity.this.mSettleOrderDetailPro = mSettleOrderDetailPro;
                    setData();
                }

                @Override
                public void onError(String code, String error) {
                    ToastUtils.showWarn(CashierActivity.this, error);

                    finish();
                }
            });
        }
    }

    /**
     * Enables the submit button and writes the detail's amounts into the views; with no detail it
     * returns early and changes nothing.
     */
    private void setData() {
        if (mSettleOrderDetailPro != null) {
            mSubmit.setText("确认支付");
            mSubmit.setEnabled(true);
        } else {
            return;
        }
        mPayAmount1.setText(AmountUtil.getFormatAmount(mSettleOrderDetailPro.getOwnpayAmt() + ""));
        mPayAmount2.setText(AmountUtil.getFormatAmount(mSettleOrderDetailPro.getOwnpayAmt() + ""));
        mTotalAmount.setText(AmountUtil.getFormatAmount(mSettleOrderDetailPro.getFeeSumamt() + ""));
        mYbAccountAmount.setText(AmountUtil.getFormatAmount(mSettleOrderDetailPro.getPsnAcctPay() + ""));
        mYbFuncAmount.setText(AmountUtil.getFormatAmount(mSettleOrderDetailPro.getFundPay() + ""));
        mOrgName.setText(mSettleOrderDetailPro.getOrgName() + "");
    }

    /**
     * Handles the submit button and the bank-card row; the submit path decides whether a bank card
     * is needed before asking for the password.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_voucher_settle_submit) {
            if (mSettleOrderDetailPro != null) {
                // An own-pay amount of zero or less (for example 0.00) means insurance covers
                // everything, so the password step runs without needing a card.
                if (mSettleOrderDetailPro.getOwnpayAmt().compareTo(new BigDecimal(0)) <= 0) {
                    medPay();
                    return;
                }
                // Own-pay is positive but no card is chosen: if cards exist the user is asked to
                // pick one, otherwise the add-card dialog is offered.
                if (mBankBean == null) {
                    if (mBankBeans != null && mBankBeans.size() > 0) {
                        ToastUtils.showHint(this, "请选择支付的银行卡");
                    } else {
                        showBankAddDialog();
                    }
                } else {
                    medPay();
                }
            } else {
                ToastUtils.showHint(this, "未查询到订单明细");
            }


        } else if (v.getId() == R.id.bank_add) {
            // With saved cards the picker dialog opens; with none the add-card screen starts under
            // code 102, so the list reloads on return.
            if (mBankBeans.size() > 0) {
                showBankListDialog();
            } else {
                Intent intent = new Intent(this, BankAddActivity.class);
                startActivityForResult(intent, 102);
            }
        }
    }

    /**
     * Every payment starts from the password dialog; the amount checks already happened in
     * onClick.
     */
    private void medPay() {
        showCheckPwdDialog();
    }

    private void onlyMedPay() {
        mSubmit.setText("结算中");
        mSubmit.setEnabled(false);
        TreeMap map = UrlConstant.getCommonMap();
        map.put("payOrdId", mSettleOrderDetailPro.getPayOrdId());
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_PAY + "pmc/api/hos/med_pay", map, new GenericsCallback<SettleResultPro>() {
            @Override
            public void onResponse(String code, String message, SettleResultPro mSettleResultPro) {
                Intent intent = new Intent(CashierActivity.this, SettleSuccessActivity.class);
                intent.putExtra("PayOrderDetailPro", mSettleOrderDetailPro);
                intent.putExtra("SetlSn", mSettleResultPro.getSetlSn());
                startActivity(intent);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(String code, String error) {
                mSubmit.setEnabled(true);
            }
        });
    }

    /**
     * Sends the password as an upper-cased SM3 hex digest, never in plain text; a non-empty
     * context nonce in the reply is the proof that prePay needs.
     */
    public void checkPwd(String pwd) {
        TreeMap map = UrlConstant.getCommonMap();
        map.put("payOrdId", mPayOrderId);
        map.put("pwd", EasyDigestUtils.sm3Hex(pwd).toUpperCase());
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_PAY + "pmc/api/local/check_hse_pwd", map, new GenericsCallback<PwdCheckResult>() {
            @Override
            public void onResponse(String code, String message, PwdCheckResult mPwdCheckResult) {
                // A reply with no nonce is treated as a wrong password, and the chain stops here.
                if (mPwdCheckResult != null && !StringUtil.isEmpty(mPwdCheckResult.getContextNonce())) {
                    prePay(mPwdCheckResult.getContextNonce());
                } else {
                    ToastUtils.showHint(CashierActivity.this, "密码输入错误");
                }
            }

            @Override
            public void onError(String code, String error) {
                mSubmit.setEnabled(true);
                ToastUtils.showHint(CashierActivity.this, StringUtil.isEmpty(error) ? "校验密码失败" : error);
            }
        });
    }

    /**
     * Places the order with the password nonce; the loading view stays up through bankPay on
     * success, and is dismissed here only on failure.
     */
    private void prePay(String contextNonce) {
        showLoading("正在结算");
        TreeMap map = UrlConstant.getCommonMap();
        map.put("payOrdId", mSettleOrderDetailPro.getPayOrdId());
        map.put("contextNonce", contextNonce);
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_PAY + "pmc/api/ord/pay", map, new GenericsCallback<PrePayPro>() {
            @Override
            public void onResponse(String code, String message, PrePayPro mPrePayPro) {
                if (mPrePayPro != null) {
                    CashierActivity.this.mPrePayPro = mPrePayPro;
                    // Zero own-pay is checked again here: the order is already settled, so the
                    // success screen opens directly with the settlement serial.
                    if (mSettleOrderDetailPro.getOwnpayAmt().compareTo(new BigDecimal(0)) <= 0) {
                        Intent intent = new Intent(CashierActivity.this, SettleSuccessActivity.class);
                        intent.putExtra("PayOrderDetailPro", mSettleOrderDetailPro);
                        intent.putExtra("SetlSn", mPrePayPro.getSetlSn());
                        startActivity(intent);
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        // Positive own-pay goes on to the bank charge, using the own-pay serial
                        // from this reply as the order number.
                        bankPay(mPrePayPro);
                    }
                } else {
                    dismissLoading();
                    ToastUtils.showHint(CashierActivity.this, "预下单失败");
                }
            }

            @Override
            public void onError(String code, String error) {
                dismissLoading();
                ToastUtils.showHint(CashierActivity.this, StringUtil.isEmpty(error) ? "验证密码失败" : error);
            }
        });
    }

    /**
     * Charges the own-pay part to the chosen card; the reply either finishes the payment or
     * supplies content for a bank web page.
     */
    private void bankPay(PrePayPro mPrePayPro) {
        TreeMap map = UrlConstant.getCommonMap();
        map.put("bankCardId", mBankBean.getBankCardId());
        map.put("cardNo", mBankBean.getBankNo());
        map.put("hsecfcId", mSettleOrderDetailPro.getHsecfc());
        // A fresh 32-character random nonce is made for each charge request.
        map.put("nonceStr", getRandomString(32));
        map.put("orderNo", mPrePayPro.getOwnpaySn());
        map.put("returnUrl", "app://sueccss");
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_BANK + "pmc-ac/api/pay/v3/trans/consume", map, new GenericsCallback<NewBankPayResult>() {
            @Override
            public void onResponse(String code, String message, NewBankPayResult mNewBankPayResult) {
                dismissLoading();
                // Empty content means the bank finished without extra steps, so the success screen
                // opens with the settlement serial from prePay.
                if (StringUtil.isEmpty(mNewBankPayResult.getContent())) {
                    Intent intent = new Intent(CashierActivity.this, SettleSuccessActivity.class);
                    intent.putExtra("PayOrderDetailPro", mSettleOrderDetailPro);
                    intent.putExtra("SetlSn", mPrePayPro.getSetlSn());
                    startActivity(intent);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // Non-empty content is shown in a web view under code 103; onActivityResult
                    // treats RESULT_OK from it as a completed payment.
                    Intent intent = new Intent(CashierActivity.this, YhWebViewActivity.class);
                    intent.putExtra("content", mNewBankPayResult.getContent());
                    startActivityForResult(intent, 103);
                }
            }

            @Override
            public void onError(String code, String error) {
                ToastUtils.showHint(CashierActivity.this, error);
                dismissLoading();
            }
        });
    }

    /**
     * A new password dialog is made on each call, and the entered password is passed straight to
     * checkPwd.
     */
    private void showCheckPwdDialog() {
        mCheckPwdDialog = new CheckPwdDialog(this);
        mCheckPwdDialog.setOnPwdOver(new CheckPwdDialog.OnPwdOver() {
            @Override
            public void onPwdOver(String pwd) {
                checkPwd(pwd);
            }
        });
        mCheckPwdDialog.show();
    }

    /**
     * The add-card dialog is built once and reused; the isShowing check stops a second show when
     * the list reload and a tap both call this.
     */
    private void showBankAddDialog() {
        if (mBankAddDialog == null) {
            mBankAddDialog = new BankAddDialog(this);
            mBankAddDialog.setOnDialogClickListener(new BankAddDialog.OnDlalogClickListener() {
                @Override
                public void onBankAddClick() {
                    Intent intent = new Intent(CashierActivity.this, BankAddActivity.class);
                    startActivityForResult(intent, 102);
                }
            });
        }
        if (!mBankAddDialog.isShowing()) {
            mBankAddDialog.show();
        }
    }

    /**
     * The picker is rebuilt on each open so it shows the current mBankBeans list.
     */
    private void showBankListDialog() {
        mBankListDialog = new BankListDialog(this);
        mBankListDialog.setData(mBankBeans);
        mBankListDialog.setOnItemClickListener(new BankListDialog.OnItemClickListener() {
            @Override
            public void onCodeUsedClick(BankBean bankBean) {
                mBankBean = bankBean;
                if (mBankBean != null) {
                    // The picked card's number is saved in preferences, so a later list load on
                    // this screen can select the same card again.
                    SPHelper.setPayBankNo(mBankBean.getBankNo());
                }
                setBankView();
            }

            @Override
            public void onBankManagerClick() {
                Intent intent = new Intent(CashierActivity.this, BankListActivity.class);
                startActivityForResult(intent, 102);
            }

            @Override
            public void onBankAddClick() {
                Intent intent = new Intent(CashierActivity.this, BankAddActivity.class);
                startActivityForResult(intent, 102);
            }
        });
        mBankListDialog.show();
    }

    /**
     * Reloads the user's cards and picks the selected one. The order of preference is: the same
     * card as before (only when needRefreshBankCard is true), then the card matching the saved
     * number, then the first card.
     */
    public void getBankList(boolean needRefreshBankCard) {
        showLoading();
        TreeMap map = UrlConstant.getCommonMap();
        // One page of up to 1000 records is asked for, so the whole list comes back in a single
        // call.
        map.put("pageSize", "1000");
        map.put("pageNo", "1");
        NetRequestComm.doPostRequestByUrl(UrlConstant.URL_BANK + "pmc-ac/api/pay/bankCard/list", map, new GenericsCallback<BankBeanPro>() {
            @Override
            public void onResponse(String code, String message, BankBeanPro mBankBeanPro) {
                dismissLoading();
                // The list is cleared before refilling, so cards removed elsewhere drop out even
                // when the reply has no records.
                mBankBeans.clear();
                if (mBankBeanPro != null && mBankBeanPro.getRecords() != null) {
                    mBankBeans.addAll(mBankBeanPro.getRecords());
                }
                // With no cards, the add-card dialog is offered at once.
                if (mBankBeans.size() <= 0) {
                    showBankAddDialog();
                }

                // After returning from card add or manage, the old selection is looked up again by
                // exact card number. If it is gone, mBankBean stays null and the later steps
                // choose again.
                if (needRefreshBankCard && mBankBean != null && mBankBean.getBankNo() != null) {
                    String oldBankNo = mBankBean.getBankNo();
                    mBankBean = null;
                    for (BankBean bankBean : mBankBeans) {
                        if (oldBankNo.equals(bankBean.getBankNo())) {
                            mBankBean = bankBean;
                        }
                    }
                }

                // The saved card number is matched on its first four and last four characters
                // only. For example, saved "6222001234567890" matches a listed "6222********7890".
                String payBankNo = SPHelper.getPayBankNo();
                if (!StringUtil.isEmpty(payBankNo)) {
                    // On a refresh this matching runs even if the exact-number lookup found a
                    // card, so the saved card can replace it.
                    if (mBankBean == null || needRefreshBankCard) {
                        for (BankBean bankBean : mBankBeans) {
                            // Both numbers must be longer than 8 characters, which keeps the two
                            // 4-character substrings in range.
                            if (payBankNo.length() > 8 && !StringUtil.isEmpty(bankBean.getBankNo()) && bankBean.getBankNo().length() > 8) {
                                if (payBankNo.substring(0, 4).equals(bankBean.getBankNo().substring(0, 4))
                                        && payBankNo.substring(payBankNo.length() - 4, payBankNo.length()).equals(bankBean.getBankNo().substring(bankBean.getBankNo().length() - 4, bankBean.getBankNo().length()))) {
                                    mBankBean = bankBean;
                                    break;
                                }
                            }
                        }
                        setBankView();
                    }
                }

                // 选择配置的银行卡后，若仍然未选中银行卡，则默认选择第一个银行卡
                if (mBankBean == null && mBankBeans.size() > 0) {
                    // The fallback card is saved as the preferred card, so the next load selects
                    // it through the saved number.
                    mBankBean = mBankBeans.get(0);
                    SPHelper.setPayBankNo(mBankBean.getBankNo());
                    setBankView();
                }
            }

            @Override
            public void onError(String code, String error) {
                dismissLoading();
                // A "data_null" error also means the user has no cards, so it is handled like an
                // empty list.
                if ("data_null".equalsIgnoreCase(error)) {
                    showBankAddDialog();
                }
            }
        });
    }


    /**
     * Shows the chosen card as name, type label and last four digits. For example, type "D",
     * number "6222001234567890" and bank name X give "X(储蓄卡7890)". With no card the row reverts to
     * the add-card prompt.
     */
    private void setBankView() {
        if (mBankBean != null) {
            StringBuilder bankName = new StringBuilder();
            bankName.append(mBankBean.getBankName()).append("(");
            // Only "A", "C" and "D" add a label, matched without regard to case; any other type
            // leaves the parentheses without one.
            if ("A".equalsIgnoreCase(mBankBean.getCardType())) {
                bankName.append("贷记卡");
            } else if ("C".equalsIgnoreCase(mBankBean.getCardType())) {
                // 信用卡
                bankName.append("信用卡");
            } else if ("D".equalsIgnoreCase(mBankBean.getCardType())) {
                // 储蓄卡
                bankName.append("储蓄卡");
            }

            if (mBankBean.getBankNo() != null) {
                // Numbers of four characters or fewer are shown whole, since taking the last four
                // would go out of range.
                if (mBankBean.getBankNo().length() > 4) {
                    bankName.append(mBankBean.getBankNo().substring(mBankBean.getBankNo().length() - 4, mBankBean.getBankNo().length()));
                } else {
                    bankName.append(mBankBean.getBankNo());
                }
            }
            bankName.append(")");
            mBankAdd.setText(bankName.toString());
            mBankAdd.setTextColor(getResources().getColor(R.color.color_303133));
            mBankAdd.setBackgroundResource(R.drawable.m_pay_shape_white_stroken_gray_radius_5);
            // 设置银行图标
            BankSrc bankSrc = BankUtils.getInstance().getBankSrc(mBankBean.getBankCode());
            // Banks with no entry in BankUtils get the default bank logo.
            if (bankSrc == null) {
                mBankAdd.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.m_base_logo_bank_default, 0, 0, 0);
            } else {
                mBankAdd.setCompoundDrawablesRelativeWithIntrinsicBounds(bankSrc.getBankIcon(), 0, 0, 0);
            }
        } else {
            mBankAdd.setText("添加银行卡");
            mBankAdd.setTextColor(getResources().getColor(R.color.color_909399));
            mBankAdd.setBackgroundResource(R.drawable.m_pay_shape_gray_stroken_gray_radius_5);
            mBankAdd.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.m_pay_bank_add, 0, 0, 0);
        }
    }


    /**
     * Code 102 reloads cards whatever the result, since the user may have added or removed some.
     * Code 103 leads to the success screen only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            // 添加或管理银行卡后
            getBankList(true);
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // mPrePayPro was stored by prePay before the web page started, so the settlement
            // serial is available here.
            Intent intent = new Intent(this, SettleSuccessActivity.class);
            intent.putExtra("PayOrderDetailPro", mSettleOrderDetailPro);
            intent.putExtra("SetlSn", mPrePayPro.getSetlSn());
            startActivity(intent);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Builds a string of the given length from 36 lowercase letters and digits, each character
     * taken from SecureRandom. A length of 0 gives an empty string.
     */
    public static String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

}
