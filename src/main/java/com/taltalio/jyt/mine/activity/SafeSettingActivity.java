/*
 * Security settings screen showing the login phone and switches for a gesture lock and for Sina
 * account authorization, plus entries to payment-password, login-password, loss-reporting, message
 * and log-off screens. The payment-password rows depend on LoginHelper.hasSetPwd(): -1 means
 * unknown and triggers a server query, after which setPwdSetting redraws the rows. Changing the
 * login password goes through a confirmation dialog and the presenter's verify-code request, which
 * ends in requestVerifyCodeSuccess or onError. Share-SDK results, saved state and release are
 * forwarded from the activity lifecycle so the Sina authorization flow keeps working across
 * activity changes.
 */
package com.taltalio.jyt.mine.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.SampleConfirmPatternActivity;
import com.taltalio.jyt.home.bean.UppInfo;
import com.taltalio.jyt.mine.mpresenter.SafeSettingPresenter;
import com.taltalio.jyt.mine.mview.SafeSetting;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.dialog.CommonTwoBtnDialog;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SafeSettingActivity extends BaseActivity<SafeSettingPresenter> implements SafeSetting {

    /**
     * Reflects whether a lock pattern is stored; the click itself does not decide the final
     * checked state, onResume does.
     */
    @BindView(R.id.safe_haslock)
    ToggleButton toggle;
    @BindView(R.id.safe_sina_handle)
    ToggleButton sinaHandle;
    @BindView(R.id.safe_set_reset_transpwd_line)
    View mTransPwdLine;
    @BindView(R.id.safe_set_reset_transpwd)
    View mTransPwd;
    @BindView(R.id.change_tran_pwd)
    TextView mTranPwd;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    /**
     * Created lazily by showPwdSetting and reused on later taps.
     */
    SweetAlertDialog mSweetAlertDialog;
    /**
     * Set from LoginHelper at startup and read again in resetLoginpwd before the dialog is built.
     */
    private String phone;

    @Override
    protected void onInitialization(Bundle instance) {
        new CommonTitleBarManager.Builder(getRootView()).setLeftDrawable(R.drawable.arrow_gray_back).
                setBackgroundColor(R.color.white).
                setMiddlerView(TitleMiddlerViewUtil.createTextView("安全设置", R.color.topbar_text_color_black)).build();
        // With no stored pattern the user is sent to create one, otherwise to confirm the existing
        // one with from=safe; when they return, onResume resyncs the toggle with SPHelper.
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(SPHelper.getLockPwd())){
                    IntentUtil.startActivity(SafeSettingActivity.this,LockPatternActivity.class);
                }else {
                    ContentValues contentValues=new ContentValues();
                    contentValues.put("from","safe");
                    IntentUtil.startActivity(SafeSettingActivity.this, SampleConfirmPatternActivity.class,contentValues);
                }
            }
        });
        final UMShareAPI mShareAPI = UMShareAPI.get(this);
        // Initial switch state comes from the SDK's current authorization, not from any saved
        // preference.
        boolean bindState = mShareAPI.isAuthorize(this, SHARE_MEDIA.SINA);
        sinaHandle.setChecked(bindState);
        // If already authorized the tap revokes, otherwise it starts authorization; each callback
        // re-reads isAuthorize and sets the switch from it, so the switch ends up matching the SDK
        // on success, error and cancel alike.
        sinaHandle.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mShareAPI.isAuthorize(SafeSettingActivity.this, SHARE_MEDIA.SINA)) {
                    showDialog();
                    // The progress dialog shown just above is dismissed in every result callback;
                    // onStart leaves it open.
                    mShareAPI.deleteOauth(SafeSettingActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            showToast("取消授权成功");
                            dismissDialog();
                            sinaHandle.setChecked(mShareAPI.isAuthorize(SafeSettingActivity.this, SHARE_MEDIA.SINA));
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                            showToast("取消授权失败");
                            dismissDialog();
                            sinaHandle.setChecked(mShareAPI.isAuthorize(SafeSettingActivity.this, SHARE_MEDIA.SINA));
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {
                            showToast("取消授权失败");
                            dismissDialog();
                            sinaHandle.setChecked(mShareAPI.isAuthorize(SafeSettingActivity.this, SHARE_MEDIA.SINA));
                        }
                    });
                } else {
                    showDialog();
                    // Authorization may open another activity, whose result only reaches the SDK
                    // through the onActivityResult forwarding below.
                    mShareAPI.doOauthVerify(SafeSettingActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA shareMedia) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
                            showToast("授权成功");
                            dismissDialog();
                            sinaHandle.setChecked(mShareAPI.isAuthorize(SafeSettingActivity.this, SHARE_MEDIA.SINA));
                        }

                        @Override
                        public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
                            showToast("授权失败");
                            dismissDialog();
                            sinaHandle.setChecked(mShareAPI.isAuthorize(SafeSettingActivity.this, SHARE_MEDIA.SINA));
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA shareMedia, int i) {
                            showToast("用户取消授权");
                            dismissDialog();
                            sinaHandle.setChecked(mShareAPI.isAuthorize(SafeSettingActivity.this, SHARE_MEDIA.SINA));
                        }
                    });
                }
            }
        });
        // Only an unknown state (-1) needs the server; setPwdSetting below still runs at once, and
        // for -1 it leaves the rows as laid out until the query answers.
        if (LoginHelper.getInstance().hasSetPwd() == -1){
            //查询设置状态
            queryUppInfo();
        }
        phone = LoginHelper.getInstance().getLoginPhone();
        mTvPhone.setText(phone);
        setPwdSetting();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_safe_set;
    }

    public void queryUppInfo() {
        showDialog();
        Map<String, String> params = new HashMap<>();

        // The request carries no parameters.
        HttpConfig.doPostRequest("portal.app.queryUppInfo", params, false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Callbacks can arrive after the screen is closed; returning early keeps them from
                // touching the dialog or views.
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
                // Only the "000000" response code counts as success; setPwdSetting runs either
                // way, so after a failed query the state stays -1 and the rows stay unchanged.
                if (response != null && "000000".equals(response.getRespCode())) {
                    UppInfo uppInfo = DealJson.toObject(response, UppInfo.class);
                    if (uppInfo!=null) {
                        LoginHelper.getInstance().setUppInfo(uppInfo);//设置支付密码状态
                    }
                }
                setPwdSetting();
            }
        });
    }

    /**
     * For 0 the reset row and its divider are hidden and the label reads as setting a password;
     * for 1 both are shown and the label reads as changing it; -1 and any other value leave the
     * views as they are.
     */
    public void setPwdSetting() {
        switch (LoginHelper.getInstance().hasSetPwd()) {
            case 0://未设置
                mTransPwdLine.setVisibility(View.GONE);
                mTransPwd.setVisibility(View.GONE);
                mTranPwd.setText("设置支付密码");
                break;
            case 1://已设置
                mTransPwdLine.setVisibility(View.VISIBLE);
                mTransPwd.setVisibility(View.VISIBLE);
                mTranPwd.setText("修改支付密码");
                break;
            case -1://未确定
                break;
        }
    }

    /**
     * Runs after returning from the pattern screens, so the toggle shows checked exactly when a
     * lock pattern is stored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(SPHelper.getLockPwd())){
            toggle.setChecked(false);
        }else {
            toggle.setChecked(true);
        }
    }

    @OnClick(R.id.safe_set_change_transpwd)
    public void changeTranspwd() {
        IntentUtil.startActivity(this, ChangeTranPwdActivity.class);
    }

    @OnClick(R.id.safe_set_reset_transpwd)
    public void resetTranspwd() {
        // Only the master account may reset the payment password; any other account gets the alert
        // instead.
        if (!LoginHelper.getInstance().currentIsMaster()) {
            showPwdSetting();
            return;
        }
        IntentUtil.startActivity(this, ResetTranPwdActivity.class);
    }

    /**
     * Not cancelable by back or outside touch and has no cancel button, so the confirm button is
     * the only way to close it.
     */
    public void showPwdSetting() {
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .showCancelButton(false)
                    .setContentText("只有主账户才可以找回支付密码。")
                    .setConfirmText("确定")
                    .build();
        }
        mSweetAlertDialog.show();
    }

    /**
     * The super call comes first, then the share SDK gets the same result so a pending
     * authorization can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @OnClick(R.id.safe_set_message_management)
    public void gotoMessageManagement(){
        IntentUtil.startActivity(this,MessageManagementActivity.class);
    }

    /**
     * Nothing happens beyond a hint when no login phone is stored; the displayed number comes from
     * LoginHelper while the code is requested for the first stored phone.
     */
    @OnClick(R.id.safe_set_change_loginpwd)
    public void resetLoginpwd() {
        List<String> phons= SPHelper.getLoginPhoneList();
        if(phons.size()==0){
            ToastUtils.showHint(this, "未找到手机号");
            return;
        }
        phone=LoginHelper.getInstance().getLoginPhone();
        StringBuilder sb=new StringBuilder();
        sb.append("将给您手机 ").append(phone).append(" 发送验证码");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb.toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0BB4B4"));
        // The phone is coloured by finding it in the message: for "13800000000" the prefix "将给您手机
        // " is 6 characters, so the span covers 6 to 17.
        int indexStart = sb.toString().indexOf(phone);
        int indexEnd = indexStart + phone.length();
        spannableStringBuilder.setSpan(foregroundColorSpan, indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        new CommonTwoBtnDialog.Build().setTitle("修改登录密码").setMsg(spannableStringBuilder).setRightClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showDialog();
                // The progress dialog opened here is dismissed in requestVerifyCodeSuccess or in
                // onError.
                getPresenter().requestVerifiyCode(phons.get(0));
            }
        }).build().show(this);
    }

    /**
     * Presenter failure path: closes the progress dialog and shows the message as a warning.
     */
    @Override public void onError(String msg) {
        dismissDialog();
        ToastUtils.showWarn(this,msg);
    }

    @OnClick(R.id.safe_set_loss)
    public void setLoss() {
        IntentUtil.startActivity(this, LossSetActivity.class);
    }
    /**
     * Unlike the other entries, this one also finishes this screen.
     */
    @OnClick(R.id.ll_log_off)
    public void logOff(){
        IntentUtil.startActivityWithFinish(SafeSettingActivity.this,LogOffActivity.class);
    }

    @OnClick(R.id.safe_set_disloss)
    public void setDisLoss() {
        IntentUtil.startActivity(this, LossLiftActivity.class);

    }

    /**
     * The verify code was sent, so the flow moves on to the login-password change screen.
     */
    @Override
    public void requestVerifyCodeSuccess() {
        dismissDialog();
        IntentUtil.startActivity(SafeSettingActivity.this,ChangeLoginPwdActivity.class);
    }
}
