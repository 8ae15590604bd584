/*
 * Shows the name and ID number read from an ID card by OCR, which arrive as a serializable extra,
 * and lets the user submit them to look up a health card. Without that extra it sends the user to
 * OcrActivity and finishes. Submit checks the network, shows a dialog and calls the presenter's
 * getHealthCard. The presenter answers through onSuccess, which opens
 * GetElectronicHealthCardActivity with whatever fields came back, or through onError, which shows
 * the message.
 */
package com.taltalio.jyt.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.MyApplication;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.OcrIdCardInfoResponseBean;
import com.taltalio.jyt.mine.bean.EhcInfo;
import com.taltalio.jyt.mine.mpresenter.InputIdentityInfoPresenter;
import com.taltalio.jyt.mine.mview.InputIdentityInfoView;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.jyt.utils.IntentUtil;

public class InputIdentityInfoActivity extends BaseActivity<InputIdentityInfoPresenter> implements InputIdentityInfoView {
    public static final int REQUEST_CODE_CAMERA = 102;
    private static final String KEY_ID_CARD_INFO = "IdCardInfo";

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.tv_id_card)
    TextView tvIdCard;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;

    /**
     * Holds the OCR result from the intent; null means the screen was opened without one.
     */
    private OcrIdCardInfoResponseBean.OcrIdCardInfoBean ocrIdCardInfoBean;

    /**
     * Builds the intent from the application context, so callers need no Context of their own.
     */
    public static Intent getIntent(OcrIdCardInfoResponseBean.OcrIdCardInfoBean ocrIdCardInfo) {
        Intent intent = new Intent(Utils.getApp(), InputIdentityInfoActivity.class);
        intent.putExtra(KEY_ID_CARD_INFO, ocrIdCardInfo);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_input_identity_info;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        initData();
        initSubmitButton();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The extra is read back under the same key used by getIntent.
        ocrIdCardInfoBean = (OcrIdCardInfoResponseBean.OcrIdCardInfoBean) getIntent().getSerializableExtra(KEY_ID_CARD_INFO);
        if (ocrIdCardInfoBean != null) {
            tvIdCard.setText(ocrIdCardInfoBean.getIdNo());
            tvName.setText(ocrIdCardInfoBean.getName());
        } else {
            // With no OCR data there is nothing to show, so the user is sent to capture the card
            // instead, and this screen finishes.
            IntentUtil.startActivityWithFinish(this, OcrActivity.class);
        }
    }

    private void initSubmitButton() {
        btnSubmit.setText(R.string.next_step);
        // The button is enabled unconditionally; the only check on submit is network availability.
        btnSubmit.setEnabled(true);
    }

    @OnClick({R.id.bt_tool_bar_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_tool_bar_left:
                finish();
                break;
            case R.id.btn_submit:
                // Checked before showDialog, so an offline tap never leaves a dialog open.
                if (!DeviceUtil.isNetConnected(MyApplication.application)) {
                    ToastUtils.showWarn("网络连接不可用");
                    return;
                }
                //读取身份证信息
                String name = tvName.getText().toString();
                String idCard = tvIdCard.getText().toString();
                showDialog();
                getPresenter().getHealthCard(name, idCard);
                break;
            default:
                break;
        }
    }

    //成功回调
    @Override
    public void onSuccess(EhcInfo ehcInfo) {
        dismissDialog();
        // Each field starts as an empty string and is overwritten only when its nested object
        // exists. For example, a missing medical card object still forwards the health-card data,
        // with an empty medicalCardNo.
        if (ehcInfo != null) {
            String userName = "";
            String userSex = "";
            String ehcId = "";
            String cardNo = "";
            String medicalCardNo = "";
            if (ehcInfo.getEhcInfo() != null) {
                userName = ehcInfo.getEhcInfo().getUserName();
                userSex = ehcInfo.getEhcInfo().getUserSex();
                ehcId = ehcInfo.getEhcInfo().getEhcId();
                cardNo = ehcInfo.getEhcInfo().getCardNo();
            }
            if (ehcInfo.getMedicalCardDTO() != null) {
                medicalCardNo = ehcInfo.getMedicalCardDTO().getCardNo();
            }
            IntentUtil.startActivity(this, GetElectronicHealthCardActivity.getIntent(tvIdCard.getText().toString().trim(), userName, userSex, ehcId, cardNo, medicalCardNo));
        } else {
            // A null result still opens the health-card screen, with only the trimmed ID number
            // and every other field empty.
            IntentUtil.startActivity(this, GetElectronicHealthCardActivity.getIntent(tvIdCard.getText().toString().trim(), "", "", "", "", ""));
        }
    }

    @Override
    public void onError(String msg) {
        // The superclass handles the error first; then the message is shown and the dialog started
        // on submit is closed.
        super.onError(msg);
        ToastUtils.showWarn(msg);
        dismissDialog();
    }


}
