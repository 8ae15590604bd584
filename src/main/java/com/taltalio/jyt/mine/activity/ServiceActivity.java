/*
 * Shows a customer-service screen with a call row and an online-chat row, each of which opens a
 * confirmation dialog. onInitialization builds the title bar and both dialogs once, then registers
 * the activity as click listener for both rows. onClick picks the dialog by the tapped view's id.
 * Each dialog's right button logs a Umeng event and then starts an intent: the dialer for the
 * hotline, or a QQ chat link for online help.
 */
package com.taltalio.jyt.mine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;
import com.taltalio.jyt.weight.dialog.CommonTwoBtnDialog;

public class ServiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.service_online)
    LinearLayout mOnline;
    @BindView(R.id.service_call)
    LinearLayout mCall;
    CommonTwoBtnDialog mPhoneCallDialog;
    CommonTwoBtnDialog mOnlineDialog;

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        new CommonTitleBarManager
                .Builder(getRootView())
                .setLeftDrawable(R.drawable.arrow_gray_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView("我的客服", R.color.topbar_text_color_black))
                .build();
        mPhoneCallDialog = new CommonTwoBtnDialog.Build()
                .setTitle("客服热线")
                .setMsg("是否拨打客服热线，热线电话133-0000-0000")
                .setRightTip("拨打")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(ServiceActivity.this, "CallCustomerPhone");
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:13300000000"));
                        startActivity(intent);
                    }
                })
                .build();
        mOnlineDialog = new CommonTwoBtnDialog.Build()
                .setTitle("在线咨询")
                .setMsg("在线QQ咨询服务需要最新版QQ，请前往下载或者升级QQ。")
                .setRightTip("使用QQ")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(ServiceActivity.this, "CallCustomerQQ");
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=100000001";
                        // No app may handle the mqqwpa scheme, in which case startActivity throws
                        // ActivityNotFoundException; catching it keeps the tap from crashing the
                        // screen.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // No client installed; the dialog text already tells the user to install QQ.
                        }
                    }
                })
                .build();
        // Listeners are attached only after both dialogs exist, so onClick never reaches a null
        // dialog.
        mCall.setOnClickListener(this);
        mOnline.setOnClickListener(this);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_service;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two rows fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.service_call:
                mPhoneCallDialog.show(this);
                break;
            case R.id.service_online:
                mOnlineDialog.show(this);
                break;
        }
    }
}
