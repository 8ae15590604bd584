/*
 * Stand-in for the NetEase IM SDK's SDKOptions (com.netease.nimlib.sdk.SDKOptions): the settings
 * given to NIMClient.init. The stand-in keeps them and needs none of them to work.
 */
package com.netease.nimlib.sdk;

public class SDKOptions {

    public String appKey;

    public StatusBarNotificationConfig statusBarNotificationConfig;
}
