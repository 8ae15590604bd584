/*
 * Lets the signed-in user add a bank card: the holder's name and ID number come from LoginHelper,
 * and the typed card number's first six digits are sent to a lookup that fills in the bank name
 * and logo. An SMS code is then requested for the full card details, and the card is submitted
 * with that code. The activity watches the card-number, phone and code fields and reruns
 * validateData silently through afterTextChanged, which enables the code button and recolours the
 * title bar's "完成" action. mBankType is state shared across these steps. Only the lookup response
 * sets it, and validateData rejects the form while it is null, so a lookup must succeed before an
 * SMS can be sent or the card submitted. On success the new card goes back to the caller in a
 * "bundle" extra.
 */
package com.taltalio.jyt.mine.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.bean.BankCard;
import com.taltalio.jyt.mine.bean.BankType;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.textview.IdentifyCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 说明:添加银行卡界面
 */

public class CardAddActivity extends BaseActivity implements TextWatcher {

    /**
     * The view fields are assigned by CardAddActivity_ViewBinding from these layout ids and are
     * set back to null when it unbinds.
     */
    @BindView(R.id.activity_card_add_no)
    CustomInput mCardNo;
    @BindView(R.id.activity_card_add_logo)
    ImageView mLogo;
    @BindView(R.id.activity_card_add_type)
    TextView mCardType;
    @BindView(R.id.activity_card_add_name)
    TextView mName;
    @BindView(R.id.activity_card_add_id)
    TextView mIdNo;
    @BindView(R.id.activity_card_add_phone)
    CustomInput mPhone;
    @BindView(R.id.card_add_code)
    CustomInput mCode;
    @BindView(R.id.card_add_identify)
    IdentifyCode mIdentify;

    @BindView(R.id.activity_card_add_layout)
    LinearLayout mCardAddLayout;
    @BindView(R.id.card_add_type_line)
    View mCardAddLine;

    /**
     * Holds the first result of the latest successful lookup, or null if none has returned yet or
     * the lookup found no match.
     */
    private BankType mBankType;//银行卡类型
    /**
     * Kept as a field so afterTextChanged can recolour the right-hand "完成" text as the form
     * changes.
     */
    CommonTitleBarManager commonTitleBarManager;

    public static final int REQUEST_PERMISSION_FOR_CAMERA = 101;//调取相机权限
    private static final int REQUEST_FOR_CAMERA = 101;

    /**
     * Records whether the card-type row is currently expanded, so that setCardTypeShow only
     * animates when the state actually flips.
     */
    boolean isHospitalAmountShow = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_card_add;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The right action calls addBankCard, which revalidates everything, so its grey or enabled
        // colour is only a hint and never blocks the click.
        commonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("添加银行卡", R.color.topbar_text_color_black))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addBankCard();
                    }
                })
                .showRightTextView("完成")
                .build()
                .setRightTextColor(R.color.topbar_text_color_unable);
        //获取基础信息
        mName.setText(LoginHelper.getInstance().getUserName());
        // The holder ID is shown after passing through StringUtil.handleID, and getMessage later
        // sends this displayed text as bankCardHolderIdNo.
        mIdNo.setText(StringUtil.handleID(LoginHelper.getInstance().getIdNo()));
        mCardNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                // A start below 6 means the edit touched the six-digit prefix. Typing the seventh
                // digit has start 6 and skips the lookup, while editing the third digit (start 2)
                // or pasting a whole number (start 0) runs a new one.
                if (charSequence != null && charSequence.length() >= 6 && start < 6) {//账户的前六位确定后，就去查询银行卡类型
                    getBankType(charSequence.toString());
                    setCardTypeShow(true);
                }
                // Below six characters the prefix is incomplete, so the hint and logo are reset
                // and the type row collapses.
                if (charSequence == null || charSequence.length() < 6) {
                    mCardType.setHint("输入卡号后自动获取");
                    mLogo.setImageResource(R.drawable.default_bank_card);
                    setCardTypeShow(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Losing focus with at least six characters repeats the lookup but does not expand the
        // row.
        mCardNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b && mCardNo.getText() != null && mCardNo.getText().length() >= 6) {//失去焦点时，也查询银行卡类型
                    getBankType(mCardNo.getText().toString());
                }
            }
        });
        mIdentify.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                getMessage();
            }
        });
        // The activity also listens to all three fields so that any edit re-evaluates the button
        // states in afterTextChanged.
        mCardNo.addTextChangedListener(this);
        mPhone.addTextChangedListener(this);
        mCode.addTextChangedListener(this);
    }

    /**
     * 获取银行卡类型
     *
     * @param cardNo 银行卡号，取前六位查询
     */
    public void getBankType(String cardNo) {
        if (cardNo == null || cardNo.length() < 6) {
            return;
        }
        // Only the prefix is sent; for "6222021234567890" the request carries "622202".
        String cardFistNo = cardNo.substring(0, 6);
        Map<String, String> resutMap = new HashMap();
        resutMap.put("bankCardNo", cardFistNo);
        HttpConfig.doPostRequest("portal.app.getBankCardType", resutMap, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // The callback can arrive after the screen has gone, so views are not touched
                // then.
                if (isDestroyed())
                    return;
                mCardType.setHint(e.getMessage());
                mLogo.setImageResource(R.drawable.default_bank_card);
            }

            @Override
            public void onResponse(XBaseResponse response, int i) {
                if (isFinishing()) {
                    return;
                }
                if (response != null) {
                    if ("000000".equals(response.getRespCode())) {
                        // When the server returns several types, only the first is used.
                        List<BankType> bankTypes = DealJson.toList(response, BankType.class);
                        if (bankTypes != null && bankTypes.size() > 0) {
                            mBankType = bankTypes.get(0);
                        } else {
                            mBankType = null;
                        }
                        // The lookup answer arrives without any text edit, so the button states
                        // are refreshed by hand now that mBankType has changed. The Editable
                        // argument is unused.
                        afterTextChanged(null);
                        if (mBankType == null || StringUtil.isEmpty(mBankType.getBankName())) {//无此卡属类型
                            mCardType.setHint("请检查银行卡号是否错误");
                            mLogo.setImageResource(R.drawable.default_bank_card);
                        } else
                            mCardType.setHint(mBankType.getBankName());
                        // The remote logo is loaded only when bank info exists. Otherwise the
                        // default card image is shown.
                        if (mBankType != null && mBankType.getBankInfoDTO() != null)
                            ImageLoaderHelp.displayImage(mLogo, UrlConfig.getRootUrl(mBankType.getBankInfoDTO().getLogo()), false, R.drawable.default_bank_card);
                        else
                            mLogo.setImageResource(R.drawable.default_bank_card);
                    } else {
                        // For a non-success code, the server's message becomes the hint; a fixed
                        // prompt is used when the message is null.
                        mLogo.setImageResource(R.drawable.default_bank_card);
                        if (response.getRespMsg() == null)
                            mCardType.setHint("请检查银行卡号是否错误");
                        else
                            mCardType.setHint(response.getRespMsg());
                    }
                } else {
                    mLogo.setImageResource(R.drawable.default_bank_card);
                    mCardType.setHint("请检查银行卡号是否错误");
                }
            }
        });
    }

    public void getMessage() {
        // A failing check shows its toast and stops the request.
        if (!validateData(true)) {
            return;
        }
        Map<String, String> resutMap = new HashMap();
        // Unlike the lookup, the full card number is sent here together with the holder's name, ID
        // text and phone.
        resutMap.put("bankCardNo", mCardNo.getText().toString());
        resutMap.put("bankCardHolderIdNo", mIdNo.getText().toString());
        resutMap.put("bankCardHolderName", mName.getText().toString());
        resutMap.put("bankCardHolderPhone", mPhone.getText().toString());
        // The dialog is dismissed in both callbacks, except when the activity is already destroyed
        // or finishing.
        showDialog();
        HttpConfig.doPostRequest("portal.app.addBankCardSms", resutMap, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (isDestroyed())
                    return;
                dismissDialog();
                ToastUtils.showWarn("发送失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int i) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                if (response != null && "000000".equals(response.getRespCode())) {
                    // mIdentify is checked because the bindings may have been cleared by the time
                    // the response arrives.
                    if (mIdentify != null)
                        mIdentify.timeClick(60);
                } else {
                    ToastUtils.showWarn("发送失败");
                }
            }
        });
    }

    public void addBankCard() {
        if (!validateData(true)) {
            return;
        }
        // The code is checked only here and not in validateData, so an SMS can be requested before
        // any code has been typed.
        if (StringUtil.isEmpty(mCode)) {
            showToast("请输入验证码");
            return;
        }
        Map<String, String> resutMap = new HashMap();
        // Only the code is sent; the card details went with the earlier addBankCard SMS request.
        resutMap.put("verifyCode", mCode.getText().toString());
        showDialog();
        HttpConfig.doPostRequest("portal.app.addBankCard", resutMap, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (isDestroyed())
                    return;
                dismissDialog();
                ToastUtils.showWarn("添加失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int i) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                if (response != null) {
                    if ("000000".equals(response.getRespCode())) {
                        // If parsing yields null, the caller still gets RESULT_OK, but the intent
                        // carries no "bundle" extra.
                        BankCard data = DealJson.toObject(response, BankCard.class);
                        Intent intent = new Intent();
                        if (data != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bankCard", data);
                            intent.putExtra("bundle", bundle);
                        }
                        setResult(RESULT_OK, intent);
                        doBack();
                    } else {
                        ToastUtils.showWarn("添加失败");
                    }
                } else {
                    ToastUtils.showWarn("添加失败");
                }
            }
        });
    }

    /**
     * The checks run in a fixed order and the first failure decides the result. With showTip false
     * (from afterTextChanged) it only reports. For example, a valid number whose lookup has not
     * returned fails at the mBankType check.
     */
    public boolean validateData(boolean showTip) {
        if ("".equals(mCardNo.getText().toString()) || mCardNo.getText() == null) {
            if (showTip)
                showToast("银行卡号不能为空");
            return false;
        }
        if (!CommonUtil.checkBankCard(mCardNo.getText().toString())) {
            if (showTip)
                showToast("请输入正确银行卡号");
            return false;
        }
        if (mBankType == null) {
            if (showTip)
                showToast("请检查银行卡号是否错误");
            return false;
        }
        // StringUtil.isEmpty is given the view itself here, not its text.
        if (StringUtil.isEmpty(mPhone)) {
            if (showTip)
                showToast("手机号不能为空");
            return false;
        } else if (!CommonUtil.validatePhone(mPhone.getText().toString())) {
            if (showTip)
                showToast("请输入正确手机号");
            return false;
        }
        return true;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * A valid form enables the SMS button. The title action turns to the enabled colour only when
     * a code has been typed as well.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (mIdentify != null) {
            if (validateData(false)) {
                mIdentify.setEnabled(true);
                if (StringUtil.isEmpty(mCode))
                    commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_unable);
                else
                    commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_enable);
            } else {
                mIdentify.setEnabled(false);
                commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_unable);
            }
        }
    }

    //以动画显示或隐藏银行卡类型一栏
    public void setCardTypeShow(boolean show) {
        if (show) {
            if (!isHospitalAmountShow) {

                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, DensityUtil.dip2px(this, 50));//高度从0 到指定的高度
                valueAnimator.setDuration(500);
                valueAnimator
                        .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int currentP = (int) animation.getAnimatedValue();
                                mCardAddLayout.getLayoutParams().height = currentP;
                                mCardAddLayout.requestLayout();
                            }
                        });
                valueAnimator.start();
                // The divider is shown at once, not when the animation ends.
                mCardAddLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (isHospitalAmountShow) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(DensityUtil.dip2px(this, 50), 0);//高度从指定的高度 到0
                valueAnimator.setDuration(500);
                valueAnimator
                        .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int currentP = (int) animation.getAnimatedValue();
                                mCardAddLayout.getLayoutParams().height = currentP;
                                mCardAddLayout.requestLayout();
                            }
                        });
                valueAnimator.start();
                // INVISIBLE keeps the divider's space in the layout, unlike GONE.
                mCardAddLine.setVisibility(View.INVISIBLE);
            }
        }
        // The flag is stored even when no animation ran, so repeated calls with the same value do
        // nothing.
        isHospitalAmountShow = show;
    }
}
