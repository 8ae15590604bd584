// Stand-in for Umeng share (com.umeng.socialize.weixin.view.WXCallbackActivity): the screen WeChat returns to after
// a share. Shares never leave the app here, so there is nothing to hand on and the screen closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
