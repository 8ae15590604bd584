/*
 * A form for recovering a card: the user enters a name, an ID number, a card number, a bank card
 * number and a phone number, requests an SMS code, then confirms it from the title bar's right
 * action. Text watchers call validate(false) after edits to enable the code button. The first six
 * digits of the bank number trigger a bank-type lookup that fills the bank hint and logo and
 * expands an extra row with an animation. Confirming the code runs findCard, then login, which
 * either re-logs in with the stored token or sends the user to LoginActivity. Every path through
 * login ends with RESULT_OK and doBack.
 */
package com.taltalio.jyt.mine.activity;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.home.bean.UserLoginToken;
import com.taltalio.jyt.mine.bean.BankType;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.utils.messageDeal.ValidateUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.systemBug.AndroidBug5497Workaround;
import com.taltalio.jyt.weight.textview.IdentifyCode;
import com.taltalio.jyt.weight.textview.MyClickText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is itself the TextWatcher for the name, ID, card and phone fields, and the click
 * listener for the span on the protocol text.
 */
public class FindCardActivity extends BaseActivity implements TextWatcher, MyClickText.TextClickListener{

    @BindView(R.id.find_card_name)
    EditText mName;
    @BindView(R.id.find_card_idno)
    EditText mIdno;
    @BindView(R.id.find_card_card)
    EditText mCard;
    @BindView(R.id.find_card_bankno)
    EditText mBankNo;
    @BindView(R.id.find_card_bankicon)
    ImageView mBankIcon;
    @BindView(R.id.find_card_bankname)
    TextView mBankName;
    @BindView(R.id.find_card_phone)
    EditText mPhone;
    @BindView(R.id.find_card_code)
    EditText mCode;
    @BindView(R.id.find_card_identify)
    IdentifyCode mIdentify;
    @BindView(R.id.tv_protocol)
    TextView mProtocol;

    /**
     * Holds the first row of the most recent successful bank-type lookup, or null when that lookup
     * returned no rows; it is written and read only inside getBankType's response handler.
     */
    private BankType mBankType;

    @Override
    protected int getLayoutResource() {
        // This layout must contain every id bound below, because each binding is required.
        return R.layout.activity_find_card;
    }

    /**
     * Kept as a field because titleColorWatcher recolors the right action long after build() has
     * run.
     */
    CommonTitleBarManager commonTitleBarManager;

    @Override
    protected void onInitialization(Bundle bundle) {

        AndroidBug5497Workaround.assistActivity(this);

        commonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("找回社保卡", R.color.topbar_text_color_black))
                .showRightTextView("找回")
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The click handler repeats the phone and code checks on every click,
                        // because the title color only signals readiness and never blocks the
                        // click; for example, a valid phone with the code "12345" (five
                        // characters) shows a toast and sends no request.
                        if (StringUtil.isEmpty(mPhone)) {
                            showToast("手机号不能为空");
                            return;
                        }
                        boolean pnoneb = ValidateUtil.validatePhone(mPhone.getText().toString());
                        if (!pnoneb) {
                            showToast("请输入正确的手机号");
                            return;
                        }
                        if (StringUtil.isEmpty(mCode) || mCode.length() != 6) {
                            showToast("请输入正确的验证吗");
                            return;
                        }
                        findCard();
                    }
                })
                .build();
        // The right action starts in the unable color until titleColorWatcher sees a valid phone
        // and a six-character code.
        commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_unable);


        // The last 8 characters of the protocol text act as a clickable link
        int len = mProtocol.getText().length();
        SpannableStringBuilder spanable = new SpannableStringBuilder(mProtocol.getText());
        // setSpan needs the text to be at least 8 characters long; with a 20-character text the
        // span covers indices 12 to 20.
        spanable.setSpan(new MyClickText(this, getResources().getColor(R.color.color_2D75FF)), len-8, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProtocol.setText(spanable);

        // LinkMovementMethod is what routes touches to the clickable span, and a highlight color
        // of 0 removes the tint shown while the span is pressed.
        mProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mProtocol.setHighlightColor(0);

        // Extras prefill the fields when they are present; when an extra is missing or empty, the
        // field keeps its layout content.
        String name = getIntent().getStringExtra("name");
        String idno = getIntent().getStringExtra("idno");
        String card = getIntent().getStringExtra("card");

        if (!StringUtil.isEmpty(name)) {
            mName.setText(name);
        }

        if (!StringUtil.isEmpty(idno)) {
            mIdno.setText(idno);
        }

        if (!StringUtil.isEmpty(card)) {
            mCard.setText(card);
        }

        // Failing fields are reported by toast before anything else happens. The countdown starts
        // before the request is sent, and getIdentify cancels it on failure so the user can
        // resend.
        mIdentify.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!validate(true)) {
                    return;
                }
                mIdentify.timeClick();
                getIdentify();
            }
        });

        // Each edit reruns afterTextChanged below, so the code button is enabled only while
        // validate(false) passes.
        mName.addTextChangedListener(this);

        mIdno.addTextChangedListener(this);

        mCard.addTextChangedListener(this);

        mCard.addTextChangedListener(this);

        // mBankNo has its own watcher, so its afterTextChanged must also refresh the code button.
        mBankNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The lookup runs only when the edit touches one of the first six characters.
                // Typing a seventh digit has start 6 and sends nothing; pasting 16 digits has
                // start 0 and triggers one lookup and expands the row.
                if (s != null && s.length() >= 6 && start < 6) {
                    getBankType(s.toString());
                    setCardTypeShow(true);
                }
                // Going below six characters clears the bank hint and icon and collapses the row;
                // setCardTypeShow does nothing if the row is already collapsed.
                if (s == null || s.length() < 6) {
                    mBankName.setHint("输入卡号后自动获取");
                    mBankIcon.setImageResource(R.drawable.default_bank_card);
                    setCardTypeShow(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mIdentify.setEnabled(validate(false));
            }
        });

        mBankNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Leaving the field with at least six characters repeats the lookup, whatever
                // position was last edited.
                if (!hasFocus && mBankNo.getText() != null && mBankNo.getText().length() >= 6) {
                    getBankType(mBankNo.getText().toString());
                }
            }
        });

        mPhone.addTextChangedListener(this);

        // Recolors the title's right action whenever mCode's or mIdentify's text changes, using
        // the same three phone and code checks as the click handler.
        TextWatcher titleColorWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // These are the same three checks, in the same order, as the right-action click
                // handler; only the final state decides the color.
                if (StringUtil.isEmpty(mPhone)) {
                    commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_unable);
                    return;
                }
                boolean pnoneb = ValidateUtil.validatePhone(mPhone.getText().toString());
                if (!pnoneb) {
                    commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_unable);
                    return;
                }
                if (StringUtil.isEmpty(mCode) || mCode.length() != 6) {
                    commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_unable);
                    return;
                }
                commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_enable);
            }
        };
        mCode.addTextChangedListener(titleColorWatcher);
        mIdentify.addTextChangedListener(titleColorWatcher);
    }

    /**
     * Sends all five form fields; the caller has already passed validate(true). The dialog stays
     * up until one of the callbacks dismisses it.
     */
    public void getIdentify() {
        showDialog();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("idNo", mIdno.getText().toString());
        paramsMap.put("cardNo", mCard.getText().toString());
        paramsMap.put("name", mName.getText().toString());
        paramsMap.put("bankNo", mBankNo.getText().toString());
        paramsMap.put("phone", mPhone.getText().toString());

        HttpConfig.doPostRequest("portal.account.certifyIdByUserDTO", paramsMap, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The response can arrive after the activity is destroyed, so the callbacks return
                // before touching any view or dialog.
                if (isDestroyed()) {
                    return;
                }
                e.printStackTrace();
                dismissDialog();
                showToast("发送失败");
                // Cancelling the countdown lets the user request a new code right away.
                mIdentify.cancel();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                // "000000" is the success code checked by every request in this class; any other
                // code, or a null response, counts as failure.
                if (response != null && "000000".equals(response.getRespCode())) {
                    showToast("发送成功");
                } else {
                    showToast("发送失败");
                    mIdentify.cancel();
                }
            }
        });
    }


    /**
     * Only the first six characters are sent. A null string or one shorter than six sends no
     * request.
     */
    public void getBankType(String str) {
        if (str != null && str.length() >= 6) {
            String strBin = str.substring(0, 6);
            Map<String, String> resutMap = new HashMap<>();
            resutMap.put("bankCardNo", strBin);
            HttpConfig.doPostRequest("portal.app.getBankCardType", resutMap,  new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error, the exception message becomes the bank hint and the icon
                    // is reset.
                    if (isDestroyed()) {
                        return;
                    }
                    mBankName.setHint(e.getMessage());
                    mBankIcon.setImageResource(R.drawable.default_bank_card);
                }
                @Override
                public void onResponse(XBaseResponse response, int id) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (response != null) {
                        if ("000000".equals(response.getRespCode())) {
                            // Only the first returned row is used, and it replaces any earlier
                            // mBankType.
                            List<BankType> rows = DealJson.toList(response, BankType.class);
                            if (rows != null && rows.size() > 0) {
                                mBankType = rows.get(0);
                            } else {
                                mBankType = null;
                            }
                            if (mBankType != null && !StringUtil.isEmpty(mBankType.getBankName())) {
                                mBankName.setHint(mBankType.getBankName());
                            } else {
                                mBankName.setHint("请检查银行卡号是否错误");
                                mBankIcon.setImageResource(R.drawable.default_bank_card);
                            }
                            if (mBankType != null && mBankType.getBankInfoDTO() != null) {
                                // The logo is loaded only when bank info is present;
                                // otherwise default_bank_card is shown.
                                ImageLoaderHelp.displayImage(mBankIcon, UrlConfig.getRootUrl(mBankType.getBankInfoDTO().getLogo()), false, R.drawable.default_bank_card);
                            } else {
                                mBankIcon.setImageResource(R.drawable.default_bank_card);
                            }
                        } else {
                            // A failure code shows the server's message as the hint when there is
                            // one, and a generic prompt otherwise; in both cases the icon is
                            // reset.
                            if (response.getRespMsg() == null) {
                                mBankName.setHint("请检查银行卡号是否错误");
                                mBankIcon.setImageResource(R.drawable.default_bank_card);
                            } else {
                                mBankName.setHint(response.getRespMsg());
                                mBankIcon.setImageResource(R.drawable.default_bank_card);
                            }
                        }
                    } else {
                        // A null response changes only the hint and leaves the current icon as it
                        // is.
                        mBankName.setHint("请检查银行卡号是否错误");
                    }
                }
            });
        }
    }


    /**
     * Only the code type "HIGHCERT", the entered code and the phone are sent, not the other form
     * fields. A success code continues to login, which is responsible for the next dialog.
     */
    public void findCard() {

        showDialog();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("codeType", "HIGHCERT");
        paramsMap.put("verifyCode", mCode.getText().toString());
        paramsMap.put("phone", mPhone.getText().toString());

        HttpConfig.doPostRequest("portal.sms.confirmdVerifyCode", paramsMap, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                e.printStackTrace();
                dismissDialog();
                showToast("找回失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                if (response != null && "000000".equals(response.getRespCode())) {
                    login();
                } else {
                    showToast("找回失败");
                }
            }
        });
    }

    /**
     * With a stored login token, login calls autoLogin: on success it returns, and on failure it
     * first opens LoginActivity. Without a token it logs out locally, posts EVENT_LOGOUT_SUCCESS
     * on EventBus and opens LoginActivity.
     */
    public void login() {

        UserLoginToken loginToken = SPHelper.getLoginToken();
        if (loginToken != null && loginToken.getTokenLogin() != null) {
            showDialog();
            CommonRequestUtil.autoLogin(new CommonRequestUtil.AutoLoginListener() {
                @Override
                public void loginSuccess(String name) {
                    dismissDialog();
                    setResult(RESULT_OK);
                    doBack();
                }
                @Override
                public void loginFail() {
                    dismissDialog();
                    IntentUtil.startActivity(FindCardActivity.this, LoginActivity.class);
                    setResult(RESULT_OK);
                    doBack();
                }
            });
        } else {
            dismissDialog();
            LoginHelper.getInstance().loginOut();
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_LOGOUT_SUCCESS));
            IntentUtil.startActivity(FindCardActivity.this, LoginActivity.class);
            setResult(RESULT_OK);
            doBack();
        }
    }


    /**
     * The checks run in a fixed order and stop at the first failure, so only one toast is shown,
     * and only when toast is true. The SMS code is not part of this check.
     */
    public boolean validate(boolean toast) {
        if (StringUtil.isEmpty(mName)) {
            if (toast) {
                showToast("姓名不能为空");
            }
            return false;
        }
        if (StringUtil.isEmpty(mIdno)) {
            if (toast) {
                showToast("身份证不能为空");
            }
            return false;
        }
        // validateIDCard returns an error message, and that message is both the failure signal and
        // the toast text; an empty result means the ID passed.
        String idno = ValidateUtil.validateIDCard(mIdno.getText().toString());
        if (!StringUtil.isEmpty(idno)) {
            if (toast) {
                showToast(idno);
            }
            return false;
        }
        if (StringUtil.isEmpty(mCard)) {
            if (toast) {
                showToast("社保卡不能为空");
            }
            return false;
        }
        if (StringUtil.isEmpty(mBankNo)) {
            if (toast) {
                showToast("银行卡号不能为空");
            }
            return false;
        }
        // The bank number is checked with CommonUtil.checkBankCard only after the emptiness test.
        if (!CommonUtil.checkBankCard(mBankNo.getText().toString())) {
            if (toast) {
                showToast("请输入正确银行卡号");
            }
            return false;
        }
        if (StringUtil.isEmpty(mPhone)) {
            if (toast) {
                showToast("手机号不能为空");
            }
            return false;
        }
        boolean pnoneb = ValidateUtil.validatePhone(mPhone.getText().toString());
        if (!pnoneb) {
            if (toast) {
                showToast("请输入正确的手机号");
            }
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The result is recomputed from every field on each edit, not only from the field that
        // changed.
        mIdentify.setEnabled(validate(false));
    }

    @Override
    public void onTextClick(View view) {

        ContentValues contentValues = new ContentValues();
        // The agreement page address is passed to ShareWebViewActivity under the "url" key.
        contentValues.put("url", UrlConfig.getBaseUrl("/appointAgreement"));
        IntentUtil.startActivity(FindCardActivity.this, ShareWebViewActivity.class, contentValues);
    }

    /**
     * Records whether the bank row is expanded, so the animation does not replay when
     * onTextChanged fires for every new character.
     */
    boolean isHospitalAmountShow = false;
    @BindView(R.id.find_card_layout)
    LinearLayout mCardAddLayout;
    @BindView(R.id.find_card_line)
    View mCardAddLine;

    public void setCardTypeShow(boolean show) {
        if (show) {
            if (!isHospitalAmountShow) {
                // The row's height goes from 0 to 50 dp over 500 ms; each frame writes the height
                // and calls requestLayout so the parent lays itself out again.
                ValueAnimator hideAnimator = ValueAnimator.ofInt(0, DensityUtil.dip2px(this, 50));
                hideAnimator.setDuration(500);
                hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = mCardAddLayout.getLayoutParams();
                        layoutParams.height = value;
                        mCardAddLayout.requestLayout();
                    }
                });
                hideAnimator.start();
                // The divider appears at the start of the animation, not when it ends.
                mCardAddLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (isHospitalAmountShow) {
                ValueAnimator hideAnimator = ValueAnimator.ofInt(DensityUtil.dip2px(this, 50), 0);
                hideAnimator.setDuration(500);
                hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = mCardAddLayout.getLayoutParams();
                        layoutParams.height = value;
                        mCardAddLayout.requestLayout();
                    }
                });
                hideAnimator.start();
                // INVISIBLE hides the divider but keeps the space it takes up in the layout.
                mCardAddLine.setVisibility(View.INVISIBLE);
            }
        }
        // The flag is updated even when no animation ran, so it always matches the last requested
        // state.
        isHospitalAmountShow = show;
    }
}
