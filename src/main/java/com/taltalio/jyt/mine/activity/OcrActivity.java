/*
 * Handles the first step of identity verification from an ID card photo. Tapping the card area
 * checks the camera permission, asking for it when absent, and opens the OCR camera screen for the
 * card's front side. When the camera returns with content type IDCardFront, the saved front image
 * is Base64-encoded and sent to the presenter. A successful recognition opens
 * InputIdentityInfoActivity with the parsed card data. The submit button is disabled from the
 * start.
 */
package com.taltalio.jyt.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.util.PicFileUtils;
import com.umeng.analytics.MobclickAgent;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.home.bean.OcrIdCardInfoResponseBean;
import com.taltalio.jyt.mine.mpresenter.OcrPresenter;
import com.taltalio.jyt.mine.mview.OcrView;
import com.taltalio.jyt.net.InputStreamUtils;
import com.taltalio.jyt.net.utils.Base64;
import com.taltalio.jyt.utils.IntentUtil;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OcrActivity extends BaseActivity<OcrPresenter> implements OcrView {

    private static final int RC_CAMERA = 101;
    /**
     * Matches the camera screen launch to its result.
     */
    private static final int REQUEST_CODE_ID_CARD = 22;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_verify_id_front)
    RelativeLayout rlVerifyIdFront;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {

        initSubmitButton();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ocr;
    }

    @Override
    protected int initStatusBarColor() {
        return R.color.theme;
    }

    private void initSubmitButton() {
        btnSubmit.setText(R.string.next_step);
        btnSubmit.setEnabled(false);
    }

    @OnClick({R.id.bt_tool_bar_left, R.id.rl_verify_id_front})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_verify_id_front:

                scanIdCardAuto();
                break;
            case R.id.bt_tool_bar_left:

                finish();
                break;
        }
    }

    @AfterPermissionGranted(RC_CAMERA)
    public void scanIdCardAuto() {
        String[] perms = {Manifest.permission.CAMERA};
        // With the camera permission the camera screen opens at once; otherwise a request is made
        // under RC_CAMERA with a rationale text, and after a grant the annotation calls this
        // method again.
        if (EasyPermissions.hasPermissions(this, perms)) {

            //授权成功
            Intent intent = CameraActivity.getIntent(this, "IDCardFront");
            // No screen is launched when getIntent returns null.
            if (intent == null) return;
            IntentUtil.startActivityForResult(this, intent, REQUEST_CODE_ID_CARD);
            return;
        } else {
            //授权失败
            EasyPermissions.requestPermissions(this, "需要使用相机拍照，请前往授权。", RC_CAMERA, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ID_CARD && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String contentType = data.getStringExtra("contentType");
            if (TextUtils.isEmpty(contentType)) {
                return;
            }
            // Only the front-side content type starts recognition, and any other value is ignored.
            if ("IDCardFront".equals(contentType)) {
                readIdCard();
            }
        }
    }

    private void readIdCard() {
        showDialog();
        IDCardParams param = new IDCardParams();
        param.setIdCardSide("front");
        param.setDetectDirection(true);
        param.setImageQuality(20);
        // Reads the image file the camera screen wrote for the front side; its bytes become one
        // Base64 string for the presenter.
        File forntFile = PicFileUtils.getIdFrontFile(this);
        param.setImageFile(forntFile);

        String result = Base64.encode(InputStreamUtils.File2byte(forntFile));
        getPresenter().getInfoFromIdCardByWx(result);

        // Records an analytics event each time a recognition request is sent.
        MobclickAgent.onEvent(this, "idno_ocr");
    }


    /**
     * 获取微信ocr成功
     * @param param
     */
    @Override
    public void getInfoFromIdCardByWxSuccess(OcrIdCardInfoResponseBean.OcrIdCardInfoBean param) {

        // Acts only for a non-null result while the activity is not finishing; it then closes the
        // dialog and opens the identity form with the parsed data.
        if (param != null && !isFinishing()) {
            dismissDialog();

            IntentUtil.startActivity(this, InputIdentityInfoActivity.getIntent(param));
        }
    }
}
