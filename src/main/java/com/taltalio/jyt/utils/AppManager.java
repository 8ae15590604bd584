package com.taltalio.jyt.utils;

/**
 * 退出应用
 */
public class AppManager {

    /**
     * 关闭所有页面并退出
     */
    public static void AppExit() {
        com.lorvivan.ehui.ui.manager.AppManager.getInstance().existApp();
    }
}
