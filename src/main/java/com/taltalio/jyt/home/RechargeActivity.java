/*
 * Runs a recharge screen: the user picks an amount, a payment channel and the account to charge
 * (the logged-in user or a family member), then places a charge order and hands the server's reply
 * to the pay SDK. On start it shows one progress dialog and fires three requests in parallel
 * (channels, family list, balance); each callback dismisses that dialog. The amount comes either
 * from a preset grid or from the typed field, and listeners keep these two sources exclusive.
 * checkEnable re-evaluates the submit button whenever amount, channel or card changes. For the
 * union-pay channel the result is confirmed later by checkPayOrder from onResume, using the order
 * number saved by sendOrder.
 */
package com.taltalio.jyt.home;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.SignUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.home.activity.SuccessActivity;
import com.taltalio.jyt.home.adapter.ChannelAdapter;
import com.taltalio.jyt.home.adapter.ChargeStepOneAdapter;
import com.taltalio.jyt.home.bean.Channel;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.PayOrderResult;
import com.taltalio.jyt.home.bean.Success;
import com.taltalio.jyt.home.bean.SuccessItem;
import com.taltalio.jyt.mine.activity.CardAddActivity;
import com.taltalio.jyt.mine.bean.BankCard;
import com.taltalio.jyt.mine.utils.FamilyHelper;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.SecurityUtil;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.TimeUtils;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.dialog.ChangeBottomDialog;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.scrollview.MaxRecyclerView;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.utils.TaltaLioTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads three intent extras: "medicalGuideDTO" is required, because onInitialization dereferences
 * it right away; "param" becomes chargeType; "familyVO" is optional and preselects a family
 * member.
 */
public class RechargeActivity extends BaseActivity {
    /**
     * Request code for CardAddActivity; onActivityResult only accepts a card returned under this
     * code.
     */
    private static final int REQUEST_FOR_MAIN = 101;
    /**
     * Channel id compared in checkEnable; when the selected channel's id equals this value, the
     * submit button also needs a non-null mBankCard.
     */
    private final static String CHANNEL_BANK = "银行卡暂时不要";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recharge;
    }

    @BindView(R.id.recharge_check_bank)
    ImageView mBankCheck;
    @BindView(R.id.recharge_bank_select)
    FrameLayout mBankSelect;
    @BindView(R.id.recharge_amount)
    CustomInput mAmount;
    @BindView(R.id.recharge_fast_money)
    GridView mFastMoney;
    @BindView(R.id.channel_list)
    MaxRecyclerView mChannels;
    @BindView(R.id.recharge_submit)
    Button mSubmit;
    @BindView(R.id.recharge_hospital)
    TextView mHospital;
    /**
     * Created on the first changeUser call and reused afterwards; later calls only update its
     * selected row, so its name list stays as it was built that first time.
     */
    ChangeBottomDialog changeFamilyDialog;
    @BindView(R.id.in_patient_record_user_name)
    TextView mUsername;
    @BindView(R.id.recharge_bank)
    LinearLayout mBankLayout;
    @BindView(R.id.recharge_bank_change)
    LinearLayout mBankChange;
    @BindView(R.id.recharge_bank_add)
    TextView mBankAdd;
    @BindView(R.id.recharge_bank_icon)
    ImageView mBankIcon;
    @BindView(R.id.recharge_bank_name)
    TextView mBankName;
    @BindView(R.id.recharge_bank_code)
    TextView mBankCode;
    @BindView(R.id.recharge_balance)
    TextView mBalance;
    @BindView(R.id.recharge_service)
    TextView mService;

    /**
     * Adapter for the preset amount grid; its selector is an index into mData, or -1 when no
     * preset is chosen.
     */
    private ChargeStepOneAdapter mAdapter;
    /**
     * Preset amounts kept as strings, so they can be sent as the "money" parameter unchanged.
     */
    private List<String> mData;
    /**
     * Currently chosen channel: null until checkChannel succeeds, then the first server channel,
     * then whatever row the user taps.
     */
    private Channel mChannel;
    /**
     * Card used for bank-card channel checks; set from the card list or from CardAddActivity's
     * result.
     */
    BankCard mBankCard;
    /**
     * Supplies the merchant name shown on screen and the merchId sent with the balance and charge
     * requests.
     */
    MedicalGuideDTO medicalGuideDTO;

    List<BankCard> mBankList = new ArrayList<>();
    List<Channel> mChannelDatas = new ArrayList<>();
    ChannelAdapter mChannelAdapter;
    List<FamilyVO> familyVOS = new ArrayList<>();
    /**
     * Null means the logged-in user is the account being charged; otherwise it is the selected
     * family member, whose medical card and family id are sent.
     */
    FamilyVO familyVO;
    /**
     * "01" makes requestBalance call getOutTreatBalance and "02" getInTreatBalance; any other
     * value skips the balance lookup. It is also sent as the order's chargeType.
     */
    String chargeType;
    /**
     * Order number parsed from the charge response; checkPayOrder needs it to query the union-pay
     * result.
     */
    String mOrderNo;
    /**
     * Amount captured at order time, so the success screen shows what was actually ordered even if
     * the input changes later.
     */
    String mPayAmount;


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("充值", R.color.topbar_text_color_black))
                .build();
        // Unchecked cast; the screen fails at the next line if this extra is missing.
        medicalGuideDTO = (MedicalGuideDTO) getIntent().getSerializableExtra("medicalGuideDTO");
        mHospital.setText(medicalGuideDTO.getMerchName());
        mUsername.setText(LoginHelper.getInstance().getUserName());

        chargeType = getIntent().getStringExtra("param");
        familyVO = (FamilyVO) getIntent().getSerializableExtra("familyVO");

        mChannelAdapter = new ChannelAdapter(R.layout.item_channel, mChannelDatas);
        mChannels.setAdapter(mChannelAdapter);
        mChannels.setLayoutManager(new LinearLayoutManager(this));

        // Preset amounts, in yuan going by the "元" suffix the success screen adds.
        mData = new ArrayList<>();
        mData.add("100");
        mData.add("300");
        mData.add("500");

        mAdapter = new ChargeStepOneAdapter(this, mData, R.layout.item_charge_step_one_grid);
        mFastMoney.setAdapter(mAdapter);
        mFastMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The field is cleared before the selector is set. afterTextChanged only resets
                // the selector for non-empty text, so clearing first keeps the new preset
                // selected.
                mAmount.setText("");
                // Dropping focus matters because regaining focus on the field resets the preset
                // selection through the focus listener below.
                mAmount.clearFocus();
                mAdapter.setSelector(position);
                mAdapter.notifyDataSetChanged();
                clearSoftKeyWindow(mAmount);
                checkEnable();
            }
        });
        // Tapping into the amount field deselects any preset, so typing always takes over from the
        // grid.
        mAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mAdapter.setSelector(-1);
                    mAdapter.notifyDataSetChanged();
                    checkEnable();
                }
            }
        });
        mAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit rechecks the submit state. Non-empty text clears a preset; empty text
            // leaves it, which is what lets a preset click clear the field without losing its own
            // selection.
            @Override
            public void afterTextChanged(Editable s) {
                checkEnable();
                if (s.toString().length() > 0) {
                    if (mAdapter.getSelector() != -1) {
                        mAdapter.setSelector(-1);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Picking a channel row highlights it, resets the bank-row icon to unselected and makes
        // that row's channel the active one.
        mChannelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                mChannelAdapter.setPosition(position);
                mChannelAdapter.notifyDataSetChanged();
                mBankCheck.setImageResource(R.drawable.recharge_icon_circle);
                mChannel = mChannelDatas.get(position);
                checkEnable();
            }
        });
        // Choosing the bank row only changes the highlight and icon; mChannel keeps its previous
        // value, so checkEnable still judges against the last channel picked.
        mBankLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                mChannelAdapter.setPosition(-1);
                mChannelAdapter.notifyDataSetChanged();
                mBankCheck.setImageResource(R.drawable.recharge_icon_choose);
                checkEnable();
            }
        });
        // The chosen card comes back through onActivityResult with REQUEST_FOR_MAIN.
        mBankChange.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                IntentUtil.startActivityForResult(RechargeActivity.this, CardAddActivity.class, REQUEST_FOR_MAIN);
            }
        });
        // The progress dialog is shown before sendOrder; its callbacks and the WeChat check
        // dismiss it.
        mSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showDialog();
                sendOrder();
            }
        });
        mBankSelect.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

            }
        });
        // Opens the agreement page in a web view, passing the full URL under the "url" key.
        mService.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                ContentValues values = new ContentValues();
                values.put("url", UrlConfig.getBaseUrl("/appointAgreement"));
                IntentUtil.startActivity(RechargeActivity.this, ShareWebViewActivity.class, values);

            }
        });


        // A single dialog covers the three requests below; each of their callbacks calls
        // dismissDialog.
        showDialog();

        checkChannel();
        requestFamilyDatas();
        requestBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isUnionPay is set by sendOrder for the UP_WAP channel. When the user comes back from
        // that flow, the order status is queried once. The flag is cleared first, so later resumes
        // do not query again.
        if (isUnionPay) {
            isUnionPay = false;

            showDialog();
            checkPayOrder();
        }

    }

    /**
     * Enables submit only when an amount exists and a channel is chosen. The amount comes from the
     * preset when the selector is >= 0, otherwise from the field. Example: selector 1 gives "300";
     * with a channel whose id is "WX_APP" the button is enabled. With a channel whose id equals
     * CHANNEL_BANK it stays disabled until mBankCard is set. It returns early while the adapter or
     * button is still null.
     */
    public void checkEnable() {
        if (mAdapter == null) {
            return;
        }
        if (mSubmit == null) {
            return;
        }
        String amount = "";
        // A preset takes priority here, whereas sendOrder prefers typed text; the listeners keep
        // both from being set at once.
        if (mAdapter.getSelector() > -1) {
            amount = mData.get(mAdapter.getSelector());
        } else {
            amount = mAmount.getText().toString();
        }
        if (TextUtils.isEmpty(amount)) {
            mSubmit.setEnabled(false);
        } else {
            if (mChannel != null) {
                if (CHANNEL_BANK.equals(mChannel.getChannelId())) {
                    if (mBankCard != null) {
                        mSubmit.setEnabled(true);
                    } else {
                        mSubmit.setEnabled(false);
                    }
                } else {
                    mSubmit.setEnabled(true);
                }
            } else {
                mSubmit.setEnabled(false);
            }
        }
    }

    /**
     * Row selected in the family dialog: 0 is the logged-in user and n is familyVOS[n - 1].
     */
    int currentPosition = 0;

    @OnClick(R.id.in_patient_record_user_name)
    public void changeUser() {
        if (familyVOS == null || familyVOS.size() <= 0) {
            showToast("未找到家人");
            return;
        }
        if (changeFamilyDialog == null) {
            // Row 0 is the logged-in user, followed by one row per family member in familyVOS
            // order. A placeholder label is used when the member or card name is missing, so row
            // indexes stay aligned with familyVOS.
            List<String> names = new ArrayList<>();
            names.add(LoginHelper.getInstance().getUserName());
            for (int i = 0; i < familyVOS.size(); i++) {
                if (familyVOS.get(i) == null || familyVOS.get(i).getMedicalCardDTO() == null || StringUtil.isEmpty(familyVOS.get(i).getMedicalCardDTO().getName()))
                    names.add("无名");
                else
                    names.add(familyVOS.get(i).getMedicalCardDTO().getName());
            }
            changeFamilyDialog = new ChangeBottomDialog()
                    .setData(names)
                    .setTitle("选择家人")
                    .setPosition(currentPosition)
                    .setOnSelectListener(new ChangeBottomDialog.OnSelectListener() {
                        @Override
                        public void onSelece(int position) {
                            currentPosition = position;
                            // Selecting self clears familyVO, so requestBalance and sendOrder fall
                            // back to the logged-in user's medical card and an empty familyId.
                            if (position == 0) {
                                mUsername.setText(LoginHelper.getInstance().getUserName());
                                familyVO = null;

                                showDialog();
                                requestBalance();
                            } else {
                                // Shifts past the self row; an index outside familyVOS is ignored
                                // without changing the current account.
                                int index = position - 1;
                                if (index < 0 || index >= familyVOS.size())
                                    return;
                                familyVO = familyVOS.get(index);
                                showDialog();
                                requestBalance();
                                if (familyVO.getMedicalCardDTO() == null || StringUtil.isEmpty(familyVO.getMedicalCardDTO().getName()))
                                    mUsername.setText("无名");
                                else
                                    mUsername.setText(familyVO.getMedicalCardDTO().getName());
                            }
                        }
                    });
        }
        // Reapplies the saved row each time, because the dialog instance is reused.
        changeFamilyDialog.setPosition(currentPosition);
        changeFamilyDialog.show(this);
    }

    /**
     * WX_APP is matched with contains in sendOrder, while UP_WAP is matched exactly.
     */
    private final static String CHANNEL_WX = "WX_APP";
    private final static String CHANNEL_UP = "UP_WAP";

    /**
     * Loads the available pay channels into the list and preselects the first one. A failed or
     * non-"000000" reply keeps any existing list and only shows a warning.
     */
    public void checkChannel() {

        HttpConfig.doPostRequest(
                "portal.app.chargeChannel",
                null,
                false,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        e.printStackTrace();
                        dismissDialog();
                        ToastUtils.showWarn("获取支付渠道失败");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissDialog();
                        if (response == null || !"000000".equals(response.getRespCode())) {
                            ToastUtils.showWarn("获取支付渠道失败");
                            return;
                        }
                        // A null parse result leaves the previous channels and mChannel untouched.
                        List<Channel> list = DealJson.toList(response, Channel.class);
                        if (list == null) {
                            return;
                        }
                        mChannelDatas.clear();
                        mChannelDatas.addAll(list);
                        if (mChannelDatas.size() > 0) {
                            // Preselection happens here only when the list is non-empty; an empty
                            // list leaves mChannel as it was.
                            mChannel = mChannelDatas.get(0);
                        }
                        mChannelAdapter.notifyDataSetChanged();
                    }
                }
        );
    }

    /**
     * Set in sendOrder and consumed in onResume.
     */
    boolean isUnionPay = false;

    /**
     * Asks the server whether the union-pay order mOrderNo was paid. Without an order number it
     * tells the user the result is unknown and does not call the server.
     */
    public void checkPayOrder() {
        if (StringUtil.isEmpty(mOrderNo)) {
            dismissDialog();
            ToastUtils.showWarn("支付结果未知，请前往账单查询");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", mOrderNo);
        HttpConfig.doPostRequest(
                "portal.app.queryChargeStatus",
                params,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissDialog();
                        ToastUtils.showWarn("检查失败，支付结果未知，请前往账单查询");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissDialog();
                        if (response == null || !"000000".equals(response.getRespCode())) {
                            ToastUtils.showWarn("检查失败，支付结果未知，请前往账单查询");
                            return;
                        }
                        PayOrderResult result = DealJson.toObject(response, PayOrderResult.class);
                        // Only orderStatus "1" counts as paid; anything else shows the server's
                        // prompt, or a generic unknown-result message, and stays on this screen.
                        if (result == null || !"1".equals(result.getOrderStatus())) {
                            if (result != null && !StringUtil.isEmpty(result.getPrompt())) {
                                showToast(result.getPrompt());
                            } else {
                                showToast("检查失败，支付结果未知，请前往账单查询");
                            }
                            return;
                        }
                        // Builds the same four-row success summary as the 9000 branch in
                        // sendOrder: amount, channel, account and current time.
                        Intent intent = new Intent(RechargeActivity.this, SuccessActivity.class);
                        Success success = new Success();
                        success.setTitleBar("充值成功");
                        success.setTitle("充值成功");
                        List<SuccessItem> items = new ArrayList<>();

                        items.add(new SuccessItem("充值金额", mPayAmount + "元", true));
                        // Uses the channel current at this moment, which is the one the order was
                        // placed with unless the user tapped another row since.
                        items.add(new SuccessItem("充值渠道", mChannel.getChannelName(), false));
                        String username;
                        if (familyVO == null) {
                            username = LoginHelper.getInstance().getUserName();
                        } else {
                            username = FamilyHelper.getInstance().getUserName(familyVO.getMedicalCardDTO());
                        }
                        items.add(new SuccessItem("充值账户", username, false));
                        items.add(new SuccessItem("交易时间", TimeUtils.getCurrentTimeInString(), false));
                        success.setMessage(items);
                        intent.putExtra("success", success);
                        IntentUtil.startActivity(RechargeActivity.this, intent);
                        // Leaves the recharge screen after launching the success screen, so back
                        // does not return here.
                        doBack();
                    }
                }
        );
    }

    @Override
    protected int initStatusBarColor() {
        // Semi-transparent black: alpha 0x44 over black.
        return Color.parseColor("#44000000");
    }

    /**
     * Places a charge order for the chosen amount, channel and account, then passes the server's
     * reply to TaltaLioTask.payByChannel. The SDK result is handled in payResp, and union-pay
     * results in onResume.
     */
    public void sendOrder() {
        if (mChannel == null) {
            showToast("请选择支付渠道");
            return;
        }
        // Any channel id containing "WX_APP" requires the WeChat package; without it the dialog is
        // dismissed and no order is sent.
        if (mChannel.getChannelId().contains(CHANNEL_WX)) {
            if (!DeviceUtil.isInstalledApp(this, "com.tencent.mm")) {
                dismissDialog();
                showToast("请安装微信");
                return;
            }
        }
        // Set before the request goes out, so onResume after leaving for the union-pay flow
        // triggers checkPayOrder.
        isUnionPay = mChannel.getChannelId().equals(CHANNEL_UP);
        //参数
        Map<String, String> params = new TreeMap<>();
        // An empty familyId means the order is for the logged-in user.
        String familyId = familyVO == null ? "" : familyVO.getFamily().getFamilyId();
        String amount = "";
        // Typed text wins over the preset. Example: empty field with selector 2 gives "500"; "250"
        // typed gives "250".
        if (StringUtil.isEmpty(mAmount.getText().toString()))
            amount = (String) mAdapter.getItem(mAdapter.getSelector());
        else
            amount = mAmount.getText().toString();
        // Saved for the success summary in both payResp and checkPayOrder.
        mPayAmount = amount;
        params.put("merchId", medicalGuideDTO.getMerchId());
        params.put("chargeType", chargeType);
        params.put("money", amount);
        params.put("channel", mChannel.getChannelId());
        params.put("familyId", familyId);

        HttpConfig.doPostRequest(
                "portal.app.charge",
                params,
                false,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        e.printStackTrace();
                        dismissDialog();
                        ToastUtils.showWarn("下单失败");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        // Only respCode "000000" continues to payment; any other code dismisses
                        // the dialog and warns.
                        if (response == null || !"000000".equals(response.getRespCode())) {
                            dismissDialog();
                            ToastUtils.showWarn("下单失败");
                            return;
                        }
                        String content = "";
                        // With SignUtils.ENTRY the payload is AES-decrypted using the app secret
                        // and id; otherwise the plain param object is serialized to JSON. A
                        // decryption failure leaves content empty, so the parse below fails and
                        // mOrderNo is not updated.
                        if (SignUtils.ENTRY) {
                            try {
                                content = SecurityUtil.decryptByAES(response.getEncryptData(), SignUtils.getAppSecret(), SignUtils.getAppId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            content = JSON.toJSONString(response.getParam());
                        }
                        // Only orderNo is taken out here; the whole content string is what the pay
                        // SDK receives.
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            mOrderNo = jsonObject.getString("orderNo");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dismissDialog();
                        // The SDK's URL config is set on the shared instance right before each
                        // payment.
                        TaltaLioTask payMan = TaltaLioTask.getInstance();
                        payMan.setUrlConfig(UrlManager.local("http://203.0.113.10:8060/onepay-web"));
                        payMan.payByChannel(RechargeActivity.this, content, new PayResuleListener() {
                            @Override
                            public void payResp(RespBean resp) {
                                // Skips UI work if the screen is already closing when the SDK
                                // reports back.
                                if(isFinishing()){
                                    return;
                                }
                                if (resp == null) {
                                    showToast("充值结果未知");
                                    doBack();
                                    return;
                                }

                                // Only 9000 is treated as success and leads to the success screen.
                                // Every other code shows the SDK message and leaves the user here
                                // to retry.
                                switch (resp.getErrCode()) {
                                    case 9000://和返回码结果一致跳转

                                        Intent intent = new Intent(RechargeActivity.this, SuccessActivity.class);
                                        Success success = new Success();
                                        success.setTitleBar("充值成功");
                                        success.setTitle("充值成功");
                                        List<SuccessItem> items = new ArrayList<>();

                                        items.add(new SuccessItem("充值金额", mPayAmount + "元", true));
                                        items.add(new SuccessItem("充值渠道", mChannel.getChannelName(), false));
                                        String username;
                                        if (familyVO == null) {
                                            username = LoginHelper.getInstance().getUserName();
                                        } else {
                                            username = FamilyHelper.getInstance().getUserName(familyVO.getMedicalCardDTO());
                                        }
                                        items.add(new SuccessItem("充值账户", username, false));
                                        items.add(new SuccessItem("交易时间", TimeUtils.getCurrentTimeInString(), false));
                                        success.setMessage(items);
                                        intent.putExtra("success", success);
                                        IntentUtil.startActivity(RechargeActivity.this, intent);
                                        doBack();
                                        break;
                                    default:
                                        if (!StringUtil.isEmpty(resp.getMessage())) {
                                            showToast(resp.getMessage());
                                        } else {
                                            showToast("充值结果未知");
                                        }
                                        break;
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * Fetches the user's cards with cardOwner "1", picks the first as mBankCard when any exist,
     * then calls setBankCard to update the card views.
     */
    private void getBankList() {

        HashMap<String, String> params = new HashMap<>();
        params.put("cardOwner", "1");
        HttpConfig.doPostRequest(
                "portal.app.getBankCardList",
                params,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissDialog();
                        ToastUtils.showWarn("获取银行卡失败");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissDialog();
                        if (response == null || !"000000".equals(response.getRespCode())) {
                            ToastUtils.showWarn("获取银行卡失败");
                            return;
                        }
                        mBankList.clear();
                        List<BankCard> bankCards = DealJson.toList(response, BankCard.class);
                        if (bankCards != null) {
                            mBankList.addAll(bankCards);
                        }
                        if (mBankList.size() > 0) {
                            mBankCard = mBankList.get(0);
                        }
                        setBankCard();
                    }
                }
        );
    }

    /**
     * Shows "add" when no card is set and "change" otherwise. It then reloads the card list and,
     * if the list is non-empty, replaces mBankCard with its first entry before calling
     * checkEnable.
     */
    public void setBankCard() {
        if (mBankCard == null) {
            mBankAdd.setVisibility(View.VISIBLE);
            mBankChange.setVisibility(View.GONE);
        } else {
            mBankAdd.setVisibility(View.GONE);
            mBankChange.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("merchId", "1");
        params.put("patientName", "1");
        params.put("merchId", "1");

        HttpConfig.doPostRequest(
                "portal.app.getBankCardList",
                params,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissDialog();
                        ToastUtils.showWarn("获取银行卡失败");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissDialog();
                        if (response == null || !"000000".equals(response.getRespCode())) {
                            ToastUtils.showWarn("获取银行卡失败");
                            return;
                        }
                        mBankList.clear();
                        List<BankCard> bankCards = DealJson.toList(response, BankCard.class);
                        if (bankCards != null) {
                            mBankList.addAll(bankCards);
                        }
                        // This overwrites whatever card was set before the request, including one
                        // just returned from CardAddActivity.
                        if (mBankList.size() > 0) {
                            mBankCard = mBankList.get(0);
                        }
                        checkEnable();
                    }
                }
        );
    }

    /**
     * Shows the balance of the selected account for the outpatient or inpatient endpoint chosen by
     * chargeType. The account is the family member's medical card id when familyVO is set,
     * otherwise the logged-in user's.
     */
    public void requestBalance() {
        String url = "";
        if ("01".equals(chargeType)) {
            url = "portal.app.getOutTreatBalance";
        } else if ("02".equals(chargeType)) {
            url = "portal.app.getInTreatBalance";
        } else {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("merchId", medicalGuideDTO.getMerchId());
        if (familyVO != null) {
            // A family member without a medical card has no id to query, so the dialog is closed
            // and the old balance text stays.
            if (familyVO.getMedicalCardDTO() == null) {
                dismissDialog();
                return;
            }
            params.put("medicalCardId", familyVO.getMedicalCardDTO().getId() + "");
        } else {
            params.put("medicalCardId", LoginHelper.getInstance().getMedicalCardId());
        }
        HttpConfig.doPostRequest(
                url,
                params,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissDialog();
                        ToastUtils.showWarn("获取余额失败");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissDialog();
                        // A non-success reply returns silently and leaves the previous balance
                        // displayed.
                        if (response == null || !"000000".equals(response.getRespCode())) {
                            return;
                        }
                        String str = DealJson.toObject(response, String.class);
                        // A null parsed value shows as "0.00"; otherwise the server string is
                        // shown as is, with "元" appended.
                        String balance = "0.00";
                        if (str != null) {
                            balance = str + "";
                        }
                        if (mBalance != null) {
                            mBalance.setText(balance + "元");
                        }
                    }
                }
        );
    }

    /**
     * Replaces familyVOS with the server list, which changeUser turns into dialog rows. A failed
     * or non-"000000" reply keeps the old list; a null parse empties it.
     */
    public void requestFamilyDatas() {
        HttpConfig.doPostRequest(
                "portal.family.getFamilyNew",
                null,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissDialog();
                        if (response == null) {
                            return;
                        }
                        if (!"000000".equals(response.getRespCode())) {
                            return;
                        }
                        List<FamilyVO> list = DealJson.toList(response, FamilyVO.class);
                        familyVOS.clear();
                        if (list != null) {
                            familyVOS.addAll(list);
                        }
                    }
                }
        );
    }

    /**
     * Accepts a card only with REQUEST_FOR_MAIN, RESULT_OK and a "bundle" extra holding a
     * "bankCard" serializable. It then calls setBankCard to refresh the views.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_MAIN && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                mBankCard = (BankCard) bundle.getSerializable("bankCard");
                setBankCard();
            }
        }
    }

    /**
     * Hides the keyboard that was opened for the given field, using that field's window token.
     */
    private void clearSoftKeyWindow(EditText edit) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }
}
