/*
 * Handles WeChat share callbacks through the inherited callback activity, but calls
 * AppManager.AppExit when the referrer is not com.tencent.mm.
 */
package com.taltalio.jyt.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.taltalio.jyt.utils.AppManager;
import com.taltalio.jyt.utils.DeviceUtil;

/**
 * 微信分享回调Activity
 */
public class WXEntryActivity extends WXCallbackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The literal is on the left, so a null referrer also fails the match and triggers the
        // exit.
        if (!"com.tencent.mm".equals(DeviceUtil.checkReferrer(this))) {
            AppManager.AppExit();
        }
    }
}
