/*
 * Runs the balance-withdrawal screen: the user enters an amount, picks one of their bank cards and
 * confirms with a transaction password, which is encrypted with a freshly fetched token before the
 * withdraw request is sent. onInitialization wires the title-bar button, the password dialog, the
 * card-change dialog and the amount watcher, then checkQauth gates loading on real-name
 * verification and starts queryUppInfo and getBankList. The shared fields mBankCards and mBankCard
 * hold the loaded list and the current selection, and validate, setBank and toCash all read them.
 * Results from started screens arrive in onActivityResult, which reloads the cards, re-runs the
 * check or closes the screen. Two hint dialogs built from styled, clickable spans offer card
 * actions, and getBankList shows one of them until the stored flag set by their button is on.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.Proxy.MenuProxy.OpenWebPageUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.Success;
import com.taltalio.jyt.home.bean.SuccessItem;
import com.taltalio.jyt.home.bean.UppInfo;
import com.taltalio.jyt.mine.activity.CardActivity;
import com.taltalio.jyt.mine.activity.CardAddActivity;
import com.taltalio.jyt.mine.activity.ChangeTranPwdActivity;
import com.taltalio.jyt.mine.activity.ResetTranPwdActivity;
import com.taltalio.jyt.mine.bean.BankCard;
import com.taltalio.jyt.mine.bean.UPPToken;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;
import com.taltalio.jyt.utils.messageDeal.SensitiveDeal;
import com.taltalio.jyt.weight.dialog.ChangeBankCardDialog;
import com.taltalio.jyt.weight.dialog.CountDownSpanDialog;
import com.taltalio.jyt.weight.dialog.InputPasswordDialog;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CashActivity extends BaseActivity {
    /**
     * Request code for CardAddActivity; a RESULT_OK return reloads the card list so a newly added
     * card appears.
     */
    private static final int REQUEST_FOR_MAIN   = 101;
    /**
     * Request code for ChangeTranPwdActivity; onActivityResult closes the screen on any non-OK
     * result and re-runs checkQauth on RESULT_OK.
     */
    private static final int REQUEST_FOR_PWD = 11;

    /**
     * Amount input; validate parses its text as a double, and toCash sends the raw text unchanged
     * as "money".
     */
    @BindView(R.id.cash_balance)    CustomInput     mCashBalance;
    @BindView(R.id.cash_name)       TextView        mCashName;
    @BindView(R.id.cash_id)         TextView        mCashId;
    @BindView(R.id.cash_phone)      TextView        mCashPhone;
    @BindView(R.id.cash_card)       TextView        mCashCard;
    @BindView(R.id.cash_card_name)  TextView        mCashCardName;
    @BindView(R.id.cash_card_default)  TextView     mCashDefault;
    @BindView(R.id.cash_change_card)View            mChangeCard;
    /**
     * Set only in getBankList, and only when the first card's default flag is "1"; it decides
     * which hint dialog is shown.
     */
    BankCard mDefaultCard;
    /**
     * Cards returned by the server; each successful load clears and refills it, and the
     * change-card dialog's positions map directly onto it.
     */
    List<BankCard>  mBankCards = new ArrayList<>();
    /**
     * Currently selected card; null until a load returns at least one card. validate requires it,
     * and toCash sends its id.
     */
    BankCard        mBankCard;
    /**
     * Created once in onInitialization; its input callback is the only path into feathToken.
     */
    private InputPasswordDialog mPasswordDialog;
    /**
     * Built lazily the first time setPwdSetting needs it and reused afterwards, so repeated checks
     * don't stack dialogs.
     */
    SweetAlertDialog           mSweetAlertDialog;
    CommonTitleBarManager commonTitleBarManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cash;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The right "完成" button opens the password dialog only when validate(true) passes, so a
        // failing input gets a toast for the first check it fails.
        commonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("余额转出(银行卡)", R.color.topbar_text_color_black))
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (validate(true)){
                            if (mPasswordDialog != null) {
                                mPasswordDialog.show();
                            }
                        }
                    }
                })
                .showRightTextView("完成")
                .build();
        // Starts greyed out; the amount watcher and setBank recolor it from validate(false).
        commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_unable);
        mCashName.setText(LoginHelper.getInstance().getUserName());
        // The ID and phone number pass through StringUtil's handlers before display instead of
        // being shown raw.
        mCashId.setText(StringUtil.handleID(LoginHelper.getInstance().getIdNo()));
        mCashPhone.setText(StringUtil.handlePhone(LoginHelper.getInstance().getLoginPhone()));
        mPasswordDialog = new InputPasswordDialog(this);
        mPasswordDialog.setDialogListener(new InputPasswordDialog.DialogListener() {
            @Override
            public void onDialogCreate() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onInputOver(String password) {
                // The typed password reaches toCash only through feathToken's final parameter; it
                // is not stored in a field.
                feathToken(password);
                if (mPasswordDialog != null && mPasswordDialog.isShowing()){
                    mPasswordDialog.dismiss();
                }
            }

            @Override
            public void onForget() {
                // Opens the reset screen without a request code, so nothing here reacts when it
                // returns.
                IntentUtil.startActivity(CashActivity.this, ResetTranPwdActivity.class);
            }
        });
        mPasswordDialog.setCancelable(true);

        mChangeCard.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if(mBankCards != null){
                    List<BankCard> dialogBank = new ArrayList<>();
                    dialogBank.addAll(mBankCards);
                    // An empty BankCard is appended as the last row so the dialog shows one extra
                    // entry; with two cards, positions 0 and 1 select a card and position 2 opens
                    // card adding.
                    dialogBank.add(new BankCard());
                    new ChangeBankCardDialog.Creater()
                            .setBankCards(dialogBank)
                            .setListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Positions are checked against mBankCards, not dialogBank, so
                                    // the appended row never becomes the selection.
                                    if(position >=0 && position<mBankCards.size()) {
                                        mBankCard = mBankCards.get(position);
                                        setBank();
                                    }else if (position == mBankCards.size()){
                                        // Uses REQUEST_FOR_MAIN so a successful add reloads the
                                        // list through onActivityResult.
                                        IntentUtil.startActivityForResult(CashActivity.this, CardAddActivity.class, REQUEST_FOR_MAIN);
                                    }
                                }
                            })
                            .create().show(CashActivity.this);
                }
            }
        });

        mCashBalance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Silent validation on every edit keeps the button color in step with the amount
                // without toasting while typing.
                if (validate(false)){
                    commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_enable);
                }else {
                    commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_unable);
                }
            }
        });
        // Called last so that every listener and the title bar exist before the network callbacks
        // can touch them.
        checkQauth();
    }

    @OnClick({R.id.cash_card_tip})
    public void showTipDialog(){
        // Uses 0 as the countdown length, unlike the 3000 ms used when the dialog opens
        // automatically after loading cards.
        if(mDefaultCard != null && "1".equals(mDefaultCard.getDefaultCard())){
            showHintHasBankDialog(0);
        }else {
            showHintNoBankDialog(0);
        }
    }

    /**
     * autoRealnameGoto returns whether the user is verified; when it returns false nothing is
     * loaded here, and a later RESULT_OK for request codes 127, 128, 129 or REQUEST_FOR_PWD calls
     * this again.
     */
    public void checkQauth(){
        boolean has = LoginHelper.getInstance().autoRealnameGoto(this, true);
        if (has){
            queryUppInfo();
            getBankList();
        }
    }

    public void setPwdSetting(){
        // A value of 0 means no payment password is set; the dialog then blocks the screen,
        // because it cannot be cancelled by back or an outside tap.
        if (LoginHelper.getInstance().hasSetPwd() == 0){
            if (mSweetAlertDialog == null) {
                mSweetAlertDialog = new SweetAlertDialog.Builder(this)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .showCancelButton(true)
                        .setConfirmText("去设置")
                        .setCancelText("取消")
                        .setContentText("您尚未设置支付密码，设置支付密码后方可提现。")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Cancelling closes the whole screen, since a withdrawal cannot go
                                // ahead without a password.
                                doBack();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Started for a result so onActivityResult can either re-check on
                                // success or close the screen on failure.
                                IntentUtil.startActivityForResult(CashActivity.this, ChangeTranPwdActivity.class, REQUEST_FOR_PWD);
                            }
                        })
                        .build();
            }
            mSweetAlertDialog.show();
        }
    }

    /**
     * Checks, in order, empty amount, amount below 0.1 and missing card, and returns true only if
     * all pass. For example, "0.05" fails the minimum, "0.1" passes it, and "abc" or "." throws
     * NumberFormatException, which the catch turns into "请输入正确的金额". The toast flag keeps color
     * updates silent.
     */
    public boolean validate(boolean toast){
        try{
            if (StringUtil.isEmpty(mCashBalance)){
                if (toast) ToastUtils.showWarn("请输入提现金额");
                return false;
            }
            String balance = mCashBalance.getText().toString();
            if(Double.parseDouble(balance) < 0.1){
                if (toast) ToastUtils.showWarn("金额要大于0.1元");
                return false;
            }

            if(mBankCard == null){
                if (toast) ToastUtils.showWarn("请选择提现银行卡");
                return false;
            }

        }catch (Exception e){
            e.printStackTrace();
            if (toast) ToastUtils.showWarn("请输入正确的金额");
            return false;
        }

        return true;
    }

    /**
     * Posts fetchToken with no parameters; only a "000000" response carrying a non-null token
     * continues to toCash, and every other outcome ends with "加载失败".
     */
    public void feathToken(final String password){
        showDialog();
        HttpConfig.doPostRequest("portal.app.fetchToken", new HashMap(), new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A callback that arrives after the activity is destroyed returns early, so no
                // dialog or view of a dead activity is touched.
                if (isDestroyed()) return;
                // Dismissed before any branching so the progress dialog closes on every path,
                // including the failure toasts.
                dismissDialog();
                ToastUtils.showWarn("加载失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int i) {
                if (isDestroyed()) return;
                dismissDialog();
                if(response == null){
                    ToastUtils.showWarn("加载失败");
                    return;
                }

                if("000000".equals(response.getRespCode())){
                    UPPToken token = DealJson.toObject(response, UPPToken.class);
                    if(token == null || token.getToken() == null){
                        ToastUtils.showWarn("加载失败");
                        return;
                    }
                    // The token is passed along instead of stored, so each withdrawal uses the
                    // token fetched just before it.
                    toCash(password, token);
                    return;
                }

                ToastUtils.showWarn("加载失败");
            }
        });
    }

    public void toCash(String password, UPPToken token){
        // Rechecked here because the selection can change between validation and the token
        // response arriving.
        if (mBankCard == null){
            showToast("未找到默认的海峡银行卡");
            return;
        }
        showDialog();
        HashMap map = new HashMap<>();
        map.put("money", mCashBalance.getText().toString());
        // The password is encrypted with the token value, so the server receives it only in that
        // encrypted form.
        String encodePW = new PasswordTool().encryptPassword(token.getToken(), password);
        map.put("accountPwd", encodePW);
        map.put("bankCardId", mBankCard.getId());
        HttpConfig.doPostRequest("portal.app.withdraw", map, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (isDestroyed()) return;
                e.printStackTrace();
                dismissDialog();
                // The request may already have reached the server, so nothing is retried here; the
                // user is told the outcome is unknown.
                ToastUtils.showWarn("网络异常，提现结果未知，请稍后查看余额及交易记录");
            }

            @Override
            public void onResponse(XBaseResponse response, int i) {
                if (isDestroyed()) return;
                dismissDialog();
                // A null response and a non-"000000" code both fall through to "提现失败".
                if (response != null && "000000".equals(response.getRespCode())){
                    // Builds the receipt shown by SuccessActivity: amount, outgoing account with a
                    // masked card number, masked bank card and a time taken from the token, not
                    // from the withdraw response.
                    Intent intent = new Intent(CashActivity.this, SuccessActivity.class);
                    Success success = new Success();
                    success.setTitleBar("提现成功");
                    success.setTitle("提现到银行卡成功");
                    List<SuccessItem> items = new ArrayList<>();
                    SuccessItem item = new SuccessItem("提现金额",mCashBalance.getText().toString() + "元", true);
                    items.add(item);
                    item = new SuccessItem("转出账户",LoginHelper.getInstance().getUserName() + "(" + SensitiveDeal.sensitiveSsid(LoginHelper.getInstance().getSbCard()) + ")", false);
                    items.add(item);

                    item = new SuccessItem("银行卡号", SensitiveDeal.sensitiveBankCode(mBankCard.getAccountNo()), false);
                    items.add(item);

                    item = new SuccessItem("提现时间",token.getOperTime(), false);
                    items.add(item);

                    success.setMessage(items);
                    intent.putExtra("success", success);

                    IntentUtil.startActivity(CashActivity.this, intent);
                    // Closes this screen after starting the receipt, so going back from the
                    // receipt does not return to the filled-in form.
                    doBack();
                } else {
                    ToastUtils.showWarn("提现失败");
                }
            }
        });
    }

    /**
     * Refreshes the cached UppInfo in LoginHelper and then always runs setPwdSetting; the balance
     * hint reads the cache, so a failed refresh still shows any previously cached balance.
     */
    public void queryUppInfo(){
        showDialog();
        HttpConfig.doPostRequest("portal.app.queryUppInfo", new HashMap(), false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (isDestroyed()) return;
                dismissDialog();
                e.printStackTrace();
                // Even when the request fails the password check runs, so a user without a
                // password is still sent to set one.
                setPwdSetting();
            }

            @Override
            public void onResponse(XBaseResponse response, int i) {
                if (isDestroyed()) return;
                dismissDialog();
                if (response != null && "000000".equals(response.getRespCode())) {
                    UppInfo uppInfo = DealJson.toObject(response, UppInfo.class);
                    if (uppInfo != null){
                        LoginHelper.getInstance().setUppInfo(uppInfo);
                    }
                }
                setPwdSetting();
                UppInfo info = LoginHelper.getInstance().getUppInfo();
                if (info != null && info.getAvailableBalance() != null){
                    mCashBalance.setHint("可转出余额" + info.getAvailableBalance() + "元");
                }
            }
        });

    }

    private void getBankList() {
        showDialog();
        final HashMap formDataMap = new HashMap<>();
        // Sends cardOwner "1" as the only filter for the card list.
        formDataMap.put("cardOwner", "1");
        HttpConfig.doPostRequest("portal.app.getBankCardList", formDataMap, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (isDestroyed()) return;
                dismissDialog();
                ToastUtils.showWarn("获取银行卡失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int i) {
                if (isDestroyed()) return;

                dismissDialog();
                if (response != null && "000000".equals(response.getRespCode())){
                    List<BankCard> bankCards = DealJson.toList(response, BankCard.class);
                    // Cleared before refilling so a reload after adding a card replaces the list
                    // instead of duplicating entries.
                    mBankCards.clear();

                    if (bankCards != null){
                        mBankCards.addAll(bankCards);
                        if (mBankCards.size() > 0){
                            // The first card is always selected after a load, so any earlier
                            // manual choice is reset to position 0.
                            mBankCard = mBankCards.get(0);
                            if ("1".equals(mBankCard.getDefaultCard())){
                                mDefaultCard = mBankCard;
                            }
                        }
                        // Runs only when the parsed list is non-null; an empty list leaves
                        // mBankCard as it was and only refreshes the display.
                        setBank();
                    } else {
                        showToast("未找到银行卡");
                    }
                } else {
                    ToastUtils.showWarn("获取银行卡失败");
                }

                // The hint dialog appears after every load with a 3000 ms countdown until its
                // button has set the stored flag.
                if (!SPHelper.getShowCashDialog()) {
                    if (mDefaultCard != null && "1".equals(mDefaultCard.getDefaultCard())) {
                        showHintHasBankDialog(3000);
                    } else {
                        showHintNoBankDialog(3000);
                    }
                }
            }
        });

    }

    /**
     * Displays the selected card's number, default badge and bank name, falling back to "未知银行"
     * when the bank info or name is null, then recolors the title button.
     */
    private void setBank(){
        if(mBankCard == null){
            showToast("未找到默认的银行卡");
        }else {
            // Guards against the bound view being null, in which case only the button color is
            // updated.
            if(mCashCard != null){
                mCashCard.setText(mBankCard.getAccountNo());
                if ("1".equals(mBankCard.getDefaultCard())){
                    mCashDefault.setVisibility(View.VISIBLE);
                }else {
                    mCashDefault.setVisibility(View.GONE);
                }
                if (mBankCard.getBankInfoDTO() != null && mBankCard.getBankInfoDTO().getBankName() != null) {
                    mCashCardName.setText(mBankCard.getBankInfoDTO().getBankName());
                }else {
                    mCashCardName.setText("未知银行");
                }
            }
        }

        // Recomputed here because selecting or reloading a card can make the form valid without
        // any amount edit.
        if (validate(false)){
            commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_enable);
        }else {
            commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_unable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful card add reloads the list, and the first card becomes selected again.
        if (requestCode == REQUEST_FOR_MAIN && resultCode == RESULT_OK){
            getBankList();
        }
        // 以下请求码未成功返回时关闭本页，成功返回时重新检查
        if (requestCode == 127
                || requestCode == 128
                || requestCode == 129
                || requestCode == REQUEST_FOR_PWD) {
            if (resultCode != RESULT_OK){
                doBack();
            }
        }
        if (requestCode == 127
                || requestCode == 128
                || requestCode == 129
                || requestCode == REQUEST_FOR_PWD) {
            // Both blocks test the same codes, so for a given result exactly one runs: non-OK
            // closes the screen and OK repeats the verification and loading.
            if (resultCode == RESULT_OK){
                checkQauth();
            }
        }
    }

    /**
     * Builds the hint for users whose first card is the default one and shows it with the given
     * countdown length.
     */
    public void showHintHasBankDialog(long millisInFuture){
        String sCard = LoginHelper.getInstance().getSbCard();
        String cardNo;
        // cardNo always ends up exactly four characters: "1234567" gives "4567", null gives
        // "****", "12" gives "**12", "" gives "****" and a four-character value stays as it is.
        // The span offsets below depend on that fixed length.
        if (sCard != null && sCard.length()>4){
            cardNo = sCard.substring(sCard.length() - 4, sCard.length());
        }else if (sCard == null){
            cardNo = "****";
        }else {
            cardNo = sCard;
            for(int i = 0; i < 4 - sCard.length(); i++){
                cardNo = "*" + cardNo;
            }
        }

        // Every setSpan below uses fixed character offsets into this text, so any wording change
        // must shift all of them together.
        SpannableString ss = new SpannableString("尊敬的市民：您好！\n        您的尾号：" + cardNo
                + "福州市社保卡（市民卡）金融账户（银行账户）已开通，该金融账户具有福建海峡银行海福卡（银联标准借记卡）同等功能，" +
                "可办理存取款、生活缴费、投资理财、消费支付、社保待遇领取等金融服务，终身免收年费及小额账户管理费。市民卡银行金融账户首次使用，需持市民卡和本人有效身份证件原件前往福建海峡银行任一营业网点修改初始密码，" +
                "祝您用卡愉快！\n        24小时咨询电话：4008939999\n        市民卡金融功能介绍请点\n金融功能介绍" +
                "\n        海峡银行网点分布请点\n网点分布\n        如需其他卡服务请点\n其他卡服务");
        ss.setSpan(new RelativeSizeSpan(1.0f),0,115,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //加粗字体
        ss.setSpan(new StyleSpan(Typeface.BOLD),116,131,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //红色+加大字体
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")),131,189,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(1.1f),131,189,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(1f),189,217,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(1f),217,237,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //点击事件
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the page in the app's WebView helper instead of an external browser.
                OpenWebPageUtils.openUrlByWebView(CashActivity.this, "http://mp.weixin.qq.com/s/ZWzApvuTiTNZ4j_vRPzErg");
            }
        },238,244,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //气泡
        Drawable drawable =getResources().getDrawable(R.drawable.shape_theme_radius_6);

        // Draws a rounded bubble behind the span text. Its width is 24dp plus the measured text
        // width and its height is 18dp; for example, if 24dp converts to 48px and the text
        // measures 60px, the bounds are 108 by the 18dp height. The text is then drawn at x plus
        // 12dp, giving 12dp of padding on each side.
        ImageSpan colorChangeIS = new ImageSpan(drawable) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                paint.setTypeface(Typeface.create("normal", Typeface.BOLD));

                paint.setTextSize(DensityUtil.dip2px(CashActivity.this,12));
                int len = Math.round(paint.measureText(text, start, end));
                // Bounds must be set before super.draw, because ImageSpan draws the drawable at
                // whatever bounds it currently has.
                getDrawable().setBounds(0, 0, DensityUtil.dip2px(CashActivity.this,12*2) + len,  DensityUtil.dip2px(CashActivity.this,18));
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                // The color is changed only after the background is drawn, so the white applies to
                // the label alone.
                paint.setColor(Color.WHITE);

                paint.setTypeface(Typeface.create("normal", Typeface.BOLD));
                canvas.drawText(text.subSequence(start,end).toString(),x + DensityUtil.dip2px(CashActivity.this,12),y,paint);
            }
        };
        // Covers the same range as the clickable span above, so the tap target is the whole
        // bubble.
        ss.setSpan(colorChangeIS,238,244,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(1f),244,263,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //点击事件
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OpenWebPageUtils.openUrlByWebView(CashActivity.this, "http://mp.weixin.qq.com/s/g_lO0VhSM74JMlptqxgR7w");
            }
        },264,268,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //气泡
        ImageSpan colorChangeIS1 = new ImageSpan(drawable) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                paint.setTypeface(Typeface.create("normal", Typeface.BOLD));

                paint.setTextSize(DensityUtil.dip2px(CashActivity.this,12));
                int len = Math.round(paint.measureText(text, start, end));
                getDrawable().setBounds(0, 0, DensityUtil.dip2px(CashActivity.this,12*2) + len,  DensityUtil.dip2px(CashActivity.this,18));
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                paint.setColor(Color.WHITE);

                paint.setTypeface(Typeface.create("normal", Typeface.BOLD));
                canvas.drawText(text.subSequence(start,end).toString(),x + DensityUtil.dip2px(CashActivity.this,12),y,paint);
            }
        };
        ss.setSpan(colorChangeIS1,264,268,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(1f),268,287,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //点击事件
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Uses REQUEST_FOR_MAIN so a card added from this link reloads the list.
                IntentUtil.startActivityForResult(CashActivity.this, CardAddActivity.class, REQUEST_FOR_MAIN);
            }
        },287,292,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same bubble drawing, applied to the card-adding range.
        ImageSpan colorChangeIS2 = new ImageSpan(drawable) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                paint.setTypeface(Typeface.create("normal", Typeface.BOLD));

                paint.setTextSize(DensityUtil.dip2px(CashActivity.this,12));
                int len = Math.round(paint.measureText(text, start, end));
                getDrawable().setBounds(0, 0, DensityUtil.dip2px(CashActivity.this,12*2) + len,  DensityUtil.dip2px(CashActivity.this,18));
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                paint.setColor(Color.WHITE);

                paint.setTypeface(Typeface.create("normal", Typeface.BOLD));
                canvas.drawText(text.subSequence(start,end).toString(),x + DensityUtil.dip2px(CashActivity.this,12),y,paint);
            }
        };
        ss.setSpan(colorChangeIS2,287,292,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The countdown length comes from the caller (0 from the tip button, 3000 after loading)
        // and ticks every 1000 ms.
        new CountDownSpanDialog.Creater()
                .setMessage(ss)
                .setMillisInFuture(millisInFuture)
                .setCountDownInterval(1000)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the flag stops getBankList from opening either hint dialog
                        // automatically; the tip button still opens them.
                        SPHelper.setShowCashDialog(true);
                    }
                })
                .create()
                .show(this);
    }

    /**
     * Builds the hint for users without a default card, offering card adding and card management,
     * and shows it with the given countdown length.
     */
    public void showHintNoBankDialog(long millisInFuture){
        SpannableString ss = new SpannableString("尊敬的市民：您好！请选择功能\n\n添加银行卡    查询/修改银行卡\n\n温馨提示：每人最多只能添加3张银联银行卡");
        // The offsets 16–21 and 25–33 below are fixed positions in this text and must move with
        // any wording change.
        ss.setSpan(new RelativeSizeSpan(1.0f),0,16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Started for a result so a successful add reloads the card list.
                IntentUtil.startActivityForResult(CashActivity.this, CardAddActivity.class, REQUEST_FOR_MAIN);
            }
        },16,21,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable drawable1 = getResources().getDrawable(R.drawable.shape_theme_radius_6);
        ImageSpan colorChangeIS1 = new ImageSpan(drawable1) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                paint.setTypeface(Typeface.create("normal", Typeface.BOLD));

                paint.setTextSize(DensityUtil.dip2px(CashActivity.this,12));
                int len = Math.round(paint.measureText(text, start, end));
                getDrawable().setBounds(0, 0, DensityUtil.dip2px(CashActivity.this,12*2) + len,  DensityUtil.dip2px(CashActivity.this,18));
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                paint.setColor(Color.WHITE);

                paint.setTypeface(Typeface.create("normal", Typeface.BOLD));
                canvas.drawText(text.subSequence(start,end).toString(),x + DensityUtil.dip2px(CashActivity.this,12),y,paint);
            }
        };
        ss.setSpan(colorChangeIS1,16,21,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Started without a request code, so returning from card management does not
                // reload mBankCards.
                IntentUtil.startActivity(CashActivity.this, CardActivity.class);
            }
        },25,33,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable drawable =getResources().getDrawable(R.drawable.shape_theme_radius_6);

        ImageSpan colorChangeIS = new ImageSpan(drawable) {
            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                paint.setTypeface(Typeface.create("normal", Typeface.BOLD));

                paint.setTextSize(DensityUtil.dip2px(CashActivity.this,12));
                int len = Math.round(paint.measureText(text, start, end));
                getDrawable().setBounds(0, 0, DensityUtil.dip2px(CashActivity.this,12*2) + len,  DensityUtil.dip2px(CashActivity.this,18));
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                paint.setColor(Color.WHITE);

                paint.setTypeface(Typeface.create("normal", Typeface.BOLD));
                canvas.drawText(text.subSequence(start,end).toString(),x + DensityUtil.dip2px(CashActivity.this,12),y,paint);
            }
        };
        ss.setSpan(colorChangeIS,25,33,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Runs to ss.length() instead of a fixed end, so text added at the end stays covered.
        ss.setSpan(new RelativeSizeSpan(1f),33,ss.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        new CountDownSpanDialog.Creater()
                .setMessage(ss)
                .setMillisInFuture(millisInFuture)
                .setCountDownInterval(1000)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flag as the other hint dialog, so acknowledging either one stops
                        // both from appearing automatically.
                        SPHelper.setShowCashDialog(true);
                    }
                })
                .create()
                .show(this);
    }
}
