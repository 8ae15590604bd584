/*
 * Stand-in for the NetEase IM SDK's entry point (com.netease.nimlib.sdk.NIMClient). There is no IM
 * server here: the services work over this process's memory (see com.netease.nimlib.sdk.local),
 * and push and status-bar notifications do nothing.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.local.LocalAuthService;
import com.netease.nimlib.sdk.local.LocalMsgService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

public class NIMClient {

    private static Context context;
    private static SDKOptions options;
    private static StatusBarNotificationConfig notificationConfig;
    private static boolean notificationEnabled;

    private NIMClient() {
    }

    /**
     * Called once from Application.onCreate. Like a new process, it starts with no stored messages
     * and nobody logged in.
     *
     * @param info the saved account to log in with again, or null
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        LocalAuthService.INSTANCE.reset();
        LocalMsgService.INSTANCE.reset();
        NIMClient.context = context.getApplicationContext();
        NIMClient.options = options;
        if (options != null && options.statusBarNotificationConfig != null) {
            notificationConfig = options.statusBarNotificationConfig;
        }
        if (info != null) {
            LocalAuthService.INSTANCE.login(info);
        }
    }

    /**
     * The service behind an interface: AuthService, MsgService or MsgServiceObserve.
     */
    public static <T> T getService(Class<T> clazz) {
        Object service;
        if (clazz == AuthService.class) {
            service = LocalAuthService.INSTANCE;
        } else if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
            service = LocalMsgService.INSTANCE;
        } else {
            throw new IllegalArgumentException("no IM stand-in service for " + clazz.getName());
        }
        return clazz.cast(service);
    }

    public static StatusCode getStatus() {
        return LocalAuthService.currentStatus();
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    /**
     * Turns status-bar notifications of incoming messages on or off. Only kept: no message comes
     * from outside this device, so none is shown.
     */
    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }
}
