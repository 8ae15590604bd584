/*
 * Presents three real-name verification choices and starts the screen for the one the user taps.
 * The ehc option needs the camera, which is checked or requested through EasyPermissions. That
 * method is annotated so the library calls it again once the permission is granted. Both the back
 * arrow and doBack open MainActivity instead of returning to the previous screen.
 */
package com.taltalio.jyt.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvivan.ehui.ui.manager.CommonFlexibleSpaceTitleManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.ui.utils.ViewCreateUtils;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.activity.RealNameVerifyStepActivity;
import com.taltalio.jyt.home.activity.SesActivity;
import com.taltalio.jyt.home.activity.VerifyIdByImgActivity;
import com.taltalio.jyt.home.bean.RealNameVerifyInfo;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SigninVerifyTypeActivity extends BaseActivity implements View.OnClickListener {

    private static final int RC_CAMERA = 101;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        CommonFlexibleSpaceTitleManager mCommonFlexibleSpaceTitleManager = new CommonFlexibleSpaceTitleManager.Builder(getRootView()).hidenFlexibleRightView()
                .hidenSpliteLine().hidenTitleLine().setLeftDrawable(R.drawable.arrow_white_left).
                        setMainContentLayoutBg(R.color.theme).setCollapsingToolbarLayoutColor(R.color.theme)
                .setCustomFlexibleView(ViewCreateUtils.
                        createViewById(R.layout.fragment_signin_verify_type_child))
                .setFlexibleTitle("请选择认证方式", R.color.white).
                setLeftClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        SigninVerifyTypeActivity.this.doBack();
                    }
                }).
                        build();
        mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.ll_verify_type_id).
                setOnClickListener(this);
        mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.ll_verify_type_bank).
                setOnClickListener(this);
        mCommonFlexibleSpaceTitleManager.getCustomViewById(R.id.ll_verify_type_ehc).
                setOnClickListener(this);
    }


    @Override
    protected int initStatusBarColor() {
        return getResources().getColor(R.color.theme);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_verify_type_ehc:
                readySes();
                break;
            case R.id.ll_verify_type_bank:
                // The bank path builds its own RealNameVerifyInfo with these fixed values and
                // passes it to the step screen.
                RealNameVerifyInfo mRealNameVerifyInfo = new RealNameVerifyInfo("", "", 1, 0);
                Intent intent = RealNameVerifyStepActivity.getIntent(this, mRealNameVerifyInfo);
                IntentUtil.startActivity(this, intent);
                break;
            case R.id.ll_verify_type_id:
                IntentUtil.startActivity(this, VerifyIdByImgActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * With this annotation, EasyPermissions calls readySes again when RC_CAMERA is granted, so a
     * granted request ends up opening SesActivity without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void readySes() {
        String[] perms = {Manifest.permission.CAMERA};
        // When the permission is already held, the scan screen opens at once; otherwise a
        // rationale is shown and the request is made.
        if (EasyPermissions.hasPermissions(this, perms)) {
            IntentUtil.startActivity(this,
                    SesActivity.class);
        } else {
            EasyPermissions.requestPermissions(this, "使用扫一扫需要打开相机，请前往授权。",
                    RC_CAMERA, perms);
        }
    }

    /**
     * Back opens MainActivity rather than calling finish.
     */
    @Override
    protected void doBack() {
        IntentUtil.startActivity(SigninVerifyTypeActivity.this, MainActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result has to reach EasyPermissions, or the annotated readySes would never be called
        // again after the user grants the camera.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
