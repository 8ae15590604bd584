/*
 * Drives the "mine" tab: it renders the login and real-name state in the header, shows patient ID,
 * balance and family count, and routes each menu tap to a screen, web page or dialog. Menu taps
 * are throttled and handed to SingleCall with "funcType" set to the tapped view's id, together
 * with this fragment as the action and login and sign-in verification checks; call(Bundle) later
 * reads that id back and opens the target. EventBus events and MineView callbacks from
 * MinePresenter keep the header current. The presenter also checks the app version twice: once
 * quietly at start to drive the red dot, and again when the version row is tapped.
 */
package com.taltalio.jyt.mine;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.module.appointment.utils.PasswordTool;
import com.lorvivan.ehui.ui.dialog.ConfirmDialog;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.inquiry.activity.OrderListActivity;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.MyApplication;
import com.taltalio.jyt.R;
import com.taltalio.jyt.action.Action;
import com.taltalio.jyt.action.SingleCall;
import com.taltalio.jyt.action.valid.LoginValid;
import com.taltalio.jyt.action.valid.SigninVerifyTypeValid;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.base.bean.Version;
import com.taltalio.jyt.family.activity.FamilyGuideActivity;
import com.taltalio.jyt.family.activity.PrivacyAuthorizationActivity;
import com.taltalio.jyt.home.activity.CardRecordActivity;
import com.taltalio.jyt.mine.activity.AboutActivity;
import com.taltalio.jyt.mine.activity.AccountInfoActivity;
import com.taltalio.jyt.mine.activity.AlternateRecordActivity;
import com.taltalio.jyt.mine.activity.CardActivity;
import com.taltalio.jyt.mine.activity.FaqActivity;
import com.taltalio.jyt.mine.activity.InputIdentityInfoActivity;
import com.taltalio.jyt.mine.activity.LoginActivity;
import com.taltalio.jyt.mine.activity.SafeSettingActivity;
import com.taltalio.jyt.mine.activity.ServiceActivity;
import com.taltalio.jyt.mine.activity.SettlementRecordActivity;
import com.taltalio.jyt.mine.bean.MineUserInfosResponseEntity;
import com.taltalio.jyt.mine.mpresenter.MinePresenter;
import com.taltalio.jyt.mine.mview.MineView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.UpdateVersionUtil;
import com.taltalio.jyt.utils.bitmap.ImageLoaderHelp;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.dialog.CommonTwoBtnDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineView, Action {
    public static final boolean Complementary_records_on = false;
    /**
     * Each field below is bound to the view with that id in fragment_mine, so they are only usable
     * once the view has been bound, which is why listeners are attached in onInitView.
     */
    @BindView(R.id.mine_userinfo_layout)
    LinearLayout mUserInfoLayout;
    @BindView(R.id.mine_userinfo_layout2)
    LinearLayout mUserInfoLayout2;
    @BindView(R.id.mine_user_photo)
    ImageView mUserPhoto;
    @BindView(R.id.mine_user_name)
    TextView mUserName;
    @BindView(R.id.user_level_img)
    TextView mUserLevel;
    @BindView(R.id.red_dot)
    View mRedDot;
    @BindView(R.id.mine_advice)
    View mineAdviceView;
    @BindView(R.id.mine_help)
    View mineHelpView;
    @BindView(R.id.hu_mine_book)
    View huMineBookView;
    @BindView(R.id.mine_setting)
    View mineSettingView;
    @BindView(R.id.mine_service)
    View mineServiceView;
    @BindView(R.id.mine_more)
    View mineMoreView;
    @BindView(R.id.mine_book)
    View mineBookView;
    @BindView(R.id.mine_register)
    View mineRegisterView;
    @BindView(R.id.mine_bill)
    View mineBillView;
    @BindView(R.id.mine_patient_record)
    View minePatientRecordView;
    @BindView(R.id.mine_card)
    View mineCardView;
    @BindView(R.id.mine_card_record)
    View mineCardRecordView;
    @BindView(R.id.placeholder_options)
    View minePlaceholderView;
    @BindView(R.id.tv_mine_prompt)
    TextView mMinePrompt;
    @BindView(R.id.tv_mine_id)
    TextView mineId;
    @BindView(R.id.tv_mine_balance)
    TextView mineBalance;
    @BindView(R.id.mine_e_invoice)
    View mineInvoiceView;
    @BindView(R.id.mine_privacy_authorization)
    View minePrivacyAuthorizationView;
    @BindView(R.id.ll_settlement_layout)
    LinearLayout mSettlementLayout;
    @BindView(R.id.ll_to_my_family)
    LinearLayout mLlToMyFamily;
    @BindView(R.id.tv_family_count)
    TextView mTvFamilyCount;
    @BindView(R.id.ll_consult_order_layout)
    View consultOrderView;

    /**
     * Created on the first version result and reused afterwards; each later result only replaces
     * its version through setVersion.
     */
    private UpdateVersionUtil mUpdateVersionUtil;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    /**
     * refreshLoginInfo runs first so the header matches the current login state before any clicks
     * are wired. checkVersion(true) marks the request as coming from the home page, so its result
     * only toggles the red dot rather than prompting an update.
     */
    @Override
    protected void onInitView(Bundle savedInstanceState) {
        refreshLoginInfo();

        getPresenter().checkVersion(true);
        // Logged out opens the login screen. Logged in with loginState 1, which refreshLoginInfo
        // renders as "未实名" (not real-named), shows the real-name dialog instead of account info.
        // Any other logged-in state opens account info.
        mUserInfoLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (LoginHelper.getInstance().isLogin()) {
                    if (LoginHelper.getInstance().getLoginState()==1){
                        showBindCardDialog();
                    }else {
                        IntentUtil.startActivity(getActivity(), AccountInfoActivity.class);
                    }
                } else {
                    IntentUtil.startActivity(getActivity(), LoginActivity.class);
                }
            }

        });

        // This second header is only visible for logged-in users who are not in loginState 1, but
        // it still checks login before opening account info.
        mUserInfoLayout2.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (LoginHelper.getInstance().isLogin()) {
                    IntentUtil.startActivity(getActivity(), AccountInfoActivity.class);
                } else {
                    IntentUtil.startActivity(getActivity(), LoginActivity.class);
                }

            }
        });

        // Settlement records use the same SingleCall path as the menu, so the login and sign-in
        // checks run before call() opens SettlementRecordActivity.
        mSettlementLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                SingleCall.getInstance()
                        .addAction(MineFragment.this)
                        .withInt("funcType", R.id.ll_settlement_layout)
                        .addValid(new LoginValid(getActivity()))
                        .addValid(new SigninVerifyTypeValid(getActivity()))
                        .doCall();

            }
        });

        configViews();
        // Must run after the views are bound, because it subscribes to clicks on the bound fields.
        initClick();
    }

    private void configViews() {
    }

    /**
     * Delivered on the main thread because every branch touches views. Login, logout, sign-in and
     * refresh events re-render the header, the sync-account event is passed on to the presenter,
     * and any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        switch (event.what) {
            case MessageEvent.EVENT_LOGIN_SUCCESS:
            case MessageEvent.EVENT_LOGOUT_SUCCESS:
            case MessageEvent.EVENT_SIGNIN_SUCCESS:
            case MessageEvent.REFRESH_LOGIN_INFO:
                refreshLoginInfo();
                break;
            case MessageEvent.EVENT_SYNC_ACCOUNT:
                getPresenter().syncAccount();
                break;
        }
    }

    /**
     * Renders one of three header states. The certificate level text is set in every state. Logged
     * in with loginState 1 hides the second header and the family entry, shows "未实名" and requests
     * no user info. Any other logged-in state requests user infos, which arrive later in
     * loadUserInfos, and shows the name and family entry. Logged out hides both and shows the
     * login/register prompt.
     */
    private void refreshLoginInfo() {
        mUserLevel.setText(LoginHelper.getInstance().getCertLevelStr());
        if (LoginHelper.getInstance().isLogin()) {
            mMinePrompt.setText("查看并编辑个人资料");
            mUserPhoto.setImageResource(ImageLoaderHelp.getSexImg(LoginHelper.getInstance().getSex()));
            if (LoginHelper.getInstance().getLoginState()==1){
                mUserInfoLayout2.setVisibility(View.GONE);
                mLlToMyFamily.setVisibility(View.GONE);
                mUserName.setText("未实名");
            }else {
                getPresenter().requestUserInfos();
                mUserInfoLayout2.setVisibility(View.VISIBLE);
                mLlToMyFamily.setVisibility(View.VISIBLE);
                mUserName.setText(LoginHelper.getInstance().getUserName());
            }
        } else {
            mLlToMyFamily.setVisibility(View.GONE);
            mUserName.setText("登录/注册");
            mMinePrompt.setText("您好，登录后享用更多功能");
            mUserInfoLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Every entry is throttled with throttleFirst(500 ms): the first tap in a window passes and
     * later taps inside it are dropped. For example, taps at 0, 200 and 600 ms are handled at 0
     * and 600 only. All of them go to handleClick.
     */
    public void initClick() {
        RxView.clicks(mineBookView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(mineBookView));

        RxView.clicks(mineRegisterView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(mineRegisterView));

        RxView.clicks(mineBillView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(mineBillView));

        RxView.clicks(minePatientRecordView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(minePatientRecordView));

        RxView.clicks(mLlToMyFamily)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(mLlToMyFamily));

        RxView.clicks(mineCardView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(mineCardView));

        RxView.clicks(mineCardRecordView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(mineCardRecordView));

        RxView.clicks(mineSettingView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(mineSettingView));

        RxView.clicks(mineServiceView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(mineServiceView));

        RxView.clicks(consultOrderView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(consultOrderView));

        RxView.clicks(mineAdviceView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(mineAdviceView));

        RxView.clicks(mineHelpView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(mineHelpView));

        RxView.clicks(mineMoreView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(mineMoreView));

        RxView.clicks(mineInvoiceView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(mineInvoiceView));

        RxView.clicks(minePrivacyAuthorizationView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(minePrivacyAuthorizationView));

        RxView.clicks(huMineBookView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> handleClick(huMineBookView));
    }

    /**
     * Uses the view's own id as "funcType", so each case in call() must match the R.id of a bound
     * view. Without a matching case, the tap passes the checks and then does nothing.
     */
    private void handleClick(View targetView) {
        int id = targetView.getId();
        SingleCall.getInstance()
                .addAction(MineFragment.this)
                .withInt("funcType", id)
                .addValid(new LoginValid(getActivity()))
                .addValid(new SigninVerifyTypeValid(getActivity()))
                .doCall();

    }

    /**
     * About opens directly, with no login or sign-in checks.
     */
    @OnClick(R.id.ll_mine_about)
    public void toAbout() {
        IntentUtil.startActivity(getActivity(), AboutActivity.class);
    }

    @OnClick(R.id.ll_follow_doctor)
    void openFollowDoctor() {
        SingleCall.getInstance()
                .addAction(MineFragment.this)
                .withInt("funcType", R.id.ll_follow_doctor)
                .addValid(new LoginValid(getActivity()))
                .addValid(new SigninVerifyTypeValid(getActivity()))
                .doCall();
    }

    @OnClick(R.id.ll_my_family)
    void openMyFamily() {
        SingleCall.getInstance()
                .addAction(MineFragment.this)
                .withInt("funcType", R.id.ll_my_family)
                .addValid(new LoginValid(getActivity()))
                .addValid(new SigninVerifyTypeValid(getActivity()))
                .doCall();
    }

    /**
     * Passing false makes loadAppVersionInfosSuccess run the interactive update check instead of
     * only updating the red dot.
     */
    @OnClick(R.id.mine_version)
    public void toVersion() {
        getPresenter().checkVersion(false);
    }

    /**
     * Appends a PWEBAPPLOGIN parameter, taken from PasswordTool's encrypted web message, to the
     * given URL through UrlConfig.getParamUrl. The result is passed to ShareWebViewActivity under
     * the key "url".
     */
    private void openUrl(String url) {
        Map<String, String> paramTempMap = new HashMap<>();
        paramTempMap.put("PWEBAPPLOGIN", new PasswordTool().encryptWebMessage());
        String paramUrl = UrlConfig.getParamUrl(url, paramTempMap);
        ContentValues params = new ContentValues();
        params.put("url", paramUrl);
        IntentUtil.startActivity(getActivity(), ShareWebViewActivity.class, params);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showHint(message);
    }

    /**
     * From the home page, the server version code is parsed and compared with the installed one.
     * For example, server "105" against installed 104 shows the red dot, while "104" hides it. An
     * unparseable code leaves newVersion at 0, which hides the dot for any installed code of 0 or
     * more. Otherwise checkUpdate(true) runs.
     */
    @Override
    public void loadAppVersionInfosSuccess(boolean isFromHomepage, Version version) {
        if (mUpdateVersionUtil == null) {
            mUpdateVersionUtil = new UpdateVersionUtil(getActivity(), version);
        }
        mUpdateVersionUtil.setVersion(version);
        if (isFromHomepage) {
            int newVersion = 0;
            try {
                newVersion = Integer.parseInt(mUpdateVersionUtil.getVersion().getVersionCode());
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            int currentVersion = DeviceUtil.getCurVersionCode(MyApplication.application);
            mRedDot.setVisibility(newVersion > currentVersion ? View.VISIBLE : View.GONE);
        } else {
            mUpdateVersionUtil.checkUpdate(true);
        }
    }

    /**
     * Persists the raw patient id under "patientId" and displays the formatted ID separately. The
     * balance gets a "元" suffix (12.5 becomes "12.5元"), and the family count reads "已添加N人" (N
     * added).
     */
    @Override
    public void loadUserInfos(MineUserInfosResponseEntity.MineUserInfosEntity userInfosEntity) {
        SPHelper.put("patientId", userInfosEntity.getPatientIdRaw());
        mineId.setText(String.format("%1$s",userInfosEntity.getPatientId()));
        mineBalance.setText(String.format("%1$s元",userInfosEntity.getBalance()));
        mTvFamilyCount.setText(String.format("已添加%1$s人",userInfosEntity.getFamilyNum()));
    }

    @Override
    public void syncRefreshLoginInfo() {
        // Re-renders the header through the same path the login events use.
        refreshLoginInfo();
    }

    @Override
    public void call(Bundle params) {
        int type = params.getInt("funcType");
        switch (type) {
            case R.id.ll_to_my_family:
            case R.id.ll_my_family://我的家庭
                AppManager.getInstance().startActivity(getActivity(), FamilyGuideActivity.class);
                break;
            case R.id.mine_book://我的预约
                openUrl(UrlManager.getInstance().getServiceRootUrl() + UrlManager.getInstance().getAppWebPrefix() + "/account/myOrder");
                break;
            case R.id.mine_register://我的挂号
                openUrl(UrlManager.getInstance().getServiceRootUrl() + UrlManager.getInstance().getAppWebPrefix() + "/account/myReg");
                break;
            case R.id.mine_bill://我的账单
                openUrl(UrlManager.getInstance().getServiceRootUrl() + "/ehc-portal-web/account/myBill");
                break;
            case R.id.mine_patient_record://就诊记录
                openUrl(UrlManager.getInstance().getServiceRootUrl() + UrlManager.getInstance().getAppWebPrefix() + "/medicalGuild/inOutRecordPageNew");
                break;
            case R.id.mine_card://我的就诊卡
                IntentUtil.startActivity(getActivity(), CardActivity.class);
                break;
            case R.id.mine_card_record://就诊卡记录
                IntentUtil.startActivity(getActivity(), CardRecordActivity.class);
                break;
            case R.id.hu_mine_book://我的补录
                // Passes the currently displayed patient ID text as "id", so the value depends on
                // whether loadUserInfos has already filled mineId.
                Intent intent = new Intent();
                intent.setClass(getActivity(), AlternateRecordActivity.class);
                intent.putExtra("id", mineId.getText());
                IntentUtil.startActivity(getActivity(), intent);
                break;
            case R.id.mine_setting://设置
                IntentUtil.startActivity(getActivity(), SafeSettingActivity.class);
                break;
            case R.id.mine_service://服务
                IntentUtil.startActivity(getActivity(), ServiceActivity.class);
                break;
            case R.id.mine_help://帮助
                IntentUtil.startActivity(getActivity(), FaqActivity.class);
                break;
            case R.id.mine_more:
                openUrl(UrlManager.getInstance().getServiceRootUrl() + "/ehc-portal-web/betaMenu");
                break;
            case R.id.mine_e_invoice://电子发票
                // Only the right button has an action: after confirmation, it jumps to the
                // mini-program home page; otherwise nothing happens.
                new CommonTwoBtnDialog.Build()
                        .setTitle("温馨提示")
                        .setMsg("程序即将跳转到小程序.是否继续进行?")
                        .setRightClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                IntentUtil.jumpToApplet(getActivity(),"gh_placeholder","/pages/home/home");
                            }
                        })
                        .build()
                        .show(getActivity());

                break;
            case R.id.mine_privacy_authorization://隐私授权
                IntentUtil.startActivity(getActivity(), PrivacyAuthorizationActivity.class);
                break;
            case R.id.ll_settlement_layout://结算记录
                IntentUtil.startActivity(getActivity(), SettlementRecordActivity.class);
                break;
            case R.id.ll_consult_order_layout://问诊订单
                // Consultation orders are opened through AppManager with the Intent that
                // OrderListActivity builds, not through IntentUtil.
                AppManager.getInstance().startActivity(getActivity(), OrderListActivity.getIntent(getContext()));
                break;
            case R.id.ll_follow_doctor:
                PatientTask.getInstance().followDoctors(getContext());
                break;
        }
    }

    /**
     * Offered to logged-in users who have not completed real-name verification. The positive
     * button opens identity entry, and the negative button "退出登录" (log out) logs out on the
     * service before opening the login screen.
     */
    private void showBindCardDialog(){
        new ConfirmDialog.Creater()
                .setMessage("您尚未完成实名认证,完善个人资料，即可享用更多功能!")
                .setTitle("温馨提示")
                .setPositiveButton("前往实名", v -> {
                    IntentUtil.startActivity(getActivity(), InputIdentityInfoActivity.class);
                })
                .setNegativeButton("退出登录", v -> {
                    LoginHelper.getInstance().loginOutForService();
                    IntentUtil.startActivity(getActivity(), LoginActivity.class);
                })
                .create().show(getActivity());
    }
}
