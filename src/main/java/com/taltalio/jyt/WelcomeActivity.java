package com.taltalio.jyt;

import android.os.Bundle;
import android.view.SurfaceView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.mvp.view.BaseActivity;

/**
 * Welcome screen: a full-screen drawing surface (R.layout.activity_welcome).
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_welcome;
    }

    /**
     * The surface is bound from the layout; nothing else is set up.
     */
    @Override
    protected void onInitialization(Bundle savedInstanceState) {
    }

    //是否显示状态栏
    @Override
    public boolean isShowStatusBar() {
        return false;
    }
}
