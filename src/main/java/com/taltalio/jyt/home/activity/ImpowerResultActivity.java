/*
 * Shows the outcome of an authorisation from the "result" BaseEntity and "qrCode" extras set by
 * getIntent. onInitialization decides success once, by comparing the response code with "000000".
 * That flag sets the toggle, the tip and the button label. onClick then uses it to go to
 * MainActivity or to restart ImpowerActivity with the same code. Back always leads to
 * MainActivity.
 */
package com.taltalio.jyt.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.kaozhibao.mylibrary.utils.StringUtils;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.Utils;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

/**
 * @description 授权结果
 */
public class ImpowerResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tb_impower_result)
    ToggleButton mImpowerResult;

    @BindView(R.id.tv_impower_tip)
    TextView mImpowerTip;

    @BindView(R.id.bt_impower_submit)
    Button mImpowerSubmit;

    private static final String KEY_RESULT = "result";
    private static final String KEY_CODE = "qrCode";
    private boolean isImpowerSuccess;
    private BaseEntity resultEntity;
    private String qrCode;
    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("授权登录", R.color.topbar_text_color_black))
                .build();

        resultEntity = (BaseEntity) getIntent().getSerializableExtra(KEY_RESULT);
        qrCode = getIntent().getStringExtra(KEY_CODE);
        // resultEntity must be non-null. A null response code compares unequal and counts as
        // failure.
        isImpowerSuccess = "000000".equals(resultEntity.getRespCode());

        mImpowerResult.setChecked(isImpowerSuccess);
        mImpowerTip.setText(getTip());
        mImpowerSubmit.setText(isImpowerSuccess ? "返回首页" : "重新授权");
        mImpowerSubmit.setOnClickListener(this);
    }

    public static Intent getIntent(BaseEntity baseEntity, String qrCode) {
        Intent intent = new Intent(Utils.getApp(), ImpowerResultActivity.class);
        intent.putExtra(KEY_RESULT, baseEntity);
        intent.putExtra(KEY_CODE, qrCode);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_impower_result;
    }

    /**
     * Success gives a fixed tip. Failure shows the server's message, or a fallback text when that
     * message is empty.
     */
    private String getTip() {
        if (isImpowerSuccess) {
            return "请在 电视端 继续操作";
        } else {
            if (!StringUtils.isEmpty(resultEntity.getRespMsg())) {
                return resultEntity.getRespMsg();
            } else {
                return "失败原因未知，请重新授权";
            }
        }
    }

    @Override
    protected void doBack() {
        // Back does not return to the previous screen; it leads to MainActivity in every case.
        AppManager.getInstance().startActivityWithFinish(this, MainActivity.class);
    }

    @Override
    public void onClick(View v) {
        if (isImpowerSuccess) {
            AppManager.getInstance().startActivityWithFinish(this, MainActivity.class);
        } else {
            // The retry passes the stored code back, so the new ImpowerActivity reports the scan
            // again in its onInitialization.
            AppManager.getInstance().startActivityWithFinish(this, ImpowerActivity.getIntent(qrCode));
        }
    }
}
