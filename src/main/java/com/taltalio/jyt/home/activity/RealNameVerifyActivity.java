/*
 * Shows the user's real-name verification status and offers two ways to verify: bank card and
 * image-based ID recognition. Each onResume starts a looping halo rotation and asks the presenter
 * which verification ways are already done. onSuccess then hides the button of each finished way
 * and shows its finished badge. If either way is done, it sets the level image to 3 and triggers
 * auto-login to refresh stored data. The animator is created in onInitialization, paused in
 * onPause, and cancelled and nulled in onDestroy, so the start and pause helpers null-check it.
 */
package com.taltalio.jyt.home.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.CertifyWayBean;
import com.taltalio.jyt.home.bean.RealNameVerifyInfo;
import com.taltalio.jyt.home.mvp_p.RealNameVerifyPresenter;
import com.taltalio.jyt.home.mvp_v.RealNameVerifyView;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.Constant;
import com.taltalio.jyt.utils.IntentUtil;

import java.util.List;

/**
 * Description: 实名认证页面
 */
public class RealNameVerifyActivity extends BaseActivity<RealNameVerifyPresenter> implements View.OnClickListener, RealNameVerifyView {

    @BindView(R.id.btn_verify_bank)
    Button mVerifyBank;
    @BindView(R.id.btn_verify_face)
    Button mVerifyOcr;
    @BindView(R.id.iv_permission_level)
    ImageView mLevelImg;
    @BindView(R.id.iv_halo)
    ImageView ivHalo;// 光环
    @BindView(R.id.tv_real_name_verify_tip)
    TextView realNameTip;// 显示用户名
    @BindView(R.id.iv_ocr_verify_finish)
    ImageView ocrVerifyFinish;// ocr证件认证完成标签
    @BindView(R.id.iv_bank_verify_finish)
    ImageView bankVerifyFinish;// 银行卡认证完成标签

    private ObjectAnimator rotationAnim;// 光环旋转动画


    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // 设置标题
        new CommonTitleBarManager.Builder(getRootView())
                .hidenTitleLine().hidenSpliteLine().setLeftDrawable(R.drawable.arrow_white_left)
                .build();

        // 设置名字/级别
        realNameTip.setText(LoginHelper.getInstance().getUserName());
        // The level image picks its drawable from the stored certification level; onSuccess may
        // later override it to 3.
        mLevelImg.setImageLevel(LoginHelper.getInstance().getCertLevel());

        mVerifyOcr.setOnClickListener(this);
        mVerifyBank.setOnClickListener(this);

        // One full turn from 0 to 360 degrees every 4000 ms, repeated without end at constant
        // speed; restart mode jumps back to 0 after each turn, which looks seamless because 0 and
        // 360 degrees are the same angle.
        rotationAnim = ObjectAnimator.ofFloat(ivHalo, "rotation", 0, 360);
        rotationAnim.setDuration(4000);
        rotationAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnim.setInterpolator(new LinearInterpolator());
        rotationAnim.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_real_name_verify_new;
    }

    private void startAnim() {
        if (rotationAnim != null) {
            rotationAnim.start();
        }
    }

    private void pauseAnim() {
        // Pausing only a running animator makes this a no-op when the animation was never started
        // or has already been cancelled.
        if (rotationAnim != null && rotationAnim.isRunning()) {
            rotationAnim.pause();
        }
    }

    private void cancelAnim() {
        if (rotationAnim != null) {
            rotationAnim.cancel();
            // Nulling the field after cancelling turns any later startAnim or pauseAnim call into
            // a no-op, since both check for null.
            rotationAnim = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first display, so the status also refreshes after
        // returning from a verification screen.
        startAnim();
        // 获取已认证情况(目前只有OCR/银行卡)
        getPresenter().getCertifyWay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAnim();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify_bank:// 银行卡
                // Level 3 is treated as already verified; the same check guards both buttons and
                // reads the level from LoginHelper fresh on each click.
                if (LoginHelper.getInstance().getCertLevel() == 3) {
                    ToastUtils.showHint("已高级认证，无需此操作");
                    return;
                }
                // 请求进入身份认证第二页 1,1(银行卡)
                RealNameVerifyInfo infos = new RealNameVerifyInfo(LoginHelper.getInstance().getUserName(),
                        LoginHelper.getInstance().getIdNo(), 1, 1);
                // The info carries the stored user name and ID number plus the two values 1 and 1,
                // which the comment above ties to the bank-card way.
                Intent intent = RealNameVerifyStepActivity.getIntent(this, infos);
                IntentUtil.startActivity(this, intent);
                break;
            case R.id.btn_verify_face:// ocr
                if (LoginHelper.getInstance().getCertLevel() == 3) {
                    ToastUtils.showHint("已高级认证，无需此操作");
                    return;
                }
                // 图片识别
                IntentUtil.startActivity(this, VerifyFaceByImgActivity.class);
                break;
        }
    }

    @Override
    public void onSuccess(CertifyWayBean certifyWayBean) {
        List<String> certifyWayList = certifyWayBean.getCertifyWay();
        // Each badge and button pair is toggled on its own; for example, a list holding only the
        // face type shows the OCR badge and hides its button, while the bank button stays visible.
        changOCRViewStatus(certifyWayList.contains(Constant.VERIFY_TYPE_FACE));
        changBankViewStatus(certifyWayList.contains(Constant.VERIFY_TYPE_BANK));
        // 更新级别
        if (certifyWayList.contains(Constant.VERIFY_TYPE_FACE)
                || certifyWayList.contains(Constant.VERIFY_TYPE_BANK)) {
            // Either finished way is enough to show level 3 here, before auto-login refreshes the
            // stored level that the click checks read.
            mLevelImg.setImageLevel(3);
            // 自动登录获取数据 (update级别)
            CommonRequestUtil.autoLogin(null);
        }
    }

    // 刷新认证状态
    private void changOCRViewStatus(boolean finish) {
        // The badge and its button are always opposite: one VISIBLE, the other GONE.
        ocrVerifyFinish.setVisibility(finish ? View.VISIBLE : View.GONE);
        mVerifyOcr.setVisibility(finish ? View.GONE : View.VISIBLE);
    }

    private void changBankViewStatus(boolean finish) {
        bankVerifyFinish.setVisibility(finish ? View.VISIBLE : View.GONE);
        mVerifyBank.setVisibility(finish ? View.GONE : View.VISIBLE);
    }
}
