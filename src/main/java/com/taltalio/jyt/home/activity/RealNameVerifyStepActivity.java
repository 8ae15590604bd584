/*
 * Runs the bank-card real-name verification screen: the user fills in name, ID number, card number
 * and phone, requests an SMS code, then submits everything for verification. The
 * RealNameVerifyInfo passed in through getIntent drives the flow: prefilled name or ID lock their
 * fields, verifyType picks the code and submit endpoints, and funcType picks the success screen.
 * Typing the first six card digits, or filling them from camera OCR, triggers a card-BIN lookup
 * that shows the bank name and logo in an animated row. On success, verifyType 1 refreshes login
 * and shows a success alert, while verifyType 2 switches the active family card, logs in again and
 * opens MainActivity.
 */
package com.taltalio.jyt.home.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.util.PicFileUtils;
import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.image.utils.GlideUtils;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.SPUtils;
import com.lorvivan.ehui.utils.StringUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.home.adapter.BankSupportAdapter;
import com.taltalio.jyt.home.bean.IdCertificationVONew;
import com.taltalio.jyt.home.bean.RealNameVerifyInfo;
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
import com.taltalio.jyt.utils.messageDeal.ValidateUtil;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;
import com.taltalio.jyt.weight.edittext.CustomInput;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.taltalio.jyt.weight.textview.IdentifyCode;
import com.taltalio.jyt.weight.textview.MyClickText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 银行卡实名验证
 */
public class RealNameVerifyStepActivity extends BaseActivity implements MyClickText.TextClickListener, View.OnClickListener {

    /**
     * Extra key shared by getIntent, which writes the info object, and onInitialization, which
     * reads it back; both sides must use this constant.
     */
    private final static String PARAMS_INFOS="PARAMS_NAME";

    private static final int RC_CAMERA = 101;
    /**
     * Request code for CameraActivity; onActivityResult runs OCR only when this code comes back
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE_BANK = 22;

    /**
     * changeFinishStatus enables the submit button only while all five inputs are non-empty.
     */
    private CustomInput mUserName;
    private CustomInput mID;
    private CustomInput mBank;
    private CustomInput mPhone;
    private CustomInput mVerifyCode;

    /**
     * mLogo and mBankName are filled by checkBankType and reset to the default image and hint
     * whenever the card number is shorter than six characters.
     */
    private ImageView mLogo;
    private TextView mBankName;

    private ImageView mBankTakePhoto;//银行卡拍照按钮
    private Button mSubmit;
    private IdentifyCode mIdentify;//验证码

    /**
     * setCardTypeShow animates this row's height between 0 and 50dp, and the divider line is shown
     * or hidden with it.
     */
    private LinearLayout mCardAddLayout;
    private View mCardAddLine;

    /**
     * Read from the intent in onInitialization. Name and ID may be prefilled here or get written
     * into it by onClick before submit, and doFinish sends them from this object.
     */
    private RealNameVerifyInfo mRealNameVerifyInfo;

    /**
     * The info must be non-null, because onInitialization calls its getters right away. It is read
     * back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static Intent getIntent(Context context,RealNameVerifyInfo infos){
        Intent intent=new Intent(context,RealNameVerifyStepActivity.class);
        intent.putExtra(PARAMS_INFOS,infos);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        // Every form view lives in the custom flexible view inflated here, so each is looked up
        // through this manager rather than through findViewById on the activity.
        CommonFlexibleSpaceTitleManager commonFlexibleSpaceTitleManager=new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenFlexibleRightView()
                .hidenSpliteLine()
                .hidenTitleLine()
                .setLeftDrawable(R.drawable.arrow_white_left)
                .setMainContentLayoutBg(R.color.theme)
                .setCollapsingToolbarLayoutColor(R.color.theme)
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.activity_real_name_verify_step_child))
                .setFlexibleTitle("银行卡验证",R.color.white)
                .build();

        mSubmit=commonFlexibleSpaceTitleManager.getCustomViewById(R.id.verify_bank_submit);
        mUserName=commonFlexibleSpaceTitleManager.getCustomViewById(R.id.et_user_name);
        mID=commonFlexibleSpaceTitleManager.getCustomViewById(R.id.et_id);
        mBank=commonFlexibleSpaceTitleManager.getCustomViewById(R.id.et_bank);
        mPhone=commonFlexibleSpaceTitleManager.getCustomViewById(R.id.et_phone_num);
        mVerifyCode=commonFlexibleSpaceTitleManager.getCustomViewById(R.id.et_verify_code);

        mLogo=commonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_bank_logo);
        mBankName=commonFlexibleSpaceTitleManager.getCustomViewById(R.id.tv_bank_name);

        mIdentify=commonFlexibleSpaceTitleManager.getCustomViewById(R.id.identify_btn);
        // The code button starts out enabled so a code can be requested as soon as the form is
        // valid. Its countdown is started by timeClick and stopped by cancel.
        mIdentify.setEnabled(true);

        mCardAddLayout= commonFlexibleSpaceTitleManager.getCustomViewById(R.id.realname_verify_bank_layout);
        mCardAddLine=commonFlexibleSpaceTitleManager.getCustomViewById(R.id.realname_verify_bank_line);
        mBankTakePhoto=commonFlexibleSpaceTitleManager.getCustomViewById(R.id.iv_bank_take_photo);

        // Only the submit and camera buttons route to this activity's onClick; the code button
        // gets its own listener below.
        mSubmit.setOnClickListener(this);
        mBankTakePhoto.setOnClickListener(this);

        // A missing extra gives null here, and the getName call just below would then throw.
        mRealNameVerifyInfo=(RealNameVerifyInfo)getIntent().getSerializableExtra(PARAMS_INFOS);
        //姓名，身份证号为必输，如果存在直接使用
        if(!StringUtils.isEmpty(mRealNameVerifyInfo.getName())){
            // A prefilled name is shown and locked. The disabled state later tells onClick not to
            // copy the field back into mRealNameVerifyInfo.
            mUserName.setText(mRealNameVerifyInfo.getName());
            mUserName.setEnabled(false);
        }else{
            // Only an editable field needs a listener that recomputes the submit state; a locked
            // field keeps its prefilled text.
            mUserName.setTextChangedListener(new CustomInput.TextChangedListener() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    changeFinishStatus();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        if(!StringUtils.isEmpty(mRealNameVerifyInfo.getIDNo())){
            // The field shows the display form produced by StringUtil.handleID, while the raw
            // number stays in mRealNameVerifyInfo. doFinish sends that raw number, so the field
            // text is never sent for a locked ID.
            mID.setText(StringUtil.handleID(mRealNameVerifyInfo.getIDNo()));
            mID.setEnabled(false);
        }else{
            mID.setTextChangedListener(new CustomInput.TextChangedListener() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    changeFinishStatus();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // Validates the form before asking for a code. verifyType 1 requests the user's own code
        // and 2 requests a family-member code; any other value does nothing.
        mIdentify.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                  if(!validateData()){
                      return;
                  }

                if(mRealNameVerifyInfo.getVerifyType()==1){
                    reqVerifyCodeByPrimary();
                }else if(mRealNameVerifyInfo.getVerifyType()==2){
                    reqVerifyCodeByFamily();
                }
            }
        });

        // Keeps the bank name and logo in step with the card number while also refreshing the
        // submit state.
        mBank.setTextChangedListener(new CustomInput.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeFinishStatus();
                //通过银行卡获取银行名称和logo
                if (s != null && s.length() >= 6 && start < 6) {
                    checkBankType(s.toString());
                    // The row is expanded before the reply arrives; setCardTypeShow does nothing
                    // when the row is already open.
                    setCardTypeShow(true);
                }
                // This condition and the one above can't both hold, so each change either looks up
                // or resets, or, for a later digit, leaves the label alone.
                if (s == null || s.length() < 6) {
                    mBankName.setText("输入卡号后自动获取");
                    mLogo.setImageResource(R.drawable.default_bank_card);
                    setCardTypeShow(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPhone.setTextChangedListener(new CustomInput.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeFinishStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mVerifyCode.setTextChangedListener(new CustomInput.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeFinishStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // 展示支持银行卡列表
        boolean isShow = (boolean) SPUtils.getInstance().get("show_bank_support", true);
        if (isShow) {
            showBankSupportDialog();
        }
    }

    /**
     * 展示支持银行卡列表
     */
    private void showBankSupportDialog(){
        // Nine logos, matching the count in the dialog title; the adapter renders one row per
        // drawable in this order.
        List<Integer> res = new ArrayList<>();
        res.add(R.drawable.bank_china);
        res.add(R.drawable.bank_agricultural);
        res.add(R.drawable.bank_minsheng);
        res.add(R.drawable.bank_guangda);
        res.add(R.drawable.bank_zhaoshang);
        res.add(R.drawable.bank_pufa);
        res.add(R.drawable.bank_citic);
        res.add(R.drawable.bank_huaxia);
        res.add(R.drawable.bank_pingan);

        BankSupportAdapter adapter = new BankSupportAdapter(this, R.layout.item_bank_support_dialog, res);
        RecyclerView rc = new RecyclerView(this);
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setAdapter(adapter);

        // The negative button is hidden, and the "don't show again" flag is written only in the
        // positive-button handler.
        new ConfirmDialog.Creater()
                .setTitle("支持以下9家银行")
                .setCustomView(rc)
                .hidenNegativeButton(true)
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtils.getInstance().put("show_bank_support", false);
                    }
                })
                .create().show(this);
    }

    /**
     * Re-runs validateData, then requires a non-empty SMS code, which validateData does not check.
     * Next it posts the form to serviceId with fixed type "bank" and codeType "HIGHCERT". Name and
     * idNo come from mRealNameVerifyInfo, so onClick must store any typed values there before
     * calling this.
     */
    private void doFinish(String serviceId){
        if(!validateData()){
            return;
        }
        if(StringUtil.isEmpty(mVerifyCode.getText().toString())){
            requestFocus(mVerifyCode);
            ToastUtils.showWarn("请输入验证码");
            return;
        }
        showDialog();
        Map<String,String> resutMap = new HashMap<>();
        resutMap.put("phone",mPhone.getText().toString());
        resutMap.put("verifyCode",mVerifyCode.getText().toString());
        resutMap.put("type","bank");
        resutMap.put("codeType","HIGHCERT");
        resutMap.put("name",mRealNameVerifyInfo.getName());
        resutMap.put("idNo",mRealNameVerifyInfo.getIDNo());
        resutMap.put("bankCardNo",mBank.getText().toString());

        HttpConfig.doPostRequest(serviceId, resutMap, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                // The request can finish after the activity is gone; returning early skips
                // touching its dialog and views.
                if(isDestroyed()){
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("请稍候重试");
            }

            @Override
            public void onResponse(XBaseResponse response, int i) {
                if(isDestroyed()){
                    return;
                }
                dismissDialog();
                String defaultMsg="请稍候重试";
                if(response==null){
                    showToast(defaultMsg);
                    return;
                }
                // "000000" is the success code checked by every request in this activity; any
                // other code shows the server message, or the default one when it is empty.
                if ("000000".equals(response.getRespCode())) {
                    handleResultByType(response);
                } else {
                    ToastUtils.showWarn(!StringUtils.isEmpty(response.getRespMsg())?response.getRespMsg():defaultMsg);
                }
            }
        });
    }

    /**
     * Parses the reply into IdCertificationVONew and returns quietly if it is missing or can't be
     * parsed. verifyType 1 starts a login refresh with no listener, shows the success alert and
     * stops the code countdown. verifyType 2 switches to the medical card whose id the reply
     * carries.
     */
    private void handleResultByType(XBaseResponse response) {
        if (response == null || mRealNameVerifyInfo == null) return;
        IdCertificationVONew idCertificationVO = DealJson.toObject(response, IdCertificationVONew.class);
        if (idCertificationVO == null) return;

        if (mRealNameVerifyInfo.getVerifyType() == 1) {
            CommonRequestUtil.autoLogin(null);
            showAlert();
            cancelCountDown();
        } else if (mRealNameVerifyInfo.getVerifyType() == 2) {
            //跳到家庭成员切换
            doSwitch( idCertificationVO.getMedicalCardDTO().getId());
        }
    }

    /**
     * Reads respMsg directly and falls back to defaultMsg when it is empty.
     */
    private void showError(XBaseResponse response, String defaultMsg) {
        showToast(StringUtils.isEmpty(response.respMsg) ? defaultMsg : response.respMsg);
    }

    /**
     * Called after a successful own-identity verification and from onDestroy, so the code
     * countdown stops in both cases.
     */
    private void cancelCountDown() {
        if (mIdentify != null) {
            mIdentify.cancel();
        }
    }

    /**
     * Asks the server to switch from the currently logged-in medical card, taken from LoginHelper,
     * to medicalId. On success, login() re-authenticates the session as the new member.
     */
    private void doSwitch(long medicalId) {
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        //源家庭成员卡
        params.put("fromMedicaCardlId", LoginHelper.getInstance().getMedicalCardId());
        //目的家庭成员卡
        params.put("toMediacalCardId", String.valueOf(medicalId));
        HttpConfig.doPostRequest("portal.family.switchFamily", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(isDestroyed()){
                    return;
                }
                dismissDialog();
                ToastUtils.showWarn("切换失败,请稍候重试");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if(isDestroyed()){
                    return;
                }
                dismissDialog();
                if ("000000".equals(response.getRespCode())) {
                    //重新登录
                    login();
                } else {
                    ToastUtils.showWarn(response.getRespMsg());
                }

            }
        });
    }

    /**
     * After a successful automatic login it refreshes the family data and opens MainActivity. On
     * failure it only hides the progress dialog, so the user stays on this screen.
     */
    public void login() {
        showDialog();
        CommonRequestUtil.autoLogin(new CommonRequestUtil.AutoLoginListener() {
            @Override
            public void loginSuccess(String sessionId) {
                dismissDialog();
                CommonRequestUtil.requestFamilyDatas();
                openMainActivity();
            }

            @Override
            public void loginFail() {
                dismissDialog();
            }
        });
    }


    /**
     * Skips navigation when the activity is already finishing, for example when a login callback
     * arrives after the user left.
     */
    private void openMainActivity(){
        if(isFinishing()){
            return;
        }
        IntentUtil.startActivity(this, MainActivity.class);
    }

    /**
     * Forces the field to be focusable before focusing it, then opens the soft keyboard.
     * validateData uses this to point at the first invalid field.
     */
    private void requestFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        openInputMethod(editText);
    }

    private void openInputMethod(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view,0);
    }

    /**
     * 提示成功，跳转到首页
     */
    private void showAlert() {
        // funcType 0 goes straight to MainActivity with a short toast. Any other value shows an
        // alert built as non-cancelable, whose confirm button opens MainActivity.
        if (isFinishing()) return;
        if (mRealNameVerifyInfo.getFuncType()==0){
            IntentUtil.startActivity(this, MainActivity.class);
            ToastUtils.showHint("处理成功");
            return;
        }
        new SweetAlertDialog.Builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setAlertType(1)
                .setConfirmText("知道啦")
                .setCustomImage(R.drawable.icon_primary_verify)
                .setContentText("您已升级为高级实名用户")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        IntentUtil.startActivity(RealNameVerifyStepActivity.this, MainActivity.class);

                    }
                })
                .show();
    }

    /**
     * 检查银行卡
     * @param bankBin
     */
    public void checkBankType(String bankBin) {
        // Sends only the first six digits, the card BIN: for "6222021234567890" the request
        // carries "622202".
        if (StringUtil.isEmpty(bankBin) || bankBin.length() < 6) return;

        final String bankNo=bankBin.substring(0,6);
        // The label may be hidden, so it is made visible before any result text is written to it.
        if(mBankName.getVisibility()!=View.VISIBLE){
            mBankName.setVisibility(View.VISIBLE);
        }

        Map<String, String> resutMap = new HashMap<>();
        resutMap.put("bankCardNo", bankNo);

        //后台判断卡bin和bankNo
        HttpConfig.doPostRequest("portal.app.getBankCardType", resutMap, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                // A network failure shows the exception message in place of the bank name and
                // restores the default logo.
                mBankName.setText(e.getMessage());
                mLogo.setImageResource(R.drawable.default_bank_card);
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                String defaultMsg="请检查银行卡号是否错误";
                if (response == null) {
                    mBankName.setText(defaultMsg);
                    mLogo.setImageResource(R.drawable.default_bank_card);
                    return;
                }
                if ("000000".equals(response.getRespCode())) {
                    // Uses only the first BankType returned. The logo path is turned into a full
                    // URL with UrlConfig.getRootUrl, and default_bank_card is passed to the image
                    // loader.
                    List<BankType> bankTypes = DealJson.toList(response, BankType.class);
                    if (bankTypes != null && bankTypes.size() > 0) {
                        String bankName=bankTypes.get(0).getBankName();
                        mBankName.setText(!StringUtil.isEmpty(bankName)?bankName:defaultMsg);
                        GlideUtils.getInstance().load(mLogo, UrlConfig.getRootUrl(
                                bankTypes.get(0).getBankInfoDTO().getLogo()), false,
                                R.drawable.default_bank_card);
                    } else {
                        mBankName.setText(defaultMsg);
                        mLogo.setImageResource(R.drawable.default_bank_card);
                    }
                } else {
                    mBankName.setText(StringUtil.isEmpty(response.getRespMsg())?defaultMsg:response.getRespMsg());
                    mLogo.setImageResource(R.drawable.default_bank_card);
                }
            }
        });
    }

    /**
     * Enables submit only when all five fields have text. Locked fields still hold their prefilled
     * text, so they count as filled; the field contents are not validated here.
     */
    private void changeFinishStatus() {
        boolean enable=true;
        if (StringUtil.isEmpty(mBank.getText().toString())
                || StringUtil.isEmpty(mPhone.getText().toString())
                ||StringUtil.isEmpty(mUserName.getText().toString())
                ||StringUtil.isEmpty(mID.getText().toString())
                ||StringUtil.isEmpty(mVerifyCode.getText().toString())
                ) {
            enable=false;
        }
        mSubmit.setEnabled(enable);
    }

    /**
     * Checks in this order: card number, name (trimmed), ID, then phone. The first failure focuses
     * that field, shows a toast and returns false, so only one problem is reported at a time. The
     * SMS code is checked separately in doFinish.
     */
    public boolean validateData() {
        if (!CommonUtil.checkBankCard(mBank.getText().toString())) {
            requestFocus(mBank);
            showToast("请输入正确银行卡号");
            return false;
        }

        if (StringUtils.isEmpty(mUserName.getText().toString().trim())) {
            requestFocus(mUserName);
            showToast("请输入姓名");
            return false;
        }
        //存在数据，无需验证身份证信息
        if(StringUtils.isEmpty(mRealNameVerifyInfo.getIDNo())){
            String idCheckResult = ValidateUtil.validateIDCard(mID.getText().toString());
            if (!StringUtils.isEmpty(idCheckResult)) {
                requestFocus(mID);
                showToast(idCheckResult);
                return false;
            }
        }

        if (!CommonUtil.validatePhone(mPhone.getText().toString())) {
            requestFocus(mPhone);
            showToast("请输入正确手机号");
            return false;
        }
        return true;
    }


    /**
     * Dismisses the progress dialog and stops the countdown so neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        cancelCountDown();
    }

    /**
     * Opens the agreement page in ShareWebViewActivity, passing the URL as the "url" value of a
     * ContentValues bundle.
     */
    @Override
    public void onTextClick(View view) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("url", UrlConfig.getBaseUrl("/appointAgreement"));
        IntentUtil.startActivity(this, ShareWebViewActivity.class, contentValues);
    }

    /**
     * The tv_count_down branch requests a code by verifyType. The submit branch picks its endpoint
     * with an else, so any verifyType other than 1 uses confirmdVerifyCode. It then validates and
     * stores the editable ID and name into mRealNameVerifyInfo before doFinish, which reads them
     * from there.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_count_down) {
            if (mRealNameVerifyInfo.getVerifyType() == 1) {
                reqVerifyCodeByPrimary();
            } else if (mRealNameVerifyInfo.getVerifyType() == 2) {
                reqVerifyCodeByFamily();
            }
        }else if(v.getId()==R.id.verify_bank_submit){
            String url;
            if (mRealNameVerifyInfo.getVerifyType() == 1) {
                url="portal.app.bankCardCertify";
            } else{
                url="portal.sms.confirmdVerifyCode";
            }

            //身份证号验证
            String id=mID.getText().toString();
            //存在数据，无需验证身份证信息
            if(mID.isEnabled()){
                // Uses CommonUtil.validateIDCard here, while validateData uses ValidateUtil.
                // Either way an empty result means valid, and the number is stored only after it
                // passes.
                String checkResult = CommonUtil.validateIDCard(id);
                if(!StringUtils.isEmpty(checkResult)){
                    ToastUtils.showWarn(checkResult);
                    return;
                }
                //保存输入的身份证号
                mRealNameVerifyInfo.setIDNo(id);
            }
            if(mUserName.isEnabled()){
                // Unlike validateData, this check does not trim, so a name made only of spaces
                // passes here but is caught by validateData inside doFinish.
                if(StringUtils.isEmpty(mUserName.getText().toString())){
                    ToastUtils.showWarn("请输入姓名");
                    return;
                }
                mRealNameVerifyInfo.setName(mUserName.getText().toString());
            }
            doFinish(url);
        }else if(v.getId()==R.id.iv_bank_take_photo){
            scanBankCard();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(RC_CAMERA)
    public void scanBankCard() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent=CameraActivity.getIntent(this,"bankCard");
            if(intent==null){
                return;
            }
            IntentUtil.startActivityForResult(this,intent,REQUEST_CODE_BANK);
        } else {
            EasyPermissions.requestPermissions(this, "需要使用相机拍照，请前往授权。", RC_CAMERA, perms);
        }
    }

    /**
     * 本人实名验证获取验证码
     */
    private void reqVerifyCodeByPrimary() {
        // Sends type, name, ID, phone and card number for the user's own verification. Success
        // starts the button countdown through timeClick; any failure shows the same generic toast,
        // not the server message.
        if (!validateData()) return;

        String bankNo = mBank.getText().toString();
        String phone = mPhone.getText().toString();

        Map<String, String> map = new HashMap<>();
        map.put("type", "bank");
        // Prefilled name and ID come from mRealNameVerifyInfo. Typed values are read from the
        // fields, since they reach mRealNameVerifyInfo only in the submit branch of onClick.
        map.put("name", mUserName.isEnabled() ? mUserName.getText().toString() : mRealNameVerifyInfo.getName());
        map.put("idNo", mID.isEnabled() ? mID.getText().toString() : mRealNameVerifyInfo.getIDNo());
        map.put("phone", phone);
        map.put("bankCardNo", bankNo);


        HttpConfig.doPostRequest("portal.app.certifyUser", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                showToast("获取失败，请稍候重试");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                if (response == null) {
                    showToast("获取失败，请稍候重试");
                    return;
                }
                if ("000000".equals(response.getRespCode())) {
                    if(mIdentify!=null){
                        mIdentify.timeClick();
                    }
                    showToast("验证码已发送，请注意查收");
                } else {
                    ToastUtils.showWarn("获取失败，请稍候重试");
                }
            }
        });
    }

    /**
     * 通过家庭成员获取验证码
     */
    private void reqVerifyCodeByFamily() {
        // The family request identifies the member by familyId and medicalCardId and sends the
        // phone as "mobilePhone"; unlike the primary request, no name or ID goes with it.
        if (!validateData()) return;

        String bankNo = mBank.getText().toString();
        String phone = mPhone.getText().toString();

        Map<String, String> map = new HashMap<>();
        map.put("familyId", mRealNameVerifyInfo.getFamilyId());
        map.put("medicalCardId",String.valueOf(mRealNameVerifyInfo.getMedicalCardId()));
        map.put("bankCardNo", bankNo);
        map.put("mobilePhone", phone);

        HttpConfig.doPostRequest("portal.family.certifyId", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                showToast("获取失败，请稍候重试");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                if (response == null) {
                    showToast("获取失败，请稍候重试");
                    return;
                }
                if ("000000".equals(response.getRespCode())) {
                    if(mIdentify!=null){
                        mIdentify.timeClick();
                    }
                    showToast("验证码已发送，请注意查收");
                } else {
                    ToastUtils.showWarn("获取失败，请稍候重试");
                }
            }
        });
    }

    //银行卡类型栏是否已展开
    boolean isHospitalAmountShow = false;

    /**
     * 用来控制银行卡类型栏的显示和隐藏
     * @param isShow
     */
    public void setCardTypeShow(boolean isShow) {
        // Expanding animates the row height from 0 to 50dp, converted with DensityUtil.dip2px,
        // over 500 ms; collapsing runs the same range in reverse. Each frame writes the height
        // into the layout params and calls requestLayout, since changing the params alone does not
        // re-layout. The flag makes repeat calls with the same value do nothing.
        if (isShow) {
            if (!isHospitalAmountShow) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, DensityUtil.dip2px(this, 50));
                valueAnimator.setDuration(500);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // The animator was made with ofInt, so each animated value is an Integer
                        // pixel height.
                        mCardAddLayout.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        mCardAddLayout.requestLayout();
                    }
                });
                valueAnimator.start();
                mCardAddLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (isHospitalAmountShow) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(DensityUtil.dip2px(this, 50), 0);
                valueAnimator.setDuration(500);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        mCardAddLayout.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                        mCardAddLayout.requestLayout();
                    }
                });
                valueAnimator.start();
                mCardAddLine.setVisibility(View.GONE);
            }
        }
        // Recorded after the animation starts, so a reverse call made mid-animation starts another
        // animation from the full range rather than from the current height.
        isHospitalAmountShow = isShow;
    }

    /**
     * 银行卡拍照返回后识别卡号
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful camera result whose contentType extra is "bankCard" starts
        // recognition; a missing intent or an empty type is ignored.
        if (requestCode == REQUEST_CODE_BANK && resultCode == RESULT_OK) {
            if(data==null)return;
            String contentType = data.getStringExtra("contentType");
            if (TextUtils.isEmpty(contentType)) {
                return;
            }
            if ("bankCard".equals(contentType)) {
                recBankCard();
            }
        }
    }

    /**
     * Runs OCR on the image file that PicFileUtils.getBankFile points to, strips spaces from the
     * recognized number and puts it in the card field. For example, "6222 0212 3456 7890" becomes
     * "6222021234567890". That text change starts at position 0, so the card listener sends a BIN
     * lookup and updates the submit state.
     */
    private void recBankCard() {
        showDialog();
        BankCardParams param = new BankCardParams();
        param.setImageFile(PicFileUtils.getBankFile(this));
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                // The result is applied only while the activity is not finishing, because the OCR
                // callback can arrive after the user has left.
                if(result != null && !isFinishing()) {
                    dismissDialog();
                    mBank.setText(result.getBankCardNumber().replace(" ",""));
                }
            }

            @Override
            public void onError(OCRError error) {
                if (!isFinishing()) {
                    dismissDialog();
                    ToastUtils.showHint("识别失败，请重试");
                }
            }
        });
    }
}
