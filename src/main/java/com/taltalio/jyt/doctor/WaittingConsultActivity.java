/*
 * Shows the chosen doctor while the consult waits to start, and polls the presenter every five
 * seconds for start information, beginning at once. When the presenter delivers it through
 * loadConsultInfo, polling stops. For the NETIM channel, the patient's IM account is stored and
 * logged in. After a successful login, a one-to-one chat with the doctor's account opens with the
 * order number, and this screen finishes. onDestroy also stops polling.
 */
package com.taltalio.jyt.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.inquiry.avchatkit.AVChatKit;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.jyt.R;
import com.taltalio.jyt.doctor.bean.ConsultDoctorResponse;
import com.taltalio.jyt.doctor.bean.ConsultInfoResponseEntity;
import com.taltalio.jyt.doctor.bean.IMUser;
import com.taltalio.jyt.doctor.mvp_p.WaittingConsultPresenter;
import com.taltalio.jyt.doctor.mvp_v.WaittingConsultView;
import com.taltalio.jyt.utils.SPHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * @Description 待接诊界面
 */
public class WaittingConsultActivity extends BaseActivity<WaittingConsultPresenter> implements WaittingConsultView {
    @BindView(R.id.tv_waitting_doctor_name)
    TextView mDoctorName;
    @BindView(R.id.tb_waitting_online_status)
    ToggleButton mOnlineStatus;
    @BindView(R.id.tv_waitting_dept_title_consult)
    TextView mDoctorInfos;
    @BindView(R.id.tv_waitting_doctor_special)
    TextView mDoctorSkill;
    private String mConsultType;
    /**
     * Handle for the polling subscription; disposing it ends the repeated requests.
     */
    private Disposable subscribe;
    private static final String KEY_CONSULT_DOCTOR = "consultDoctor";
    private static final String KEY_CONSULT_TYPE = "consultType";

    public static Intent getIntent(ConsultDoctorResponse.ResponseResult doctorDetail, String consultType) {
        Intent intent = new Intent(Utils.getApp(), WaittingConsultActivity.class);
        intent.putExtra(KEY_CONSULT_DOCTOR, doctorDetail);
        intent.putExtra(KEY_CONSULT_TYPE, consultType);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .hidenSpliteLine()
                .hidenTitleLine()
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(ViewCreateUtils.createTextView("待接诊", R.color.color_333333))
                .build();
        // Read from the extra that getIntent stores. The consumer below keeps this reference and
        // uses its staff id on every tick.
        ConsultDoctorResponse.ResponseResult responseResult = (ConsultDoctorResponse.ResponseResult) getIntent().getSerializableExtra(KEY_CONSULT_DOCTOR);
        mConsultType = getIntent().getStringExtra(KEY_CONSULT_TYPE);
        mDoctorName.setText(responseResult.getName());
        mOnlineStatus.setChecked(responseResult.isOnline());
        // Shows department, post title and consult count on one line separated by bars.
        String doctorInfos = String.format("%1$s | %2$s | 问诊量 %3$s", responseResult.getDeptName(),
                responseResult.getPostName(), responseResult.getConsultCnt());
        mDoctorInfos.setText(doctorInfos);

        mDoctorSkill.setText(responseResult.getDoctorSkill());
        // interval(0, 5, SECONDS) fires immediately and then every five seconds on RxJava's
        // computation scheduler, so the presenter is called off the main thread.
        subscribe = Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getPresenter().requestInitiateConsultInfo(responseResult.getStaffId(), mConsultType);
                    }
                });

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_waitting_consult;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends polling when the screen is destroyed, so no more requests are made for a closed
        // screen.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    @Override
    public void loadConsultInfo(ConsultInfoResponseEntity.ConsultInfoEntity consultInfoEntity) {
        // Polling stops as soon as any info arrives, whatever its channel; for channels other than
        // NETIM nothing else happens here.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        String imChannel = consultInfoEntity.getImChannel();
        // Stays empty when the consult record is missing, and is passed on as is to the chat
        // session.
        String orderNo = "";
        if ("NETIM".equals(imChannel)) {
            ConsultInfoResponseEntity.ConsultRecord consultRecord = consultInfoEntity.getConsultRecord();
            if (consultRecord != null) {
                orderNo = consultRecord.getOrderNo();
            }
            loginIm(consultInfoEntity.getImUser(), consultInfoEntity.getDoctorImUser(), orderNo);
        }
    }

    private void loginIm(IMUser fromImUser, final IMUser doctorImUser, final String orderNo) {
        // Account and token are saved before login is attempted, so they are kept even if login
        // fails.
        SPHelper.putUserAccount(fromImUser.getAccid());
        SPHelper.putUserToken(fromImUser.getToken());

        final LoginInfo loginInfo = new LoginInfo(fromImUser.getAccid(), fromImUser.getToken());
        NimUIKit.login(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The call kit gets the same account that just logged in; the chat opens with the
                // doctor's accid and the order number, and this screen closes.
                AVChatKit.setAccount(param.getAccount());
                NimUIKit.startP2PSession(WaittingConsultActivity.this, doctorImUser.getAccid(), orderNo);
                finish();
            }

            @Override
            public void onFailed(int code) {
                // Failure and exception only show a toast and leave the screen open.
                ToastUtils.showWarn("登录失败，请稍后重试");
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtils.showWarn("登录失败，请稍后重试");
            }
        });
    }

    private boolean isVideoConsult() {
        return "02".equals(mConsultType) || "04".equals(mConsultType);
    }
}
