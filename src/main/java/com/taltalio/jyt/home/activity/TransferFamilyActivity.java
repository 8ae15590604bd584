/*
 * Drives a screen that moves money from the signed-in user's account to a chosen family member's
 * card. On start it reads the recipient from the launching intent and offers three preset amounts
 * beside a free-text amount field. It also loads account info to show the balance and to prompt
 * for a payment password if none is set. The title bar's right action checks the amount and opens
 * a password dialog. The entered password first triggers a token request, then the token and
 * password are encrypted into the transfer request, and a summary screen replaces this one on
 * success. The preset and the typed amount exclude each other through the adapter's selector,
 * where -1 means no preset.
 */
package com.taltalio.jyt.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.adapter.ChargeStepOneAdapter;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.home.bean.MedicalCardDTO;
import com.taltalio.jyt.home.bean.Success;
import com.taltalio.jyt.home.bean.SuccessItem;
import com.taltalio.jyt.home.bean.UppInfo;
import com.taltalio.jyt.mine.activity.ChangeTranPwdActivity;
import com.taltalio.jyt.mine.activity.ResetTranPwdActivity;
import com.taltalio.jyt.mine.bean.UPPToken;
import com.taltalio.jyt.mine.utils.FamilyHelper;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.messageDeal.PasswordTool;
import com.taltalio.jyt.utils.messageDeal.SensitiveDeal;
import com.taltalio.jyt.weight.dialog.InputPasswordDialog;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 向亲情账号转账
 */
public class TransferFamilyActivity extends BaseActivity {
    /**
     * Request code for the recipient picker; its result carries the chosen FamilyVO inside a
     * bundle extra, read in onActivityResult.
     */
    private static final int REQUEST_FOR_FAMILY = 101;
    /**
     * Request code for the password-setting screen; RESULT_OK reloads account info, and any other
     * result closes this screen.
     */
    private static final int REQUEST_FOR_PWD = 11;

    @BindView(R.id.transfer_family_icon)
    ImageView mFamilyIcon;
    @BindView(R.id.transfer_family_account)
    TextView mFamilyAccount;
    @BindView(R.id.transfer_family_balance)
    TextView mFamilyBalance;
    @BindView(R.id.transfer_family_remark)
    EditText mFamilyRemark;
    @BindView(R.id.transfer_family_fast_money)
    GridView mFastMoney;
    @BindView(R.id.transfer_family_amount)
    CustomInput mFamilyAmount;

    /**
     * Adapter over the preset amounts; its selector holds the index of the chosen preset, or -1
     * while the typed amount is in use.
     */
    private ChargeStepOneAdapter mAdapter;
    private InputPasswordDialog mPasswordDialog;
    private List<String> mData;
    /**
     * Recipient; null until the launching intent or the picker supplies it, and the click handler,
     * feathToken and transfer all stop while it is null.
     */
    FamilyVO familyVO;
    CommonTitleBarManager commonTitleBarManager;

    /**
     * Built lazily once in setPwdSetting and reused, so repeated account-info reloads show the
     * same dialog instead of creating new ones.
     */
    SweetAlertDialog mSweetAlertDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_transfer_family;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        commonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("向亲情账号转账", R.color.topbar_text_color_black))
                .showRightTextView("转账")
                .setRightClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        try {
                            if (familyVO == null) {
                                showToast("请选择亲情账户");
                                return;
                            }
                            // A typed amount wins; a preset is used only when the field is empty
                            // and an index is selected, e.g. an empty field with selector 1 gives
                            // "300".
                            String money = mFamilyAmount.getText().toString();
                            if (StringUtil.isEmpty(money) && mAdapter.getSelector() >= 0) {
                                money = (String) mAdapter.getItem(mAdapter.getSelector());
                            }
                            if (StringUtil.isEmpty(money)) {
                                showToast("请输入转账金额");
                                return;
                            }
                            // parseDouble throws on non-numeric text, which the catch below turns
                            // into the invalid-amount toast; a value such as 0.001 is stopped
                            // here.
                            if (Double.parseDouble(money) < 0.01) {
                                showToast("转账金额必须大于0.01元");
                                return;
                            }
                            // Only opens the dialog; the request itself starts from the dialog's
                            // onInputOver callback.
                            if (mPasswordDialog != null) {
                                mPasswordDialog.show();
                            }
                        }catch (Exception ex) {
                            ex.printStackTrace();
                            showToast("请输入正确的金额");
                        }
                    }
                }).build();
        // Starts greyed; checkEnable switches the colour once a recipient and an amount exist.
        commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_unable);
        mFamilyIcon.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                IntentUtil.startActivityForResult(TransferFamilyActivity.this, TransferFamilyListActivity.class, REQUEST_FOR_FAMILY);
            }
        });
        // The extra may be absent, leaving familyVO null until the user picks someone through the
        // icon.
        familyVO = (FamilyVO) getIntent().getSerializableExtra("familyVO");
        setFamily();

        // Preset amounts as strings; transfer sends the chosen string unchanged as the money
        // parameter, and the receipt shows it followed by 元.
        mData = new ArrayList<>();
        mData.add("100");
        mData.add("300");
        mData.add("500");
        mAdapter = new ChargeStepOneAdapter(this, mData, R.layout.item_charge_step_one_grid);
        mFastMoney.setAdapter(mAdapter);
        mFastMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Emptying the field fires afterTextChanged, which leaves the selector alone
                // because the text is empty; the selector is then set to the tapped preset.
                mFamilyAmount.setText("");
                mFamilyAmount.clearFocus();
                mAdapter.setSelector(position);
                mAdapter.notifyDataSetChanged();
                clearSoftKeyWindow(mFamilyAmount);
                checkEnable();
            }
        });
        mFamilyAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus drops any preset, so the field and a preset never both look
                    // chosen.
                    mAdapter.setSelector(-1);
                    mAdapter.notifyDataSetChanged();
                    checkEnable();
                }
            }
        });
        mFamilyAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnable();
                // Typing also drops the preset, which covers input that arrives without a focus
                // change.
                if (s.toString().length() > 0 && mAdapter.getSelector() != -1) {
                    mAdapter.setSelector(-1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mPasswordDialog = new InputPasswordDialog(this);
        mPasswordDialog.setDialogListener(new InputPasswordDialog.DialogListener() {
            @Override
            public void onInputOver(String pwd) {
                // Starts the token request before dismissing the dialog; the password travels on
                // to transfer through feathToken's callback.
                feathToken(pwd);
                if (mPasswordDialog != null && mPasswordDialog.isShowing()) {
                    mPasswordDialog.dismiss();
                }
            }

            @Override
            public void onForget() {
                IntentUtil.startActivity(TransferFamilyActivity.this, ResetTranPwdActivity.class);
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onDialogCreate() {

            }
        });
        queryUppInfo();
    }

    /**
     * Shows a non-cancelable prompt when hasSetPwd() returns 0; cancel leaves the screen, and
     * confirm opens the password screen with REQUEST_FOR_PWD, whose result is handled in
     * onActivityResult.
     */
    public void setPwdSetting() {
        if (LoginHelper.getInstance().hasSetPwd() == 0) {
            if (mSweetAlertDialog == null) {
                mSweetAlertDialog = new SweetAlertDialog.Builder(this)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .showCancelButton(true)
                        .setConfirmText("去设置")
                        .setContentText("您尚未设置支付密码，设置支付密码后方可转账。")
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                doBack();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                IntentUtil.startActivityForResult(TransferFamilyActivity.this, ChangeTranPwdActivity.class, REQUEST_FOR_PWD);
                            }
                        }).build();
            }
            mSweetAlertDialog.show();
        }
    }

    /**
     * Updates the action colour and shows the recipient as name followed by card in brackets; with
     * no recipient the label keeps its current text.
     */
    public void setFamily() {
        checkEnable();
        if (familyVO != null) {
            mFamilyAccount.setText(FamilyHelper.getInstance().getUserName(familyVO) + "(" + FamilyHelper.getInstance().getSbCard(familyVO) + ")");
        }
    }

    /**
     * Colours the action enabled when a recipient exists and either the field has text or a preset
     * is selected; only the colour changes, and the click handler checks the input again itself.
     */
    public void checkEnable() {
        try {
            if (familyVO != null) {
                if (!StringUtil.isEmpty(mFamilyAmount)) {
                    commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_enable);
                } else if (mAdapter.getSelector() >= 0) {
                    commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_enable);
                } else {
                    commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_unable);
                }
            } else {
                commonTitleBarManager.setRightTextColor(R.color.topbar_text_color_unable);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取token
     *
     * @param pwd 交易密码
     */
    public void feathToken(final String pwd) {
        // First step of a send: posts an empty parameter map for a token, and calls transfer only
        // when the response code is "000000" and a token is present; every other outcome shows the
        // same load-failed warning.
        if (familyVO == null) {
            ToastUtils.showWarn("未找到转账用户");
            return;
        }
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        HttpConfig.doPostRequest("portal.app.fetchToken", params,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Callbacks can arrive after the screen is destroyed; returning early
                        // keeps them from touching its views and dialogs.
                        if (isDestroyed()) {
                            return;
                        }
                        dismissDialog();
                        ToastUtils.showWarn("加载失败");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        dismissDialog();
                        if (null != response) {
                            if ("000000".equals(response.getRespCode())) {
                                //成功
                                UPPToken token = DealJson.toObject(response, UPPToken.class);
                                if (token != null && token.getToken() != null) {
                                    transfer(pwd, token.getToken());
                                } else {
                                    ToastUtils.showWarn("加载失败");
                                }
                            } else {
                                ToastUtils.showWarn("加载失败");
                            }
                        } else {
                            ToastUtils.showWarn("加载失败");
                        }
                    }
                });
    }

    /**
     * 转账
     *
     * @param passwrod 密码
     * @param tn       token
     */
    public void transfer(String passwrod, String tn) {
        // Needs the recipient, its card record and its family record; any missing piece shows the
        // same warning before a request is built.
        if (familyVO == null) {
            ToastUtils.showWarn("未找到转账用户");
            return;
        }
        MedicalCardDTO medicalCardDTO = familyVO.getMedicalCardDTO();
        if (medicalCardDTO == null) {
            ToastUtils.showWarn("未找到转账用户");
            return;
        }
        if (familyVO.getFamily() == null) {
            ToastUtils.showWarn("未找到转账用户");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String money;
        // Amount chosen by the same rule as the click handler: typed text first, otherwise the
        // selected preset.
        if (StringUtil.isEmpty(mFamilyAmount.getText().toString())) {
            money = (String) mAdapter.getItem(mAdapter.getSelector());
        } else {
            money = mFamilyAmount.getText().toString();
        }
        params.put("money", money);
        params.put("toCardId", String.valueOf(medicalCardDTO.getId()));
        params.put("toCardName", medicalCardDTO.getName());
        params.put("familyId", familyVO.getFamily().getFamilyId());
        // The remark is sent as typed and may be empty.
        params.put("transferRemark", mFamilyRemark.getText().toString());


        PasswordTool tool = new PasswordTool();
        // The password is sent only in encrypted form, combined with the token from feathToken,
        // and a token is fetched before every send.
        String jsonPwd = tool.encryptPassword(tn, passwrod);
        params.put("accountPwd", jsonPwd);


        showDialog();
        HttpConfig.doPostRequest("portal.app.transfer", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                e.printStackTrace();
                dismissDialog();
                ToastUtils.showWarn("转账失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                if (null != response) {
                    if ("000000".equals(response.getRespCode())) {
                        //成功
                        Intent intent = new Intent(TransferFamilyActivity.this, SuccessActivity.class);
                        Success success = new Success();
                        success.setTitleBar("转账成功");
                        success.setTitle("转账成功");

                        List<SuccessItem> items = new ArrayList<SuccessItem>();
                        String money;
                        // The receipt amount is read again from the current views rather than
                        // reusing the value that was sent.
                        if (StringUtil.isEmpty(mFamilyAmount.getText().toString())) {
                            money = (String) mAdapter.getItem(mAdapter.getSelector());
                        } else {
                            money = mFamilyAmount.getText().toString();
                        }
                        SuccessItem item = new SuccessItem("转账金额", money + "元", true);
                        items.add(item);
                        // Both card numbers pass through SensitiveDeal.sensitiveSsid before they
                        // are shown on the receipt.
                        item = new SuccessItem("转出账户", LoginHelper.getInstance().getUserName() + "(" + SensitiveDeal.sensitiveSsid(LoginHelper.getInstance().getSbCard()) + ")", false);
                        items.add(item);
                        item = new SuccessItem("对方账户", medicalCardDTO.getName() + "(" + SensitiveDeal.sensitiveSsid(medicalCardDTO.getCardNo()) + ")", false);
                        items.add(item);
                        success.setMessage(items);
                        intent.putExtra("success", success);
                        IntentUtil.startActivity(TransferFamilyActivity.this, intent);
                        // Closes this screen after starting the summary, so Back does not return
                        // to a finished transfer.
                        doBack();
                    } else {
                        ToastUtils.showWarn("转账失败");
                    }
                } else {
                    ToastUtils.showWarn("转账失败");
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void queryUppInfo() {
        // Loads account info into LoginHelper; a successful response replaces the cached info,
        // otherwise the cached info from before is still used below.
        showDialog();
        HttpConfig.doPostRequest("portal.app.queryUppInfo", new HashMap(), false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                if (null != response) {
                    if ("000000".equals(response.getRespCode())) {
                        //成功
                        UppInfo uppInfo = DealJson.toObject(response, UppInfo.class);
                        if (uppInfo != null) {
                            LoginHelper.getInstance().setUppInfo(uppInfo);
                        }
                    }
                }
                // Runs for every delivered response, success or not, so the password prompt and
                // the balance come from whatever LoginHelper holds; onError skips both.
                setPwdSetting();
                UppInfo uppInfo = LoginHelper.getInstance().getUppInfo();
                if (uppInfo != null && uppInfo.getAvailableBalance() != null) {
                    mFamilyBalance.setText(uppInfo.getAvailableBalance() + "元");
                }

            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_FAMILY && resultCode == RESULT_OK) {
            // The picker returns the recipient inside a bundle extra named "bundle".
            familyVO = (FamilyVO) data.getBundleExtra("bundle").getSerializable("familyVO");
            setFamily();
        }
        // On success refresh the account info, otherwise leave the page
        if (requestCode == 127 ||
                requestCode == 129 ||
                requestCode == 128 ||
                requestCode == REQUEST_FOR_PWD) {
            if (resultCode == RESULT_OK) {
                queryUppInfo();
            } else {
                doBack();
            }
        }
    }

    /**
     * Hides the keyboard after a preset tap, using the amount field's window token.
     */
    private void clearSoftKeyWindow(EditText edit) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }
}
