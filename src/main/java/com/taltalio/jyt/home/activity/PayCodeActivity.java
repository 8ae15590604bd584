/*
 * Shows a payment code as spaced text, a barcode and a QR code, and links to the receiving-code
 * and scan screens. onInitialization sets up the title bar, wires the income link and renders a
 * first fixed code through setCode. The refresh button renders another fixed code the same way.
 * The scan entry asks for camera permission through EasyPermissions before it opens SesActivity.
 */
package com.taltalio.jyt.home.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xys.libzxing.zxing.utils.QRCodeUtil;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 二维码付款
 */
public class PayCodeActivity extends BaseActivity {

    /**
     * Request code that ties the camera permission request to readySes, which EasyPermissions
     * calls again through AfterPermissionGranted once the permission is granted.
     */
    private static final int RC_CAMERA = 101;

    @BindView(R.id.pay_code_barcode)
    public ImageView mBarCode;
    @BindView(R.id.pay_code_code)
    public TextView mCode;
    @BindView(R.id.pay_code_qrcode)
    public ImageView mQrCode;
    @BindView(R.id.pay_code_income)
    public TextView mPayCodeIncome;

    public boolean mGetOrder = false;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_white_left)
                .setBackgroundColor(R.color.theme)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("向商家付款", R.color.white))
                .hidenTitleLine()
                .build();
        mPayCodeIncome.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                IntentUtil.startActivity(PayCodeActivity.this, MyQrcodeActivity.class);
            }
        });

        setCode("3879872346581923");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pay_code;
    }

    /**
     * All three views are redrawn from the same string, so text, barcode and QR code match. The
     * text goes through StringUtil.getSpaceCode for display, while both images encode the raw
     * value.
     */
    public void setCode(String result) {
        mCode.setText(StringUtil.getSpaceCode(result));
        mBarCode.setImageBitmap(QRCodeUtil.creatBarcode(this, result, 600, 160, false));

        // The launcher logo is decoded on every call and passed to createQRCodeWithLogo along with
        // the code.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.logo_launcher);
        mQrCode.setImageBitmap(QRCodeUtil.createQRCodeWithLogo(result, icon));
    }

    @OnClick(R.id.pay_code_ses_layout)
    public void goSesClick() {
        readySes();
    }

    @OnClick(R.id.pay_code_refresh)
    public void refreshCode() {
        setCode("0989378342345892");
    }

    @AfterPermissionGranted(RC_CAMERA)
    public void readySes() {
        String[] perms = {Manifest.permission.CAMERA};
        // If the permission is already held, the scan screen opens at once; otherwise the
        // rationale text goes with the request, and a later grant re-enters this method.
        if (EasyPermissions.hasPermissions(this, perms)) {
            IntentUtil.startActivity(this, SesActivity.class);
        } else {
            EasyPermissions.requestPermissions(this, "使用扫一扫需要打开相机，请允许授权。", RC_CAMERA,
                    perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what lets it call the annotated readySes
        // after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
