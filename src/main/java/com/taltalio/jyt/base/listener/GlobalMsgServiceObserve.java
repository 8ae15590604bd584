/*
 * Process-wide observer of NIM message-revoke notifications, reached through a holder-class
 * singleton. register subscribes it to MsgServiceObserve and unRegister removes it; both test the
 * cached service reference, so repeated calls do nothing. Each revoke event that carries a message
 * is passed to MessageHelper together with the current UIKit account.
 */
package com.taltalio.jyt.base.listener;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.business.session.helper.MessageHelper;

/**
 * 监听消息撤回
 */
public class GlobalMsgServiceObserve implements Observer<RevokeMsgNotification> {

    /**
     * Non-null exactly while subscribed, so it also acts as the registered flag.
     */
    private MsgServiceObserve mMsgServiceObserve;

    /**
     * The nested holder defers building the instance until getInstance first touches it, and JVM
     * class initialization makes that creation happen once.
     */
    private static class Singleton {
        private static GlobalMsgServiceObserve instance = new GlobalMsgServiceObserve();
    }

    private GlobalMsgServiceObserve(){}

    public static GlobalMsgServiceObserve getInstance() {
        return GlobalMsgServiceObserve.Singleton.instance;
    }

    public void register(){
        if (mMsgServiceObserve == null) {
            mMsgServiceObserve = NIMClient.getService(MsgServiceObserve.class);
            mMsgServiceObserve.observeRevokeMessage(this, true);
        }
    }

    public void unRegister(){
        if (mMsgServiceObserve != null) {
            mMsgServiceObserve.observeRevokeMessage(this, false);
            mMsgServiceObserve = null;
        }
    }

    @Override
    public void onEvent(RevokeMsgNotification revokeMsgNotification) {

        if (revokeMsgNotification != null && revokeMsgNotification.getMessage() != null) {

            IMMessage message = revokeMsgNotification.getMessage();

            if (message == null) {
                return;
            }
            MessageHelper.getInstance().onRevokeMessage(message, NimUIKit.getAccount());
        }
    }
}
