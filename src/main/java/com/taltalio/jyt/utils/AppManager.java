/*
 * Gives the app one exit path that closes pages tracked by two managers: the ehui library's own
 * manager and AndroidUtilCode's, which only knows pages opened after init has run.
 */
package com.taltalio.jyt.utils;

import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * 退出应用
 */
public class AppManager {

    /**
     * 应用启动时调用：AndroidUtilCode 从此记下应用打开着的每个页面，不只是 BaseActivity 记下的
     */
    public static void init(Application application) {
        Utils.init(application);
    }

    /**
     * 关闭所有页面并退出
     */
    public static void AppExit() {
        // Both managers are called in turn, so a page that only one of them tracks is still
        // closed.
        com.lorvivan.ehui.ui.manager.AppManager.getInstance().existApp();
        ActivityUtils.finishAllActivities();
    }
}
