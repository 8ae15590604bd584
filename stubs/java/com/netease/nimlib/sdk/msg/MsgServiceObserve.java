/*
 * Stand-in for the NetEase IM SDK's MsgServiceObserve
 * (com.netease.nimlib.sdk.msg.MsgServiceObserve), taken through
 * NIMClient.getService(MsgServiceObserve.class). Each observe call registers the observer with
 * true and removes it with false; events come on the main thread.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.List;

public interface MsgServiceObserve {

    /** Messages that reach this device, in lists. */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    /** Read receipts of P2P sessions; the stand-in has no other side to send any. */
    void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register);

    /** Messages taken back through MsgService.revokeMessage. */
    void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register);

    /** Commands that come from the IM server; none come in the stand-in. */
    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);
}
