/*
 * Stand-in for the NetEase IM SDK's MsgService (com.netease.nimlib.sdk.msg.MsgService), taken
 * through NIMClient.getService(MsgService.class). Messages live in this process's memory: a sent
 * message is stored and handed to this device's own receive observers; history and recent
 * contacts are read from what was stored.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {

    /**
     * Sets the parser for custom message JSON. The latest registration wins.
     */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /**
     * Sends a message: it fails with code 1000 when no account is logged in; otherwise it is
     * stored as sent by the logged-in account and then handed, in a list of its own, to every
     * receive observer.
     *
     * @param resend true when the message was sent before and failed
     */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /**
     * Stores a message made on this device (a tip, for example) without sending it.
     *
     * @param notify true to hand it to the receive observers as well
     */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    /**
     * Reads stored messages of the anchor's session next to the anchor (made with
     * MessageBuilder.createEmptyMessage or taken from a list). An anchor with time 0 read towards
     * QUERY_OLD starts from the newest message.
     *
     * @param limit at most this many messages, the ones nearest the anchor
     * @param asc   true for oldest first, false for newest first
     */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                         int limit, boolean asc);

    /**
     * One entry per session that has stored messages, with its newest message, newest session first.
     */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /**
     * Takes a stored message back: it is removed and the revoke observers are told.
     */
    InvocationFuture<Void> revokeMessage(IMMessage message);
}
