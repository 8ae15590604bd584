/*
 * Runs a face verification screen. A tap on the status bar checks the camera permission, opens
 * OfflineFaceLivenessActivity for a result and, on RESULT_OK, hands the saved face image to the
 * presenter for upload. Presenter results come back through the view callbacks: uploadSuccess
 * starts a face comparison, inProgress and onError update the status, and faceCompareSuccess
 * triggers an auto login and later opens RealNameVerifyActivity. changeStatus stores the current
 * state as the status layout's tag, and onClick reads that tag to decide what a tap does. A
 * scan-line animation built in onInitialization runs between onResume and onPause.
 */
package com.taltalio.jyt.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ocr.ui.util.PicFileUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.lorvivan.ehui.utils.ToastUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.mvp_p.VerifyFacePresenter;
import com.taltalio.jyt.home.mvp_v.VerifyFaceView;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;
import com.taltalio.jyt.utils.IntentUtil;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class VerifyFaceByImgActivity extends BaseActivity<VerifyFacePresenter> implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks, VerifyFaceView {

    /**
     * These request codes tell the permission request apart from the liveness result in the
     * callbacks below.
     */
    private static final int RC_CAMERA = 101;
    private static final int FACE_REQUEST_CODE = 102;

    private TextView mVerifyStatus;
    private TextView mFailTip;
    private ImageView mStatusIcon;
    private RelativeLayout mStatusLayout;

    /**
     * These values are stored as the tag of mStatusLayout, and onClick casts that tag back to int,
     * so changeStatus must run before the first click.
     */
    private final int STATUS_START_VERIFY = 0;
    private final int STATUS_VERIFYING = 1;
    private final int STATUS_FAIL = 2;
    private final int STATUS_SUCCESS = 3;
    /**
     * This animator is created in onInitialization, and onResume and onPause rely on that having
     * already run.
     */
    private ObjectAnimator translationY;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        CommonFlexibleSpaceTitleManager manager = new CommonFlexibleSpaceTitleManager.Builder(getRootView())
                .hidenFlexibleRightView()
                .hidenSpliteLine()
                .hidenTitleLine()
                .setLeftDrawable(R.drawable.arrow_white_left)
                .setMainContentLayoutBg(R.color.theme)
                .setCollapsingToolbarLayoutColor(R.color.theme)
                .setCustomFlexibleView(ViewCreateUtils.createViewById(R.layout.activity_verify_face_by_img_child))
                .setFlexibleTitle("人脸识别", R.color.white)
                .setFlexibleSubTitle("请将脸对准框内，确保光线充足")
                .build();

        // These views live in the custom flexible layout given to the builder, so they are looked
        // up through the manager.
        RelativeLayout mScanAnimLayout = (RelativeLayout) manager.getCustomViewById(R.id.rl_scan_anim_layout);
        ImageView mScanShadeLayout = (ImageView) manager.getCustomViewById(R.id.iv_scan_shape);
        mStatusLayout = (RelativeLayout) manager.getCustomViewById(R.id.rl_tip_layout);
        mVerifyStatus = (TextView) manager.getCustomViewById(R.id.tv_verify_status);
        mFailTip = (TextView) manager.getCustomViewById(R.id.tv_fail_tip);
        mStatusIcon = (ImageView) manager.getCustomViewById(R.id.iv_verify_status_icon);

        mStatusLayout.setOnClickListener(this);

        // This gives the layout its first tag, which onClick's cast depends on.
        changeStatus(STATUS_START_VERIFY);

        // Slides the scan shade from one layout height above its place down to its place; with a
        // 300 px layout it goes from -300 to 0 every 2000 ms, repeating without end.
        translationY = ObjectAnimator.ofFloat(mScanShadeLayout, "translationY", -mScanAnimLayout.getLayoutParams().height, 0);
        translationY.setDuration(2000);
        translationY.setRepeatCount(ObjectAnimator.INFINITE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        translationY.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        translationY.cancel();
    }

    @Override
    public void onClick(View v) {
        // Without the camera permission a tap only asks for it. When the permission is granted,
        // onPermissionsGranted opens the liveness screen directly, skipping the status check
        // below.
        String[] perms = {Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "人脸识别需要打开相机，请前往授权", RC_CAMERA, Manifest.permission.CAMERA);
            return;
        }

        // STATUS_VERIFYING has no case here, and changeStatus also makes the layout unclickable in
        // that state, so a tap does nothing while verification runs.
        int status = (int) mStatusLayout.getTag();
        switch (status) {
            case STATUS_START_VERIFY:
            case STATUS_FAIL:
                openOfflineFaceLivenessActivity();
                break;
            case STATUS_SUCCESS:
                IntentUtil.startActivity(this, RealNameVerifyActivity.class);
                break;
        }
    }

    private void openOfflineFaceLivenessActivity() {
        IntentUtil.startActivityForResult(this, OfflineFaceLivenessActivity.class, FACE_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions maps the result to onPermissionsGranted or onPermissionsDenied on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (RC_CAMERA == requestCode) {
            openOfflineFaceLivenessActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled liveness run leaves the status unchanged; only RESULT_OK starts the upload
        // of the image at the face file path.
        if (requestCode == FACE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String faceFile = PicFileUtils.getFaceFile(this).getAbsolutePath();
            getPresenter().uploadFaceFile(faceFile);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (RC_CAMERA == requestCode) {
            // Shows a dialog that leads the user to the app settings, since the in-app request was
            // refused.
            new AppSettingsDialog.Builder(this).setRationale("人脸识别需要打开相机，请前往授权").setTitle("温馨提示").build().show();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showWarn(msg);
        // Any presenter error moves the screen to the fail state, which makes the layout clickable
        // again for a retry.
        changeStatus(STATUS_FAIL);
    }

    @Override
    public void uploadSuccess(String imgUrl) {
        // This chains the second step: the uploaded image URL is passed on to the face comparison.
        getPresenter().faceCompare(imgUrl);
    }

    @Override
    public void inProgress(String percent) {
        // The label is set before changeStatus because the verifying case leaves the label text
        // untouched, so the appended percentage stays visible.
        mVerifyStatus.setText("认证中..." + percent);
        changeStatus(STATUS_VERIFYING);
    }

    @Override
    public void faceCompareSuccess() {
        CommonRequestUtil.autoLogin(null);
        changeStatus(STATUS_SUCCESS);
        // Waits 1000 ms in the success state, then opens RealNameVerifyActivity unless the
        // activity is finishing; the success state is clickable, so a tap in the meantime opens it
        // too.
        mStatusLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()){
                    IntentUtil.startActivity(VerifyFaceByImgActivity.this, RealNameVerifyActivity.class);
                }
            }
        },1000);
    }

    @SuppressLint("SetTextI18n")
    private void changeStatus(int status) {
        switch (status) {
            case STATUS_START_VERIFY:
                mStatusLayout.setTag(STATUS_START_VERIFY);
                mStatusLayout.setClickable(true);
                mFailTip.setVisibility(View.GONE);
                mStatusIcon.setVisibility(View.GONE);
                mStatusLayout.setBackgroundResource(R.drawable.shape_top_tip_normal);
                mVerifyStatus.setText("开始认证");
                break;
            case STATUS_VERIFYING:
                mStatusLayout.setTag(STATUS_VERIFYING);
                mFailTip.setVisibility(View.GONE);
                mStatusIcon.setVisibility(View.GONE);
                mStatusLayout.setBackgroundResource(R.drawable.shape_verify_ing);
                mStatusLayout.setClickable(false);
                break;
            case STATUS_FAIL:
                mStatusLayout.setTag(STATUS_FAIL);
                mStatusLayout.setClickable(true);
                mFailTip.setVisibility(View.VISIBLE);
                mStatusIcon.setVisibility(View.GONE);
                mStatusLayout.setBackgroundResource(R.drawable.shape_verify_fail);
                mVerifyStatus.setText("重新认证");
                break;
            case STATUS_SUCCESS:
                mStatusLayout.setTag(STATUS_SUCCESS);
                mStatusLayout.setClickable(true);
                mFailTip.setVisibility(View.GONE);
                mStatusIcon.setVisibility(View.VISIBLE);
                mStatusLayout.setBackgroundResource(R.drawable.shape_verify_success);
                mVerifyStatus.setText("认证成功");
                break;
        }
    }

}
