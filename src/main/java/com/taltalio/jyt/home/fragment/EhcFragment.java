/*
 * Shows the signed-in user's e-health card QR code, name and ID number, and keeps the code current
 * while the fragment is on screen. A one-second RxJava interval drives the refresh. Ticks
 * divisible by 40 ask the presenter for a new code, and other even ticks poll card-swipe records
 * with the held code. Presenter callbacks then switch the loading, image, error and code-type
 * views. The interval is disposed on pause, stop, hide and logout, and restarted on resume, on
 * becoming visible, or on switching back to the dynamic code. A code containing ":0:" counts as
 * dynamic. Switching to static rewrites it locally to ":1:" and stops polling. The window is
 * brightened to 0.8 while shown and handed back to the system brightness when hidden.
 */
package com.taltalio.jyt.home.fragment;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.xys.libzxing.zxing.utils.QRCodeUtil;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.mvp.view.BaseFragment;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.Proxy.MenuProxy.OpenWebPageUtils;
import com.taltalio.jyt.Proxy.ProxyManager;
import com.taltalio.jyt.R;
import com.taltalio.jyt.action.Action;
import com.taltalio.jyt.action.SingleCall;
import com.taltalio.jyt.action.valid.LoginValid;
import com.taltalio.jyt.action.valid.SigninVerifyTypeValid;
import com.taltalio.jyt.guide.bean.MedicalIndexDTO;
import com.taltalio.jyt.guide.bean.MisEntity;
import com.taltalio.jyt.home.activity.CardRecordActivity;
import com.taltalio.jyt.home.bean.CardRecordEntity;
import com.taltalio.jyt.home.bean.EhcEntity;
import com.taltalio.jyt.home.mvp_p.EhcPresenter;
import com.taltalio.jyt.home.mvp_v.EhcView;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.dialog.ChangeEhcTypeDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EhcFragment extends BaseFragment<EhcPresenter> implements EhcView, View.OnClickListener, Action, ChangeEhcTypeDialog.EhcTypeChangeListener {
    private TextView mUpdateTip;
    private ImageView mQrcodeImage;
    private TextView mName;
    private TextView mCardNo;
    private String mQrcode;
    private View mLoading;
    /**
     * Once-per-second polling subscription. inflateData and logout dispose and replace it, and the
     * "loop" action recreates it only when it already exists and is disposed.
     */
    private Disposable statusLoopSubscribe;
    /**
     * One-second timer that puts the update tip back to its idle text after a tap-triggered
     * refresh.
     */
    private Disposable updateDisposable;
    private RelativeLayout mEhcCodeTypeLayout;
    private TextView mEhcCodeType;
    /**
     * Incremented once per card record that carries a non-empty settle list; used to rotate which
     * SHOW menu title is displayed.
     */
    private int count;
    private TextView mFuncTipView;
    /**
     * Menu list from the last SHOW record; onClick indexes it with the position stored as the tag
     * of mFuncTipView.
     */
    private List<MedicalIndexDTO> mMenuInfos;
    private View qrCodeError;

    /**
     * Visibility changes are posted to the image view because this also runs on the interval's
     * thread; the presenter request starts at once and answers through loadEhcQrCode or
     * loadEhcQrCodeError.
     */
    private void updateQrCode() {
        mQrcodeImage.post(new Runnable() {
            @Override
            public void run() {
                mLoading.setVisibility(View.VISIBLE);
                mQrcodeImage.setVisibility(View.INVISIBLE);
                qrCodeError.setVisibility(View.INVISIBLE);
                mEhcCodeTypeLayout.setVisibility(View.VISIBLE);
            }
        });
        getPresenter().queryQrcode();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLoop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible page brightens and polls; a new interval starts only when no code is held
        // yet or the held code is dynamic, so a static code stays without polling.
        if (getUserVisibleHint()) {
            setAllLight(0.8f);
            if (TextUtils.isEmpty(mQrcode) || isDynamicCode()) {
                // The funcType value selects the inflateData branch of call().
                SingleCall.getInstance().addAction(this).withString("funcType", "inflateData").doCall();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setAllLight(-1);
        stopLoop();
    }

    /**
     * 获取屏幕原来的亮度
     */
    private int getBrightness() {
        // Falls back to 0 when the setting cannot be read.
        ContentResolver cResolver = getContext().getContentResolver();
        int curBrightness = 0;
        try {
            curBrightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return curBrightness;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both branches need isResumed(), so a hint change before resume is left to onResume.
        if (isVisibleToUser && isResumed()) {
            // 显示给用户了
            setAllLight(0.8f);
            startLoop();
        } else if (!isVisibleToUser && isResumed()) {
            // 对用户不可见了
            setAllLight(-1);
            stopLoop();
        }
    }

    /**
     * Leaving statusLoopSubscribe disposed rather than null is what lets a later "loop" action
     * build a new interval.
     */
    private void stopLoop() {
        if (statusLoopSubscribe != null) {
            statusLoopSubscribe.dispose();
        }
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ehc_child;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mUpdateTip = (TextView) rootView.findViewById(R.id.tv_ehc_card_update_tip);
        mQrcodeImage = (ImageView) rootView.findViewById(R.id.ech_qrcode);
        qrCodeError = rootView.findViewById(R.id.ll_ehc_qr_code_error);
        mEhcCodeTypeLayout = rootView.findViewById(R.id.rl_ehc_code_type);
        mEhcCodeType = rootView.findViewById(R.id.tv_ehc_code_type);
        rootView.findViewById(R.id.iv_record_summary).setOnClickListener(this);
        mEhcCodeType.setOnClickListener(this);
        rootView.findViewById(R.id.bt_reload_QrCode).setOnClickListener(this);
        // The tag holds the force-update flag that loadEhcQrCode casts to boolean, so it must
        // start as false; a tap sets it and a successful load clears it.
        mQrcodeImage.setTag(false);
        mQrcodeImage.setOnClickListener(this);
        mLoading = rootView.findViewById(R.id.ehc_loading);
        mName = (TextView) rootView.findViewById(R.id.ehc_name);
        mCardNo = (TextView) rootView.findViewById(R.id.ehc_cardno);
        mFuncTipView = (TextView) rootView.findViewById(R.id.tv_ehc_child_func_tip);
        mFuncTipView.setOnClickListener(this);
        mMenuInfos = new ArrayList<>();
    }

    private void inflateData() {
        mName.setText(LoginHelper.getInstance().getUserName());
        mCardNo.setText(LoginHelper.getInstance().getIdNo());
        // The old interval is disposed first so that repeated login events or resumes never leave
        // two intervals running.
        if (statusLoopSubscribe != null && !statusLoopSubscribe.isDisposed())
            statusLoopSubscribe.dispose();
        /*
         * 每秒计时一次：每40秒刷新一次二维码，其余每2秒查询一次刷卡记录。
         * */
        statusLoopSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS).filter(new Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception {
                // Ticks are dropped while logged out or when the login state is 1, but the tick
                // numbers keep counting, so the 40-tick cadence follows elapsed seconds. Example:
                // ticks 0, 40 and 80 fetch a code, ticks 2 through 38 and 42 query records, and
                // odd ticks do nothing.
                return LoginHelper.getInstance().isLogin() && LoginHelper.getInstance().getLoginState() != 1;
            }
        }).subscribe(new Consumer<Long>() {

            @Override
            public void accept(Long aLong) {
                if (aLong % 40 == 0) {
                    mQrcodeImage.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoading.setVisibility(View.VISIBLE);
                            mQrcodeImage.setVisibility(View.INVISIBLE);
                        }
                    });
                    updateQrCode();
                } else if (aLong % 2 == 0) {
                    getPresenter().queryEhcRecord(mQrcode);
                }
            }
        });
    }

    @Override
    public void loadEhcQrCode(EhcEntity entity) {
        // A response without a param changes nothing, so the loading view stays as it was.
        if (entity.getParam() == null) {
            return;
        }
        mLoading.setVisibility(View.INVISIBLE);
        qrCodeError.setVisibility(View.INVISIBLE);
        mUpdateTip.setVisibility(View.VISIBLE);
        mEhcCodeTypeLayout.setVisibility(View.VISIBLE);
        mQrcodeImage.setVisibility(View.VISIBLE);
        // The image is replaced only for respCode "000000" with a non-empty code; the assignment
        // inside the call stores the code that record queries and isDynamicCode read.
        if ("000000".equals(entity.getRespCode()) && entity.getParam() != null && !TextUtils.isEmpty(entity.getParam().getQrcode())) {
            final Bitmap bitmap = QRCodeUtil.createQRCodeWithLogo(mQrcode = entity.getParam().getQrcode(), 512, BitmapFactory.decodeResource(getResources(), R.drawable.ehc_qr_logo));
            if (bitmap != null) {
                mQrcodeImage.setImageBitmap(bitmap);
                // After a tap, the tip turns green and reads "已刷新"; the timer posts resetTipStatus
                // to the main thread one second later.
                boolean forceUpdate = (boolean) mQrcodeImage.getTag();
                if (forceUpdate) {
                    mQrcodeImage.setTag(false);
                    mUpdateTip.setText("已刷新");
                    mUpdateTip.setTextColor(Color.parseColor("#A1C61A"));
                    mUpdateTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ehc_update_tip_icon, 0, 0, 0);
                    updateDisposable = Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            resetTipStatus();
                        }
                    });
                }
            }
        }
    }

    private void resetTipStatus() {
        // Returns without change if the views are not bound yet.
        if (mUpdateTip == null) return;
        mUpdateTip.setText("点击刷新二维码");
        mUpdateTip.setTextColor(Color.parseColor("#CCCCCC"));
        mUpdateTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ehc_before_update_tip_icon, 0, 0, 0);
    }

    @Override
    public void loadCardRecord(CardRecordEntity.Param cardRecordEntity) {
        // A non-null card record means the code was used, so a new one is requested at once and
        // the image stays hidden behind the loading view until loadEhcQrCode.
        if (cardRecordEntity.getCardRecord() != null) {
            if ("01".equals(cardRecordEntity.getAlertType())) {
                ToastUtils.showHint(cardRecordEntity.getMessage());
            }
            getPresenter().queryQrcode();
            mLoading.setVisibility(View.VISIBLE);
            qrCodeError.setVisibility(View.INVISIBLE);
            mEhcCodeTypeLayout.setVisibility(View.VISIBLE);
            mQrcodeImage.setVisibility(View.INVISIBLE);
        }
        // Each missing piece of settlement info ends the method, so count grows only when a
        // non-empty settle list arrives.
        final CardRecordEntity.ScanSettleInfo scanSettleInfo = cardRecordEntity.getScanSettleInfo();
        if (scanSettleInfo == null) return;
        CardRecordEntity.QueryWaitPayVO queryWaitPayVO = scanSettleInfo.getQueryWaitPayVO();
        if (queryWaitPayVO == null) return;
        List<MisEntity.Mis> settleSummary = queryWaitPayVO.getSettleList();
        if (settleSummary == null || settleSummary.size() == 0) return;
        count++;
        // For PAY, a single item opens the route "/jyt/MisCountActivity" with that item, and
        // several items open the web list of bills waiting for payment for the hospital id.
        if ("PAY".equals(scanSettleInfo.getType())) {
            mFuncTipView.setVisibility(View.GONE);
            MisEntity.Mis misFirstItem = settleSummary.get(0);
            if (settleSummary.size() == 1) {
                ARouter.getInstance().build("/jyt/MisCountActivity").withSerializable("mis", misFirstItem).navigation();
            } else {
                OpenWebPageUtils.openUrl(getActivity(), UrlManager.getInstance().getServiceRootUrl() + UrlManager.getInstance().getAppWebPrefix() + "/pay/waitPayList?medicalId=" + Constant.JYT_HOSP_ID);
            }
        } else if ("SHOW".equals(scanSettleInfo.getType())) {
            List<MedicalIndexDTO> menuInfos = cardRecordEntity.getMenuInfos();
            if (menuInfos == null || menuInfos.size() == 0) return;
            mMenuInfos.clear();
            mMenuInfos.addAll(menuInfos);
            // Example: with count 5 and 3 menu entries the index is 2; the next qualifying record
            // shows entry 0. The index is kept as the view tag for onClick.
            int index = count % menuInfos.size();
            mFuncTipView.setTag(index);
            mFuncTipView.setVisibility(View.VISIBLE);
            mFuncTipView.setText(menuInfos.get(index).getTitle());
        }
    }

    /**
     * 社保卡绑定成功回调
     */
    @Override
    public void bindSicardSuccess() {
        ToastUtils.showHint("社保卡绑定成功");
        dismissDialog();
    }

    @Override
    public void loadEhcQrCodeError(String respMsg) {
        // The code-type switch is hidden because there is no code to switch; the reload button
        // retries.
        mLoading.setVisibility(View.INVISIBLE);
        mUpdateTip.setVisibility(View.INVISIBLE);
        qrCodeError.setVisibility(View.VISIBLE);
        mEhcCodeTypeLayout.setVisibility(View.GONE);
        ToastUtils.showWarn(respMsg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showHint(msg);
    }

    @Override
    public void onError(String msg) {
        mLoading.setVisibility(View.INVISIBLE);
        ToastUtils.showWarn(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload and record taps both add the LoginValid and SigninVerifyTypeValid checks to
            // the call before the action runs.
            case R.id.bt_reload_QrCode://重新加载二维码
                SingleCall.getInstance()
                        .addAction(this)
                        .withString("funcType", "reload")
                        .addValid(new LoginValid(getActivity())).addValid(new SigninVerifyTypeValid(getActivity()))
                        .doCall();
                break;
            case R.id.ech_qrcode://更新二维码
                // Taps on a static code do nothing; the flag makes the next successful
                // loadEhcQrCode show the refreshed tip.
                if (!isDynamicCode()) return;
                updateQrCode();
                mQrcodeImage.setTag(true);
                break;
            case R.id.iv_record_summary:
                SingleCall.getInstance()
                        .addAction(this)
                        .withString("funcType", "medicalRecord")
                        .addValid(new LoginValid(getActivity())).addValid(new SigninVerifyTypeValid(getActivity()))
                        .doCall();
                break;
            case R.id.tv_ehc_child_func_tip:
                if (mMenuInfos.size() > 0) {
                    // The size check keeps the tag read safe, because mMenuInfos is filled only in
                    // the same step that sets the tag.
                    int index = (int) v.getTag();
                    ProxyManager.getInstance().getMenuSubject().homeMenuJump(getActivity(), mMenuInfos.get(index), null);
                }
                break;
            case R.id.tv_ehc_code_type:
                if (TextUtils.isEmpty(mQrcode)) return;
                // The dialog opens with the current mode and reports a change through
                // switchEhcType.
                ChangeEhcTypeDialog.getInstance(isDynamicCode() ? "dynamic" : "static").setEhcTypeChangeListener(this).show(getActivity());
                break;
        }
    }

    private boolean isDynamicCode() {
        // A null code counts as static. Example: "x:0:y" is dynamic, and "x:1:y" is not.
        return mQrcode != null && mQrcode.contains(":0:");
    }

    //屏幕变亮
    private void setAllLight(float value) {
        // Values from 0 to 1 apply only to this window.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // A negative value drops the window override so the system brightness applies again.
        lp.screenBrightness = value < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : value;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void call(Bundle bundle) {
        String funcType = bundle.getString("funcType");
        if ("loop".equals(funcType)) {
            // Nothing starts when the field is null, that is, before inflateData has ever run.
            // Unlike inflateData, this interval has no login filter.
            if (statusLoopSubscribe != null && statusLoopSubscribe.isDisposed())
                statusLoopSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        if (aLong % 40 == 0) {
                            mQrcodeImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    mLoading.setVisibility(View.VISIBLE);
                                    mQrcodeImage.setVisibility(View.INVISIBLE);
                                }
                            });
                            updateQrCode();
                        } else if (aLong % 2 == 0) {
                            getPresenter().queryEhcRecord(mQrcode);
                        }
                    }
                });
        } else if ("inflateData".equals(funcType)) {
            inflateData();
        } else if ("reload".equals(funcType)) {
            // Reload shows the loading state and asks for a new code without touching the polling
            // interval.
            mLoading.setVisibility(View.VISIBLE);
            mQrcodeImage.setVisibility(View.INVISIBLE);
            qrCodeError.setVisibility(View.INVISIBLE);
            mEhcCodeTypeLayout.setVisibility(View.VISIBLE);
            getPresenter().queryQrcode();
        } else if ("medicalRecord".equals(funcType)) {
            IntentUtil.startActivity(getActivity(), CardRecordActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        // Login, sign-in and refresh events rebuild the name, ID and polling. Logout clears the
        // user fields, disposes both subscriptions and shows the error layout with the switch
        // hidden.
        switch (messageEvent.what) {
            case MessageEvent.EVENT_LOGIN_SUCCESS:
            case MessageEvent.EVENT_SIGNIN_SUCCESS:
            case MessageEvent.REFRESH_LOGIN_INFO:
                inflateData();
                break;
            case MessageEvent.EVENT_LOGOUT_SUCCESS:
                mName.setText("");
                mCardNo.setText("");
                if (statusLoopSubscribe != null && !statusLoopSubscribe.isDisposed())
                    statusLoopSubscribe.dispose();
                mQrcodeImage.setVisibility(View.INVISIBLE);
                mLoading.setVisibility(View.INVISIBLE);
                mUpdateTip.setVisibility(View.INVISIBLE);
                qrCodeError.setVisibility(View.VISIBLE);
                mEhcCodeTypeLayout.setVisibility(View.GONE);
                if (updateDisposable != null && !updateDisposable.isDisposed())
                    updateDisposable.dispose();
                break;
        }
    }

    @Override
    public void switchEhcType() {
        if (TextUtils.isEmpty(mQrcode)) return;
        if (isDynamicCode()) {
            mEhcCodeType.setText("静态码");
            // Static mode rewrites every ":0:" in the held code and renders it locally with no
            // presenter call. The label and stored code change even if no bitmap is produced, but
            // polling stops and the image changes only when one is.
            final Bitmap bitmap = QRCodeUtil.createQRCodeWithLogo(mQrcode = mQrcode.replace(":0:", ":1:"), 512, BitmapFactory.decodeResource(getResources(), R.drawable.ehc_qr_logo));
            if (bitmap != null) {
                stopLoop();
                mUpdateTip.setVisibility(View.INVISIBLE);
                mQrcodeImage.setImageBitmap(bitmap);
                showToast("已切换为静态码");
            }
        } else {
            mEhcCodeType.setText("动态码");
            mUpdateTip.setVisibility(View.VISIBLE);
            // No image is redrawn here; tick 0 of the restarted loop fetches a fresh dynamic code,
            // which works because the switch to static left the interval disposed.
            mQrcode = mQrcode.replace(":1:", ":0:");
            startLoop();
            showToast("已切换为动态码");
        }
    }

    private void startLoop() {
        // The validators take the current activity from AppManager.
        SingleCall.getInstance().addAction(this).withString("funcType", "loop")
                .addValid(new LoginValid(AppManager.getInstance().currentActivity())).addValid(new SigninVerifyTypeValid(AppManager.getInstance().currentActivity()))
                .doCall();
    }
}
