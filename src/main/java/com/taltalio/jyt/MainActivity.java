/*
 * Hosts five main pages in a ViewPager2 with swiping turned off, so pages change only through the
 * bottom navigation, the health-card image, onNewIntent and the initial setCurrentItem. Whenever a
 * page is selected, onPageSelected keeps the navigation bar and status bar in step with it. On
 * creation the activity registers the device push token, configures chat notifications and opens
 * the gesture-lock check when a lock password is set and the user is logged in. It then starts two
 * asynchronous requests, one for the latest app package and one for the user agreement.
 * Login-related EventBus events trigger a certificate-config request, whose result is stored and
 * used to initialise LanriFenTask. The logged-in user object is saved to and restored from the
 * instance-state bundle.
 */
package com.taltalio.jyt;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.lanrifen.ecpaysdk.utils.LanriFenTask;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaeger.library.StatusBarUtil;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.lorvivan.ehui.utils.SPUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.jyt.base.activity.SampleConfirmPatternActivity;
import com.taltalio.jyt.base.bean.CertificateConfigBean;
import com.taltalio.jyt.base.bean.UserAgreement;
import com.taltalio.jyt.base.bean.Version;
import com.taltalio.jyt.home.bean.LoginVO;
import com.taltalio.jyt.home.fragment.EhcFragment;
import com.taltalio.jyt.home.fragment.IndexWebviewFragment;
import com.taltalio.jyt.home.fragment.MsgFragment;
import com.taltalio.jyt.home.fragment.NewHomePageFragment;
import com.taltalio.jyt.mine.MineFragment;
import com.taltalio.jyt.mine.activity.LoginActivity;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.SystemBarHelper;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.UpdateVersionUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.PrivacyAgreementClickableSpan;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {


    @BindView(R.id.main_pager)
    ViewPager2 mPager;
    @BindView(R.id.main_bottom_navigation_view)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.iv_main_tab_health_card)
    ImageView mMainTabHealthCard;
    
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint, because the current time minus 0 exceeds 2000.
     */
    private long mLastClickTime;
    /**
     * Created on the first checkUpdate call and reused after that; later calls only replace the
     * version it holds.
     */
    private UpdateVersionUtil mUpdateVersionUtil;
    /**
     * Index order must match chandeNaviByIndex and onNavigationItemSelected: 0 home, 1 guide, 2
     * health card, 3 service, 4 mine.
     */
    private BaseFragment[] fragments;
    /**
     * Built once from the first agreement response and reused by later responses.
     */
    private SweetAlertDialog mUserProtocolDialog;

    private final static String KEY_IS_SYNC_ACCOUNT = "isSyncAccount";

    /**
     * Uses the application context. The sync flag is read only in onNewIntent, where true posts
     * EVENT_SYNC_ACCOUNT; onInitialization ignores it.
     */
    public static Intent getIntent(Boolean isSyncAccount) {
        Intent intent = new Intent(Utils.getApp(), MainActivity.class);
        intent.putExtra(KEY_IS_SYNC_ACCOUNT, isSyncAccount);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        updatePushMessage();
        toggleNotification();
        try {
            String lockPwd = SPHelper.getLockPwd();                                 //已设置手势密码且已登录时打开手势密码验证页面
            if (!TextUtils.isEmpty(lockPwd) && LoginHelper.getInstance().isLogin()) {
                IntentUtil.startActivity(this, SampleConfirmPatternActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        mMainTabHealthCard.setOnClickListener(this);
        // Clearing the tint list lets the menu icons show their own drawable colours instead of
        // the navigation view's tint.
        bottomNavigationView.setItemIconTintList(null);
        fragments = new BaseFragment[5];
        fragments[0] = new NewHomePageFragment();
        fragments[1] = new IndexWebviewFragment();
        fragments[2] = new EhcFragment();
        fragments[3] = MsgFragment.getInstance();
        fragments[4] = new MineFragment();
        // The adapter hands back the instances built above instead of creating new fragments per
        // position.
        mPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return fragments.length;
            }
        });
        mPager.setCurrentItem(0);
        // A limit equal to the page count keeps every created page alive, so switching tabs does
        // not rebuild them.
        mPager.setOffscreenPageLimit(fragments.length);
        // Only onPageSelected adds behaviour; the other two overrides just call super.
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                chandeNaviByIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // With user swiping disabled, page changes come only from code, so the guide and service
        // login checks in onNavigationItemSelected cannot be bypassed by swiping.
        mPager.setUserInputEnabled(false);
        // Both requests are asynchronous; their callbacks check isFinishing before touching the
        // activity.
        requestNewVersion();
        getAgreement();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        // Each of the three login-related events ends in a certificate-config request; all other
        // events are ignored here.
        switch (event.what) {
            case MessageEvent.EVENT_LOGIN_SUCCESS:
                ToastUtils.showHintLong(this, "在医院自助机上使用过医保卡的患者，预约无需缴费；否则预约需交挂号费，就诊后持医保卡可到自助机进行医保结算");
                // 无 break，继续执行下面的分支获取证书配置
            case MessageEvent.EVENT_SIGNIN_SUCCESS:
            case MessageEvent.REFRESH_LOGIN_INFO:
                getCertificateConfig();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // LoginVO is stored as a Serializable, and on restore it replaces LoginHelper's value only
        // when one was saved.
        LoginVO mLoginVo = LoginHelper.getInstance().getLoginVo();
        outState.putSerializable("saveInstanceLoginVo", mLoginVo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LoginVO mLoginVo = (LoginVO) savedInstanceState.getSerializable("saveInstanceLoginVo");
        if (mLoginVo != null) {
            LoginHelper.getInstance().setLoginVo(mLoginVo);
        }
    }

    /**
     * The config is applied before notifications are switched on, so the first notification
     * already uses ring, vibration and the full title.
     */
    private void toggleNotification() {
        // 通知栏消息配置
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = true;
        config.vibrate = true;
        config.titleOnlyShowAppName = false;
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        NIMClient.updateStatusBarNotificationConfig(config);
        NIMClient.toggleNotification(true);
    }
    
    private void chandeNaviByIndex(int selectedIndex) {
        // The listener is detached while the item is set from code, so setSelectedItemId does not
        // re-enter onNavigationItemSelected and call setCurrentItem again.
        bottomNavigationView.setOnNavigationItemSelectedListener(null);
        // The health-card image is reset to its normal state first; only case 2 switches it to
        // checked.
        mMainTabHealthCard.setImageResource(R.drawable.main_tab_health_card_normal);
        setStatusBar(selectedIndex);
        switch (selectedIndex){
            case 0:
                bottomNavigationView.setSelectedItemId(R.id.item_menu_home);
                break;
            case 1:
                bottomNavigationView.setSelectedItemId(R.id.item_menu_guide);
                break;
            case 2:
                mMainTabHealthCard.setImageResource(R.drawable.main_tab_health_card_checked);
                bottomNavigationView.setSelectedItemId(R.id.item_menu_health_card);
                break;
            case 3:
                bottomNavigationView.setSelectedItemId(R.id.item_menu_service);
                break;
            case 4:
                bottomNavigationView.setSelectedItemId(R.id.item_menu_mine);
                break;
            default:
                break;
        }
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the APK-install request is handled here. A cancelled install exits the app; any
        // other result deletes the downloaded APK. All other request codes, including the login
        // request from onNavigationItemSelected, go to UMShareAPI.
        if (requestCode == Constant.INSTALL_APK_REQUEST_CODE) {
            if (resultCode == RESULT_CANCELED) {
                AppManager.getInstance().existApp();
            } else {
                UpdateVersionUtil.removeApkFile(this);
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key timing: at t=10000 with a last press at 0, the gap exceeds 2000, so the hint is
        // shown, the last press becomes 10000 and the event is consumed. A second press at t=11500
        // gives a gap of 1500, which is within 2000, so the key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mLastClickTime > 2000) {
                mLastClickTime = System.currentTimeMillis();
                ToastUtils.showHint(this, "双击退出");
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Uses the same two-second window as onKeyDown, but the second press exits through
        // AppManager instead of finishing normally.
        if (System.currentTimeMillis() - mLastClickTime > 2000) {
            mLastClickTime = System.currentTimeMillis();
            ToastUtils.showHint(this, "双击退出");
        } else {
            AppManager.getInstance().existApp();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void updatePushMessage() {
        try {
            // Posts the device id, device type and push registration id. The response is ignored,
            // and the surrounding try keeps any failure from interrupting onInitialization.
            final PushAgent mPushAgent = PushAgent.getInstance(this);
            String token = mPushAgent.getRegistrationId();
            Map map = new HashMap<>();
            map.put("deviceId", DeviceUtil.getUUid(this));
            map.put("deviceType", "ANDROID");
            map.put("deviceToken", token);
            HttpConfig.doPostRequest("portal.app.saveDeviceInfo", map, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(XBaseResponse response, int id) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestNewVersion() {
        // Checks the cached version first, so a pending update prompt can appear without waiting
        // for the network. The cached version is then passed to the network request to compare
        // against the server's answer.
        Version mOldVersion = SPHelper.getNewVersion();
        // 读取本地缓存版本
        checkUpdate(mOldVersion);
        requestNewVersion(mOldVersion);
    }

    /**
     * The util is created with the given version even if it is null. A later non-null version
     * replaces it. The prompt is shown only when the util holds a version whose code differs from
     * the code stored under IGNORE_UPDATE_VERSION.
     */
    private void checkUpdate(Version mNowVersion) {
        if (mUpdateVersionUtil == null) {
            mUpdateVersionUtil = new UpdateVersionUtil(this, mNowVersion);
        }
        if (mNowVersion != null) {
            mUpdateVersionUtil.setVersion(mNowVersion);
        }
        String versionNo = SPHelper.get("IGNORE_UPDATE_VERSION", "");
        if (mUpdateVersionUtil.getVersion() != null && !versionNo.equals(mUpdateVersionUtil.getVersion().getVersionCode())) {
            mUpdateVersionUtil.checkUpdate(false);
        }
    }

    public void getAgreement() {
        Map<String, Object> map = new HashMap<>();
        map.put("medicalId", "1300210001");
        HttpConfig.doPostRequest("app.getMedicalAgreement", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // Stops once the activity is finishing, so no dialog is built or shown on a
                // closing window.
                if (isFinishing()) {
                    return;
                }
                // A response is accepted only when respCode matches and it carries either a plain
                // param or encrypted data; DealJson converts either form into the bean.
                if (response != null && "000000".equals(response.respCode)  && (response.getParam() != null || response.getEncryptData() != null)) {
                    UserAgreement data = DealJson.toObject(response, UserAgreement.class);
                    if (data == null) {
                        return;
                    }
                    SPUtils.getInstance().put("sp_user_protocol", data.getUserAgreementUrl());
                    SPUtils.getInstance().put("sp_privacy_protocol", data.getPrivacyAgreementUrl());
                    // The dialog's text and the version saved on confirm both come from the
                    // response that first built it.
                    if (mUserProtocolDialog == null) {
                        mUserProtocolDialog = new SweetAlertDialog.Builder(MainActivity.this).setCancelable(false).setCanceledOnTouchOutside(false)
                                .showCancelButton(true)
                                .setTitleText("用户服务协议和隐私政策")
                                .setTitleTextSize(18)
                                .setCancelText("暂不同意")
                                .setConfirmText("同意并继续")
                                .setProtocolText(getClickableHtml(data.getRule().getRuleContent()))
                                .setConfirmClickListener(sweetAlertDialog -> SPUtils.getInstance().put("sp_agreement_version", data.getVersion()))
                                .build();
                    }
                    if (!mUserProtocolDialog.isShowing()) {
                        // The dialog is shown only when the stored accepted version differs from
                        // the server's. Example: stored "2" and server "3" clears the stored value
                        // and shows the dialog; confirming stores "3", and a later response with
                        // "3" shows nothing.
                        String oldVersion = (String) SPUtils.getInstance().get("sp_agreement_version", "");
                        if (!oldVersion.equals(data.getVersion())) {
                            SPUtils.getInstance().put("sp_agreement_version", "");
                            mUserProtocolDialog.show();
                        }
                    }
                }
            }
        });
    }

    public void getCertificateConfig() {
        Map<String, Object> map = new HashMap<>();
        map.put("userAgent", "ANDROID");
        HttpConfig.doPostRequest("portal.app.getCertificateConfig", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                if (response != null && "000000".equals(response.respCode)  && (response.getParam() != null || response.getEncryptData() != null)) {
                    CertificateConfigBean data = DealJson.toObject(response, CertificateConfigBean.class);
                    if (data == null) {
                        return;
                    }
                    // The values are persisted first, then config and debug flag are applied to
                    // LanriFenTask before init.
                    SPHelper.setEcAuthCode(data.getEcAuthCode());
                    SPHelper.setEcConfig(data.getEcConfig());
                    SPHelper.setEcChnlUserId(data.getEcChnlUserId());
                    SPHelper.setEcChnlAppId(data.getEcChnlAppId());
                    LanriFenTask.getInstance().setRequestConfig(data.getEcConfig(),MainActivity.this);
                    LanriFenTask.getInstance().setDebug(BuildConfig.DEBUG);
                    LanriFenTask.getInstance().init(MainActivity.this);
                }
            }
        });
    }

    /**
     * Sends this build's VERSION_CODE to the server. The answer is cached and checked only when it
     * is new to this device.
     */
    public void requestNewVersion(Version mNowVersion) {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", "android");
        map.put("curVersionCode", String.valueOf(BuildConfig.VERSION_CODE));
        HttpConfig.doPostRequest("portal.app.latestPackage", map, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                if (response != null && "000000".equals(response.respCode)  && (response.getParam() != null || response.getEncryptData() != null)) {
                    Version data = DealJson.toObject(response, Version.class);
                    if (data == null) {
                        return;
                    }
                    // A missing cached version or code counts as changed. This first test also
                    // keeps the equals call in the second branch from running on null. Example: a
                    // cached code "8800" and a server code "8840" cache the new data and re-run
                    // checkUpdate; a server code "8800" does nothing, because requestNewVersion
                    // already checked that version.
                    if (mNowVersion == null || mNowVersion.getVersionCode() == null) {
                        SPHelper.setNewVersion(data);
                        checkUpdate(data);
                    } else if (!mNowVersion.getVersionCode().equals(data.getVersionCode())) {
                        SPHelper.setNewVersion(data);
                        checkUpdate(data);
                    }
                }
            }
        });
    }

    
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false leaves the bottom item unselected. This is used when the tapped tab is
        // already showing, and when the guide or service tab is tapped without a login; in that
        // case LoginActivity opens for a result and the pager stays where it was.
        int selectedIndex = mPager.getCurrentItem();
        switch (item.getItemId()){
            case R.id.item_menu_home:
                if(selectedIndex == 0){
                    return false;
                }else {
                    mMainTabHealthCard.setImageResource(R.drawable.main_tab_health_card_normal);
                    // Changes page without animation; onPageSelected then runs chandeNaviByIndex,
                    // which also sets the status bar for the new page.
                    mPager.setCurrentItem(0, false);
                }
                break;
            case R.id.item_menu_guide:
                if(selectedIndex == 1){
                    return false;
                }else if(LoginHelper.getInstance().isLogin()){
                    mMainTabHealthCard.setImageResource(R.drawable.main_tab_health_card_normal);
                    mPager.setCurrentItem(1, false);
                }else {
                    IntentUtil.startActivityForResult(this,LoginActivity.class,LoginHelper.REQUEST_FOR_LOGIN);
                    return  false;
                }
                break;
            case R.id.item_menu_health_card:
                if(selectedIndex == 2){
                    return false;
                }else {
                    mMainTabHealthCard.setImageResource(R.drawable.main_tab_health_card_checked);
                    mPager.setCurrentItem(2, false);
                }
                break;
            case R.id.item_menu_service:
                if(selectedIndex == 3){
                    return false;
                }else if(LoginHelper.getInstance().isLogin()){
                    mMainTabHealthCard.setImageResource(R.drawable.main_tab_health_card_normal);
                    mPager.setCurrentItem(3, false);
                }else {
                    IntentUtil.startActivityForResult(this,LoginActivity.class,LoginHelper.REQUEST_FOR_LOGIN);
                    return  false;
                }
                break;
            case R.id.item_menu_mine:
                if(selectedIndex == 4){
                    return false;
                }else {
                    mMainTabHealthCard.setImageResource(R.drawable.main_tab_health_card_normal);
                    mPager.setCurrentItem(4, false);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An "index" extra of at most fragments.length - 1 jumps straight to that page; the
        // default -1 means the extra is absent.
        int selectedIndex = intent.getIntExtra("index", -1);
        if (selectedIndex != -1 && selectedIndex <= fragments.length - 1) {
            mPager.setCurrentItem(selectedIndex, false);
        } else {
            // 聊天消息通知
            if (intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") != null) {
                // Only the last message in the notification payload is used. Its remote extension
                // must carry orderNo to open the chat. These early returns also skip the
                // sync-account check further down.
                ArrayList<IMMessage> imMessages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                if (imMessages == null || imMessages.size() <= 0) {
                    return;
                }
                IMMessage lastMessage = imMessages.get(imMessages.size() - 1);
                Map<String, Object> params = lastMessage.getRemoteExtension();
                if (params == null || !params.containsKey("orderNo")) {
                    return;
                }
                PatientTask.getInstance().startP2PChat(this, "", String.valueOf(params.get("orderNo")));
            }
        }

        // Subscribers handle EVENT_SYNC_ACCOUNT; this activity's own handler ignores it.
        if (intent.getBooleanExtra(KEY_IS_SYNC_ACCOUNT, false)) {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SYNC_ACCOUNT));
        }
    }

    @Override
    public void onClick(View view) {
        // Uses the animated setCurrentItem, unlike the navigation handler; onPageSelected then
        // marks the health-card item and image.
        if (R.id.iv_main_tab_health_card == view.getId()) {
            mPager.setCurrentItem(2);
        }
    }


    /**
     * Sets dark status-bar icons first, then colours the bar: position 4 gets its own colour and
     * every other page gets white.
     */
    protected void setStatusBar(int position) {
        SystemBarHelper.setStatusBarDarkMode(this);
        if (position == 4) {
            StatusBarUtil.setColor(this, Color.parseColor("#0EBCBC"), 0);
        } else {
            StatusBarUtil.setColor(this, Color.WHITE, 0);
        }
    }

    /**
     * Copies the parsed HTML into a mutable SpannableStringBuilder and swaps each URLSpan for a
     * PrivacyAgreementClickableSpan over the same start and end. Link taps therefore go through
     * that span instead of the default URL handling.
     */
    private Spanned getClickableHtml(String html) {
        Spanned spannedText = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedText);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedText.length(), URLSpan.class);
        for (URLSpan span : urls) {
            int start = clickableHtmlBuilder.getSpanStart(span);
            int end = clickableHtmlBuilder.getSpanEnd(span);

            PrivacyAgreementClickableSpan span1 = new PrivacyAgreementClickableSpan(this, span.getURL());
            clickableHtmlBuilder.setSpan(span1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickableHtmlBuilder.removeSpan(span);
        }
        return clickableHtmlBuilder;
    }

}
