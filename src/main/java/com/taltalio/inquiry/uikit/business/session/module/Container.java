package com.taltalio.inquiry.uikit.business.session.module;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * What the panels of one chat screen share: the screen, the other side of the session and the
 * proxy (the message fragment) that sends messages and hears the panels' events.
 */
public class Container {

    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final ModuleProxy proxy;
    /** Whether messages are sent through the proxy (true) or straight by the panels. */
    public final boolean proxySend;

    public Container(Activity activity, String account, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this(activity, account, sessionType, proxy, false);
    }

    public Container(Activity activity, String account, SessionTypeEnum sessionType, ModuleProxy proxy,
                     boolean proxySend) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
        this.proxySend = proxySend;
    }
}
