/*
 * Shows the user's portrait and a QR code whose content is "transferTo=" followed by the logged-in
 * user's card id, encrypted with AESUtils. The code is drawn with size 600 together with the
 * launcher logo bitmap. If encryption throws, a toast is shown and no QR image is set.
 */
package com.taltalio.jyt.home.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.xys.libzxing.zxing.utils.QRCodeUtil;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.AESUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.utils.bitmap.UserPhotoUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

/**
 * 我的二维码
 */
public class MyQrcodeActivity extends BaseActivity {

    @BindView(R.id.my_qrcode_portrait)
    ImageView mPortrait;

    @BindView(R.id.my_qrcode_qrcode)
    ImageView mQrcode;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_white_left)
                .setBackgroundColor(R.color.theme)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("收钱", R.color.white))
                .hidenTitleLine()
                .build();
        UserPhotoUtil.setUserPic(mPortrait, null, true);
        // 生成二维码
        String qrcode = "";
        try {
            qrcode = AESUtils.encrypt("AES_KEY_PLACEHOLDER", LoginHelper.getInstance().getCardId());
        } catch (Exception e) {
            e.printStackTrace();
            showToast("二维码生成失败");
            return;
        }
        // For example, an encrypted value "abc" gives the content "transferTo=abc".
        String content = "transferTo=" + qrcode;
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_launcher);
        Bitmap codeBitmap = QRCodeUtil.createQRCodeWithLogo(content, 600, mBitmap);
        mQrcode.setImageBitmap(codeBitmap);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_qrcode;
    }
}
