/*
 * Shows the signed-in user's account details read from the LoginHelper singleton and lets the user
 * sync account data, log out, edit the phone or card numbers, and bind a social-security card.
 * onInitialization sets up the title bar and calls inflateInfos, the one method that copies
 * LoginHelper values into the views. inflateInfos runs again after a sync, after a successful card
 * bind, or when a refresh event arrives. Binding a card takes two network steps:
 * getSicardByIdNoAndName fills siCardNoInfos and opens SiCardDialog, then the dialog calls
 * onSelected, which looks up the card id and passes it to bindSicard. The siCardNo field, set by
 * inflateInfos, decides whether tapping the card row starts that flow or opens the edit screen.
 */
package com.taltalio.jyt.mine.activity;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.module.appointment.listener.SelectListener;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.StringUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.mine.bean.SiCardBean;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.utils.messageDeal.SensitiveDeal;
import com.taltalio.jyt.weight.dialog.SiCardDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SelectListener so SiCardDialog can pass the chosen card number back through
 * onSelected.
 */
public class AccountInfoActivity extends BaseActivity implements SelectListener{

    @BindView(R.id.account_info_photo)
    ImageView mAccountPhoto;

    @BindView(R.id.account_info_name)
    TextView mAccountName;

    @BindView(R.id.account_info_sex)
    TextView mAccountSex;

    @BindView(R.id.account_info_birthday)
    TextView mAccountBirthday;

    @BindView(R.id.account_info_phone)
    TextView mAccountPhone;

    @BindView(R.id.account_info_sbcard_layout)
    LinearLayout mAccountSbCardLayout;

    @BindView(R.id.ll_id_no)
    LinearLayout mIdNoLayout;
    @BindView(R.id.tv_id_type_name)
    TextView mIdTypeName;
    @BindView(R.id.account_info_idno)
    TextView mAccountIdno;

    @BindView(R.id.account_info_sbcard)
    TextView mAccountSbcard;

    @BindView(R.id.user_level_img)
    ImageView mUserLevelImg;

    @BindView(R.id.user_level)
    TextView mUserLevel;

    @BindView(R.id.account_info_identify)
    LinearLayout mIdentifyLayout;
    @BindView(R.id.tv_account_info_si_card)
    TextView mSiCardNo;

    @BindView(R.id.iv_account_detail_level_more)
    ImageView mLevelMoreView;

    /**
     * Maps each card number as displayed (after StringUtil.handleCardNo) to the card id the server
     * needs for binding. It is created on first fetch and cleared on each fetch, so it holds only
     * the latest list.
     */
    private Map<String,String> siCardNoInfos;
    /**
     * Formatted card number from the last inflateInfos call; empty means no card is bound, and the
     * card row then starts the fetch-and-bind flow instead of opening the edit screen.
     */
    private String siCardNo;

    @Override
    protected void onInitialization(Bundle bundle) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("账户详情", R.color.topbar_text_color_black))
                .setBackgroundColor(R.color.white)
                .build();

        // inflateInfos below sets this layout's visibility again in both branches, so the result
        // after initialization is decided there.
        if(!StringUtils.isEmpty(LoginHelper.getInstance().getCardNo())){
            mAccountSbCardLayout.setVisibility(View.VISIBLE);
        }

        mAccountPhoto.setImageResource(ImageLoaderHelp.getSexImg(LoginHelper.getInstance().getSex()));
        mUserLevelImg.setImageResource(ImageLoaderHelp.getCertLevelImg1());

        inflateInfos();
        // The identify row keeps its layout-default visibility unless currentIsMaster() returns
        // true.
        if (LoginHelper.getInstance().currentIsMaster()){
            mIdentifyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_account_info;
    }

    /**
     * Re-reads every displayed value from LoginHelper, so it can be called any number of times
     * after the stored login data changes. It also resets siCardNo, which the click handler reads.
     */
    private void inflateInfos() {
        mUserLevelImg.setImageResource(ImageLoaderHelp.getCertLevelImg1());
        mAccountPhoto.setImageResource(ImageLoaderHelp.getSexImg(LoginHelper.getInstance().getSex()));

        siCardNo = StringUtil.handleCardNo(LoginHelper.getInstance().getSbCard());
        // An empty card number shows the "添加绑定" prompt instead, so the same row doubles as the
        // entry point for binding.
        mSiCardNo.setText(StringUtils.isEmpty(siCardNo)?"添加绑定":siCardNo );

        mAccountName.setText(LoginHelper.getInstance().getUserName());
        mAccountSex.setText(LoginHelper.getInstance().getSexStr());
        mAccountBirthday.setText(LoginHelper.getInstance().getBirthday());
        mAccountPhone.setText(StringUtil.handlePhone(LoginHelper.getInstance().getLoginPhone()));

        // The ID number goes through SensitiveDeal.sensitiveIdNo before display, and an empty
        // result leaves the field blank.
        String idNo = SensitiveDeal.sensitiveIdNo(LoginHelper.getInstance().getIdNo());
        mAccountIdno.setText(StringUtil.isEmpty(idNo)? "" : idNo);
        mIdTypeName.setText(LoginHelper.getInstance().getIdTypeName());

        mAccountSbcard.setText(LoginHelper.getInstance().getCardNo());
        mUserLevel.setText(LoginHelper.getInstance().getCertLevelStr());

        // Two exclusive states: with no card number the card row is hidden and the level arrow
        // shown; with one, the row shows the number and the arrow is hidden.
        if(StringUtils.isEmpty(LoginHelper.getInstance().getCardNo())){
            mAccountSbCardLayout.setVisibility(View.GONE);
            mLevelMoreView.setVisibility(View.VISIBLE);
        }else {
            mAccountSbCardLayout.setVisibility(View.VISIBLE);
            mAccountSbcard.setText(LoginHelper.getInstance().getCardNo());
            mLevelMoreView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_sync_account,R.id.login_out,R.id.account_info_phone_layout,
            R.id.account_info_sbcard_layout,R.id.ll_account_info_si_card,R.id.account_info_identify})
    void onClick(View view) {
        // All six clickable rows share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.ll_sync_account:
                syncAccount();
                break;
            case R.id.login_out:
                // Logout asks for confirmation first; only the positive button calls
                // loginOutForService and opens LoginActivity, while cancel just closes the dialog.
                new ConfirmDialog.Creater()
                        .setTitle("温馨提示")
                        .setMessage("是否退出当前账户")
                        .setPositiveButton("退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginHelper.getInstance().loginOutForService();
                                IntentUtil.startActivity(AccountInfoActivity.this,LoginActivity.class);
                            }
                        }).setNegativeButton("取消",null)
                .create().show(this);
                break;
            case R.id.account_info_phone_layout:
                IntentUtil.startActivity(AccountInfoActivity.this,
                        ConfirmationInfoActivity.getIntent(this, Constant.MODIFY_PHONE));
                break;
            case R.id.account_info_sbcard_layout:
                IntentUtil.startActivity(AccountInfoActivity.this,
                        ConfirmationInfoActivity.getIntent(this, Constant.MODIFY_EHC_NO));
                break;
            case R.id.ll_account_info_si_card:
                // When autoLoginStateGoto returns false the handler stops here, before any card
                // request is made.
                if (!LoginHelper.getInstance().autoLoginStateGoto(this)){
                    return;
                }

                // With no bound card, a progress dialog is shown and the user's cards are fetched;
                // the request callbacks dismiss the dialog. With a card, the edit screen opens
                // with MODIFY_SB_NO.
                if (StringUtils.isEmpty(siCardNo)){
                    showDialog();
                    getSicardByIdNoAndName();
                    return;
                }

                IntentUtil.startActivity(AccountInfoActivity.this,
                        ConfirmationInfoActivity.getIntent(this, Constant.MODIFY_SB_NO));
                break;
            case R.id.account_info_identify:
                // The boolean result is ignored here; any navigation happens inside the call.
                LoginHelper.getInstance().autoLoginStateGoto(this);
                break;
        }
    }


    /**
     * 数据同步
     */
    private void syncAccount() {
        // The progress dialog shown here is dismissed on every response path unless the activity
        // is finishing.
        showDialog();

        Map<String, String> params = new ArrayMap<>();
        HttpConfig.doPostRequest("appEhcService.syncJdyHisInfo", params,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Callbacks can arrive after the user has left the screen; returning when
                        // isFinishing() avoids touching the dialog and views of a closing
                        // activity.
                        if (isFinishing()){
                            return;
                        }

                        dismissDialog();
                        showToast("同步失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isFinishing()){
                            return;
                        }
                        dismissDialog();

                        // Any response code other than "000000" counts as failure, and the
                        // server's message is shown as-is.
                        if (!"000000".equals(response.getRespCode())) {
                            showToast(response.getRespMsg());
                            return;
                        }

                        try {
                            // The current session id is read before the login object is replaced
                            // and copied onto the new LoginVO, so the stored session id survives
                            // setLoginVo whatever the response contains.
                            String tempSessionId = LoginHelper.getInstance().getSessionId();
                            LoginVO loginVO = DealJson.toObject(response, LoginVO.class);
                            if (loginVO == null) {
                                showToast("暂无同步信息");
                                return;
                            }

                            showToast("信息已同步");
                            loginVO.setSessionId(tempSessionId);

                            LoginHelper.getInstance().setLoginVo(loginVO);

                            // Posts REFRESH_LOGIN_INFO for other subscribers, then refreshes this
                            // screen directly.
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_LOGIN_INFO));
                            inflateInfos();
                        }catch (Exception e){
                            showToast("暂无同步信息");
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread by ThreadMode.MAIN, so views can be updated directly. A logout
     * success closes the screen through doBack, a detail refresh re-renders it, and any other
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.what) {
            case MessageEvent.EVENT_LOGOUT_SUCCESS:
                doBack();
                break;

            case MessageEvent.EVENT_REFRESH_ACOUNT_DETAIL:
                inflateInfos();
                break;
        }
    }

    /**
     * Receives the display-formatted number picked in SiCardDialog and maps it back to a card id
     * through siCardNoInfos, which getSicardByIdNoAndName filled before opening the dialog.
     */
    @Override
    public void onSelected(String cardNo) {
        showDialog();
        bindSicard(siCardNoInfos.get(cardNo));
    }


    /**
     * 获取医保卡信息
     */
    private void getSicardByIdNoAndName() {
        // Sent with null params. The caller has already shown the progress dialog, and each
        // callback dismisses it.
        HttpConfig.doPostRequest("portal.app.getSicardByIdNoAndName", null,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isDestroyed()) {
                            return;
                        }

                        dismissDialog();
                        e.printStackTrace();
                        showToast("添加失败，请重试");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isFinishing()){//如果界面实例销毁这不再处理
                            return;
                        }
                        dismissDialog();


                        if (!"000000".equals(response.getRespCode())) {
                            showToast(response.getRespMsg());
                            return;
                        }

                        SiCardBean siCardBean = DealJson.toObject(response, SiCardBean.class);
                        // When the response lists no cards, the method returns after the dialog
                        // has been dismissed, so no picker appears and no message is shown.
                        if (siCardBean == null || siCardBean.getSscard().size() <= 0){
                            return;
                        }

                        List<String> siCards = new ArrayList<>();
                        if(siCardNoInfos == null){
                            siCardNoInfos = new ArrayMap<>();
                        }
                        // Cleared before refilling so cards from an earlier fetch cannot be
                        // selected.
                        siCardNoInfos.clear();
                        for (SiCardBean.Sscard siCardItem:siCardBean.getSscard()) {
                            // The formatted string is both the dialog label and the map key. If
                            // two cards format to the same string, the later card's id replaces
                            // the earlier one's in the map, while both labels still appear in the
                            // list.
                            String cardNo = StringUtil.handleCardNo(siCardItem.getCardNo());
                            siCards.add(cardNo);
                            siCardNoInfos.put(cardNo,siCardItem.getCardId());
                        }
                        // Passing this activity as the listener routes the picked number to
                        // onSelected.
                        SiCardDialog.getInstance(siCards,"添加绑定")
                                .setSelectListener(AccountInfoActivity.this)
                                .show(AccountInfoActivity.this);
                    }
                });
    }


    /**
     * 绑定电子医保卡
     */
    private void bindSicard(String cardId) {
        // The card id comes from siCardNoInfos via onSelected, and the progress dialog was shown
        // just before this call.
        Map<String,String> params = new ArrayMap<>();
        params.put("cardId",cardId);
        HttpConfig.doPostRequest("portal.app.bindSicard", params,
                new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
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
                        if (isFinishing()){//如果界面实例销毁这不再处理
                            return;
                        }

                        if (isFinishing()){
                            return;
                        }

                        // On a failure code the dialog is dismissed here; on success it stays
                        // visible through the following autoLogin and is dismissed in either of
                        // that call's callbacks.
                        if (!"000000".equals(response.getRespCode())) {
                            dismissDialog();
                            showToast(response.getRespMsg());
                            return;
                        }
                        // inflateInfos runs only after autoLogin reports success, so the screen
                        // re-reads LoginHelper after that login completes; on loginFail the bind
                        // is reported as failed.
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
                    }
                });
    }
}
