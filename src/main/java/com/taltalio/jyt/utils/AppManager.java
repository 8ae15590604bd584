package com.taltalio.jyt.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 退出应用
 */
public class AppManager {

    /**
     * 应用打开着的每个页面，不只是 BaseActivity 记下的（init 注册的回调随页面创建、销毁增删）
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    /**
     * 应用启动时调用
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }
        });
    }

    /**
     * 关闭所有页面并退出
     */
    public static void AppExit() {
        com.lorvivan.ehui.ui.manager.AppManager.getInstance().existApp();
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }
}
