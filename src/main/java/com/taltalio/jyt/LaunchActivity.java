/*
 * Launch screen that attempts an automatic login as soon as it is created, then moves on whether
 * the login succeeds or fails. On success the session id is also passed to the presenter. The next
 * screen is SwiftActivity or MainActivity, chosen from a stored flag.
 */
package com.taltalio.jyt;

import android.graphics.Color;
import android.os.Bundle;

import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.mine.mpresenter.LaunchPresenter;
import com.taltalio.jyt.mine.utils.CommonRequestUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.SPHelper;

import me.jessyan.autosize.internal.CancelAdapt;

public class LaunchActivity extends BaseActivity<LaunchPresenter> implements CommonRequestUtil.AutoLoginListener, CancelAdapt {

    @Override
    protected int initStatusBarColor() {
        return Color.parseColor("#56C5B7");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_launch;
    }

    @Override
    protected boolean isIgnoreRegister() {
        return true;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        // The result comes back through loginSuccess or loginFail on this listener. Both call
        // stepNext, so navigation happens either way.
        CommonRequestUtil.autoLogin(this);
    }

    @Override
    public void loginSuccess(String sessionId) {
        stepNext();
        getPresenter().requestNetSessionId(sessionId);
    }

    @Override
    public void loginFail() {
        stepNext();
    }

    private void stepNext() {
        // The flag defaults to true, so when nothing has been stored yet the user goes to
        // SwiftActivity rather than MainActivity.
        boolean isScallFirst = SPHelper.get("SP_SPLASH_SCANED", true);
        if (isScallFirst) {
            IntentUtil.startActivity(this, SwiftActivity.class);
        } else {
            IntentUtil.startActivity(this, MainActivity.class, false);
        }
    }

}
