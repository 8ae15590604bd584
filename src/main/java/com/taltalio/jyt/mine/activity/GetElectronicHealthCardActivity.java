/*
 * Shows a person's health card details, passed in through the Intent built by getIntent, and lets
 * them claim the card or link a social security card. onInitialization reads the six extras into
 * fields, fills the name, sex, avatar and number views, and shows the card-selection row only when
 * a medical card number was given. Tapping that row queries the social security cards for the name
 * and ID number. It lists their formatted numbers in a SiCardDialog and maps each one back to its
 * card id in siCardNoInfos. The selection returns through onSelected, which posts the matching
 * card id to the bind service and, on success, runs an automatic login before reporting the
 * result.
 */
package com.taltalio.jyt.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.module.appointment.listener.SelectListener;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.bean.SiCardBean;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.weight.dialog.SiCardDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择/领取电子健康卡
 */
public class GetElectronicHealthCardActivity extends BaseActivity implements SelectListener {

    /**
     * These keys are shared by getIntent and initData; changing one side alone leaves the matching
     * field null.
     */
    private static final String KEY_NAME = "name";
    private static final String KEY_ID_NO = "idNo";
    private static final String KEY_SEX = "sex";
    private static final String KEY_EHC_ID = "ehcId";
    private static final String KEY_CARD_NO = "cardNo";
    private static final String KEY_MEDICAL_CARD_NO = "medicalCardNo";
    @BindView(R.id.view_need_offset)
    View mViewNeedOffset;
    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_social_security_card_no)
    TextView tvSocialSecurityCardNo;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.llyt_select_card)
    LinearLayout llytSelectCard;

    //个人姓名
    private String name;
    //身份证号码
    private String idNo;
    //个人性别
    private String sex;
    //健康卡编号
    private String ehcId;
    //卡号
    private String cardNo;
    //医疗卡卡号
    private String medicalCardNo;

    /**
     * 社保卡信息map
     * key为处理后的卡号
     * value为真实的cardId
     */
    private Map<String, String> siCardNoInfos;

    /**
     * Note the parameter order (idNo before name), which differs from the key order; callers must
     * follow the signature, since all six values are Strings and a swap compiles silently.
     */
    public static Intent getIntent(String idNo, String name, String sex, String ehcId, String cardNo, String medicalCardNo) {
        Intent intent = new Intent(Utils.getApp(), GetElectronicHealthCardActivity.class);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_ID_NO, idNo);
        intent.putExtra(KEY_SEX, sex);
        intent.putExtra(KEY_EHC_ID, ehcId);
        intent.putExtra(KEY_CARD_NO, cardNo);
        intent.putExtra(KEY_MEDICAL_CARD_NO, medicalCardNo);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Makes the status bar fully transparent over the header and offsets mViewNeedOffset so
        // the title sits below it.
        StatusBarUtil.setTranslucentForImageView(this, 0, mViewNeedOffset);
        tvToolBarTitle.setText(R.string.get_electronic_health_card);
        // initData must run before initEhcInfo, which reads the fields it fills.
        initData();
        initEhcInfo();
        initSubmitButton();
    }

    /**
     * 初始化健康卡信息
     */
    private void initEhcInfo() {
        tvName.setText(name);
        tvCardNo.setText(cardNo);
        tvSocialSecurityCardNo.setText(cardNo);
        // Only the exact string "1" selects the male text and avatar; any other value, including
        // null or empty, falls to the female branch.
        if (TextUtils.equals("1", sex)) {
            tvSex.setText("男");
            ivAvatar.setImageResource(R.drawable.icon_default_man);
        } else {
            tvSex.setText("女");
            ivAvatar.setImageResource(R.drawable.icon_default_madam);
        }

        // Hiding the row when medicalCardNo is null or empty means the social security query can
        // only be started when that number was passed in.
        if (TextUtils.isEmpty(medicalCardNo)) {
            llytSelectCard.setVisibility(View.GONE);
        } else {
            llytSelectCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        name = getIntent().getStringExtra(KEY_NAME);
        idNo = getIntent().getStringExtra(KEY_ID_NO);
        sex = getIntent().getStringExtra(KEY_SEX);
        ehcId = getIntent().getStringExtra(KEY_EHC_ID);
        cardNo = getIntent().getStringExtra(KEY_CARD_NO);
        medicalCardNo = getIntent().getStringExtra(KEY_MEDICAL_CARD_NO);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_get_electronic_health_card;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }

    /**
     * 初始化提交按钮
     */
    private void initSubmitButton() {
        btnSubmit.setText(R.string.get);
        // Enabled unconditionally because claiming needs no input on this screen.
        btnSubmit.setEnabled(true);
    }

    @OnClick({R.id.bt_tool_bar_left, R.id.btn_submit, R.id.llyt_select_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_tool_bar_left:
                finish();
                break;
            // No request is made here; the success hint and the move to the main screen happen
            // directly.
            case R.id.btn_submit:
                ToastUtils.showHint(getResources().getString(R.string.get_success));
                //跳转到首页
                IntentUtil.startActivityWithDelayFinish(this, MainActivity.getIntent(true));
                break;
            case R.id.llyt_select_card:
                getSicardByIdNoAndName();
                break;
        }
    }

    /**
     * 获取社保卡
     */
    private void getSicardByIdNoAndName() {
        // The query is keyed by the name and ID number taken from the Intent.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("idNo", idNo);
        HttpConfig.doPostRequest("portal.app.getSicardByIdNoAndName", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                e.printStackTrace();
                showToast("查询失败，请重试");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                // Only the code "000000" is handled as success; any other code shows the server's
                // respMsg.
                if ("000000".equals(response.getRespCode())) {
                    SiCardBean bean = DealJson.toObject(response, SiCardBean.class);
                    // When the list is empty, no dialog and no message appear.
                    if (bean != null && bean.getSscard().size() > 0) {
                        List<String> siCards = new ArrayList<>();
                        // The map is created on first use and cleared on every successful query,
                        // so entries from an earlier result cannot answer a later selection.
                        if (siCardNoInfos == null) {
                            siCardNoInfos = new ArrayMap<>();
                        }
                        siCardNoInfos.clear();
                        for (SiCardBean.Sscard siCardItem : bean.getSscard()) {
                            // Keys are the formatted numbers the dialog displays, and values are
                            // the real card ids; if two cards format to the same string, both
                            // appear in the list but the later put overwrites the earlier id.
                            String cardNo = StringUtil.handleCardNo(siCardItem.getCardNo());
                            siCards.add(cardNo);
                            siCardNoInfos.put(cardNo, siCardItem.getCardId());
                        }
                        // This activity is the select listener, so the chosen string comes back to
                        // onSelected.
                        SiCardDialog.getInstance(siCards, "请选择社保卡").setSelectListener(GetElectronicHealthCardActivity.this).show(GetElectronicHealthCardActivity.this);
                    }
                } else {
                    showToast(response.getRespMsg());
                }
            }
        });

    }

    /**
     * 社保选择回调
     */
    @Override
    public void onSelected(String cardNo) {
        // The chosen string is the formatted number, so it is looked up in siCardNoInfos to get
        // the card id; the dialog opened here is closed by whichever bind or login callback
        // finishes last.
        showDialog();
        bindSicard(siCardNoInfos.get(cardNo));
    }

    /**
     * 绑定社保
     */
    private void bindSicard(String cardId) {
        // Only the card id is sent; the person is not named in this request.
        Map<String, String> params = new ArrayMap<>();
        params.put("cardId", cardId);
        HttpConfig.doPostRequest("portal.app.bindSicard", params, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                dismissDialog();
                showToast("绑定失败，请重试");
                e.printStackTrace();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                // On success the dialog stays open until autoLogin reports back; success shows the
                // bound message and refreshes through inflateInfos, while a failed login shows the
                // same retry text as a network error.
                if ("000000".equals(response.getRespCode())) {
                    CommonRequestUtil.autoLogin(new CommonRequestUtil.AutoLoginListener() {
                        @Override
                        public void loginSuccess(String sessionId) {
                            dismissDialog();
                            showToast("社保卡绑定成功");
                            inflateInfos();
                        }

                        @Override
                        public void loginFail() {
                            dismissDialog();
                            showToast("绑定失败，请重试");
                        }
                    });
                } else {
                    // A non-success code closes the dialog at once and shows the server's message.
                    dismissDialog();
                    showToast(response.getRespMsg());
                }
            }
        });

    }

    /**
     * 更新UI数据
     */
    private void inflateInfos() {

    }
}
