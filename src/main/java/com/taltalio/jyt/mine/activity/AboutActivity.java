/*
 * Screen showing the app version, a QR-code dialog, a customer-service call prompt and two
 * clickable agreement links. onInitialization sets up the title bar, fills the version text and
 * wires the click handlers; the @BindView fields must already be bound when it runs. Dialogs are
 * created lazily on first use and then reused. Tapping the QR image ten times opens a dialog
 * listing the base URL and build details.
 */
package com.taltalio.jyt.mine.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.YHToastUtils;
import com.kaozhibao.mylibrary.http.UrlConfig;
import com.kaozhibao.mylibrary.utils.UrlManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.SPUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.share.ShareBoard;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.PrivacyAgreementClickableSpan;
import com.taltalio.jyt.weight.dialog.AboutShowQrcodeDialog;
import com.taltalio.jyt.weight.dialog.SweetAlertDialog;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;
import com.valterio.plugin.medicineRemind.constant.MedicineConstant;

import java.util.Map;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.about_version)
    TextView mVersion;
    @BindView(R.id.about_wx)
    LinearLayout mWx;
    @BindView(R.id.about_ali)
    LinearLayout mAli;
    @BindView(R.id.about_service)
    LinearLayout mAbout;
    @BindView(R.id.iv_qr)
    ImageView ivQR;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    /**
     * Both dialogs start null, are built on first request, and are kept for reuse.
     */
    SweetAlertDialog mSweetAlertDialog;
    AboutShowQrcodeDialog aboutShowQrcodeDialog;
    protected ShareBoard shareBoard;
    /**
     * Counts taps on the QR image; it is reset to 0 each time it reaches 10.
     */
    private int clickeNum = 0;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // Created up front; onShare recreates it only if it is still null.
        shareBoard = new ShareBoard(this);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("关于", R.color.topbar_text_color_black))
                .build();
        mVersion.setText(handleVersionName());
        // mWx opens the QR dialog with code 1, mAli only shows a toast, and mAbout opens the
        // service-call dialog. The QR image goes through this class's onClick instead.
        mWx.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showQrcode(1);
            }
        });
        mAli.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                YHToastUtils.showShort("敬请期待...");
            }
        });
        mAbout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                showServiceCall();
            }
        });
        ivQR.setOnClickListener(this);
        initProtocol();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about;
    }

    /**
     * The dialog is built once with back-press and outside-touch cancelling turned off, so neither
     * dismisses it. Later calls only show the same instance again.
     */
    public void showServiceCall() {
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .showCancelButton(true)
                    .setContentText("客服电话0431-12345678")
                    .setConfirmText("立即拨打")
                    .setCancelText("取消")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // ACTION_DIAL only opens the dialer with the number filled in. It does
                            // not place the call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "043112345678"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }).build();
        }
        mSweetAlertDialog.show();
    }


    public void showQrcode(int qrcode) {
        if (aboutShowQrcodeDialog == null) {
            aboutShowQrcodeDialog = new AboutShowQrcodeDialog(AboutActivity.this);
        }
        // Set on every call, not just at creation, so the reused dialog shows the code requested
        // this time.
        aboutShowQrcodeDialog.setShowQrcode(qrcode);
        aboutShowQrcodeDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_qr:
                clickeNum++;
                // Ten taps on the QR image show build and environment info
                if (clickeNum == 10) {
                    // Resetting before showing makes the 11th tap count as 1, so taps 10 and 20
                    // both open the dialog.
                    clickeNum = 0;
                    String baseUrl = UrlManager.getInstance().getBaseUrl();
                    int curVersionCode = CommonUtil.getCurVersionCode(this);
                    String constant = MedicineConstant.version;
                    String message = "[BASE_URL]" + baseUrl + "\n[VERSION_CODE]" + curVersionCode + "\n[VERSION_NAME]3.4.0.576"
                            + "\n/appointment/202112131413"
                            + "\n/medicineRemind/" + constant
                            + "\n/familyDoctor/202112131413"
                            + "\n";
                    // Both buttons and the title are hidden and cancelling is enabled, so a back
                    // press or an outside touch closes this dialog.
                    new SweetAlertDialog.Builder(this)
                            .showCancelButton(false)
                            .showConfirmButton(false)
                            .showTitleLayout(false)
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setConfirmText("确定")
                            .setContentTextSize(14)
                            .setContentText(message)
                            .show();
                }
                break;
        }
    }


    /**
     * Returns the version name from DeviceUtil with "V " in front.
     */
    private String handleVersionName() {
        String versionName = DeviceUtil.getCurVersionName(this);
        return "V " + versionName;
    }

    /**
     * 打开分享页面
     *
     * @param homeUrl      首页地址
     * @param paramTempMap 拼接到地址上的参数
     */
    public void openShareWebView(String homeUrl, Map<String, String> paramTempMap) {
        // UrlConfig first resolves homeUrl against the base URL, then appends the map entries as
        // parameters. The result reaches ShareWebViewActivity under the key "url".
        String paramUrl = UrlConfig.getBaseUrl(homeUrl);
        String url = UrlConfig.getParamUrl(paramUrl, paramTempMap);
        ContentValues params = new ContentValues();
        params.put("url", url);
        IntentUtil.startActivity(this, ShareWebViewActivity.class, true, params);
    }

    /**
     * 原生的分享功能<无参的>
     */
    public void onShare() {
        // Covers the case where the board was never created; otherwise the existing board is shown
        // again.
        if (shareBoard == null) {
            shareBoard = new ShareBoard(this);
        }
        shareBoard.show(this);
    }

    //协议需求
    private void initProtocol() {
        // The spans use fixed character offsets into whatever text the layout gave tvProtocol: 0
        // to 6 and 7 to 13, end exclusive, which leaves index 6 unlinked between them. The text
        // must be at least 13 characters long or setSpan throws IndexOutOfBoundsException.
        String userProtocolContent = tvProtocol.getText().toString();
        SpannableString spannableString = new SpannableString(userProtocolContent);
        // Each link target is read from SPUtils, with the UrlConfig address passed as the default
        // for when the key is absent.
        spannableString.setSpan(new PrivacyAgreementClickableSpan(this, SPUtils.getInstance().get("sp_user_protocol", UrlConfig.USER_PROTOCOL_ADDRESS)), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyAgreementClickableSpan(this, SPUtils.getInstance().get("sp_privacy_protocol", UrlConfig.PRIVACY_PROTOCOL_ADDRESS)), 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
