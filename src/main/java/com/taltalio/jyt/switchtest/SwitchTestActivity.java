/*
 * Debug screen for switching UrlManager between the test and release servers and for choosing a
 * menu version saved under the preference key "menuVersion". onInitialization calls initSwitchUrl,
 * which shows the saved version, checks the radio button that matches UrlManager's current state
 * and only then attaches the listeners. Moving the seek bar saves the new version at once.
 * Changing the radio button calls UrlManager and asks for a restart, which restartApp performs.
 */
package com.taltalio.jyt.switchtest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kaozhibao.mylibrary.utils.UrlManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.lorvivan.ehui.utils.SPUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.ToastUtils;

public class SwitchTestActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    private TextView tv_current_menu_version;

    private SeekBar seek_bar;

    public static Intent getLauncherIntent(Context context) {
        Intent intent = new Intent(context, SwitchTestActivity.class);
        return intent;
    }

    @Override
    protected void onInitialization(Bundle bundle) {
        initSwitchUrl();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_switch_test;
    }

    private void initSwitchUrl() {
        RadioGroup radioGroup = findViewById(R.id.rgUrl);
        radioGroup.setVisibility(View.VISIBLE);
        RadioButton rbDebug = findViewById(R.id.rbDebug);
        RadioButton rbRelease = findViewById(R.id.rbRelease);
        tv_current_menu_version=findViewById(R.id.tv_current_menu_version);
        // Versions are stored as strings, and "14" is shown only when none has been saved yet.
        String menuVersion=SPUtils.getInstance().get("menuVersion","14");
        tv_current_menu_version.setText(String.format("当前菜单版本：%s",menuVersion));
        seek_bar=findViewById(R.id.seek_bar);
        seek_bar.setOnSeekBarChangeListener(this);

        // The initial check is set before the change listener below is attached, so this
        // programmatic check does not call switchTestRelease.
        if (UrlManager.getInstance().isTest()) {
            rbDebug.setChecked(true);
        } else {
            rbRelease.setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // switchTestRelease receives no checkedId, so the branch below only chooses which
            // toast to show.
            UrlManager.getInstance().switchTestRelease();
            if (checkedId == R.id.rbDebug) {
                ToastUtils.showHint(SwitchTestActivity.this, "已切换到测试服地址，请重启APP");
            } else {
                ToastUtils.showHint(SwitchTestActivity.this, "已切换到正式服地址，请重启APP");
            }
        });
    }

    /**
     * Launches the launcher intent and then kills this process, so a fresh process recomputes
     * values fixed at startup, such as the Constant URLs built from UrlManager when that class
     * loads.
     */
    public void restartApp(View view) {

        Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // SeekBar progress starts at 0, so the version is one higher: progress 13 saves and shows
        // 14. fromUser is not checked, so programmatic progress changes are saved as well.
        int newMenuVersion=progress+1;
        SPUtils.getInstance().put("menuVersion", String.valueOf(newMenuVersion));
        tv_current_menu_version.setText(String.format("当前菜单版本：%s",newMenuVersion));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
