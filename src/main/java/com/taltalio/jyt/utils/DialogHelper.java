/*
 * Shows permission dialogs on whichever activity AppManager reports as current.
 * showRationaleDialog answers the permission library's ShouldRequest callback, with true to ask
 * again or false to give up. showOpenAppSettingDialog sends the user to the system settings page
 * for this app. Neither shows anything when there is no live activity.
 */
package com.taltalio.jyt.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.YHPermissionUtils;
import com.lorvivan.ehui.ui.manager.AppManager;

/**
 * 权限申请相关对话框，显示在当前页面上
 */
public class DialogHelper {

    /**
     * 说明为何需要权限：确定后再次申请，取消则放弃本次申请
     */
    public static void showRationaleDialog(final YHPermissionUtils.OnRationaleListener.ShouldRequest shouldRequest, int messageRes) {
        Activity activity = AppManager.getInstance().currentActivity();
        // Without a live activity no dialog can appear, so the request is still answered, as
        // declined.
        if (activity == null || activity.isFinishing()) {
            shouldRequest.again(false);
            return;
        }
        // setCancelable(false) stops the back key and outside taps from closing it, so the answer
        // comes from one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(messageRes)
                .setPositiveButton("确定", (dialog, which) -> shouldRequest.again(true))
                .setNegativeButton("取消", (dialog, which) -> shouldRequest.again(false))
                .setCancelable(false)
                .show();
    }

    /**
     * 权限被永久拒绝时引导去应用设置页开启
     */
    public static void showOpenAppSettingDialog() {
        final Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("当前功能需要的权限已被拒绝，请到应用设置中开启")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }
}
