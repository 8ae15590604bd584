/*
 * Runs the QR-code login authorisation for the code passed in the "qrCode" extra. On start it
 * shows a progress dialog and asks the presenter to report the scan. noticeScanSuccess sets
 * isNoticeScanSuccess, and after that doImpower sends the authorisation instead of repeating the
 * scan report. Every presenter callback dismisses the dialog. A finished authorisation replaces
 * this screen with ImpowerResultActivity, and invalidService goes to MainActivity.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.kaozhibao.mylibrary.utils.StringUtils;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.mvp_p.ImpowerPresenter;
import com.taltalio.jyt.home.mvp_v.ImpowerView;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

/**
 * @description 授权接口
 */
public class ImpowerActivity extends BaseActivity<ImpowerPresenter> implements ImpowerView {

    private static final String KEY_CODE = "qrCode";
    private String mQRCode;
    /**
     * Set to true only by noticeScanSuccess and never reset here. It chooses which presenter call
     * doImpower makes.
     */
    private volatile boolean isNoticeScanSuccess;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("授权登录", R.color.topbar_text_color_black))
                .build();

        mQRCode = getIntent().getStringExtra(KEY_CODE);
        showDialog();
        getPresenter().startScanQrCode(mQRCode);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_impower;
    }

    /**
     * Static overload that builds the launch intent from the application context.
     * ImpowerResultActivity uses it to retry with the same code.
     */
    public static Intent getIntent(String qrCode) {
        Intent intent = new Intent(Utils.getApp(), ImpowerActivity.class);
        intent.putExtra(KEY_CODE, qrCode);
        return intent;
    }

    @Override
    public void onError(String error) {
        dismissDialog();
        ToastUtils.showWarn(error);
    }

    /**
     * 取消授权
     */
    public void doCancel(View v) {
        doBack();
    }

    /**
     * 授权
     */
    public void doImpower(View v) {
        // The dialog is shown before validation, so every early return below must dismiss it
        // again.
        showDialog();
        // 二维码不能为空
        if (StringUtils.isEmpty(mQRCode)) {
            dismissDialog();
            ToastUtils.showHint("授权二维码不能为空");
            return;
        }

        // 只允许扫描对应的二维码
        if (!mQRCode.startsWith("EHCPORTALQRLOGIN")) {
            dismissDialog();
            ToastUtils.showHint("非法授权二维码");
            return;
        }

        // If the scan report has not yet succeeded, for example because the first one ended in
        // onError, a tap retries the report. Only a tap after success authorises.
        if (!isNoticeScanSuccess) {
            getPresenter().startScanQrCode(mQRCode);
        } else {
            getPresenter().doImpower(mQRCode);
        }
    }

    @Override
    public void noticeScanSuccess() {
        dismissDialog();
        ToastUtils.showHint("请授权");
        isNoticeScanSuccess = true;
    }

    @Override
    public void doImpowerCallback(BaseEntity baseEntity) {
        dismissDialog();
        // The result and the code travel on, so the result screen can show the outcome and offer a
        // retry with the same code.
        AppManager.getInstance().startActivityWithFinish(this, ImpowerResultActivity.getIntent(baseEntity, mQRCode));
    }

    @Override
    public void invalidService(String respMsg) {
        dismissDialog();
        ToastUtils.showWarn(respMsg);
        AppManager.getInstance().startActivityWithFinish(this, MainActivity.class);
    }
}
