/*
 * Receives WeChat pay results. onCreate first checks the referrer against com.tencent.mm and calls
 * AppManager.AppExit on a mismatch. Otherwise it creates a WxPayEntry whose response listener
 * finishes this activity. Each later intent is stored and passed to that entry.
 */
package com.taltalio.jyt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taltalio.jyt.utils.AppManager;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.paysdk.utils.WxPayEntry;

public class WXPayEntryActivity extends Activity {
    private WxPayEntry mWxPayEntry;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!"com.tencent.mm".equals(DeviceUtil.checkReferrer(this))) {
            AppManager.AppExit();
            // Return early, so no WxPayEntry is created when the referrer check fails.
            return;
        }
        mWxPayEntry = new WxPayEntry(this, new WxPayEntry.OnRespListener() {
            @Override
            public void onResp() {
                // Closes this activity once the WxPayEntry reports a response.
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes before handlerIntent, so later getIntent calls see this new intent
        // instead of the launch one.
        setIntent(intent);
        mWxPayEntry.handlerIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the entry and its listener, which hold a reference to this activity.
        mWxPayEntry = null;
    }
}
