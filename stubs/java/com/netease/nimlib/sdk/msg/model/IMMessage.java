/*
 * Stand-in for the NetEase IM SDK's IMMessage (com.netease.nimlib.sdk.msg.model.IMMessage): one
 * chat message. Made by MessageBuilder; the app passes it in intents and bundles, so it is
 * Serializable.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {

    /** Unique id of the message. */
    String getUuid();

    /** The other side of the conversation (a P2P account, a team or room id). */
    String getSessionId();

    SessionTypeEnum getSessionType();

    MsgTypeEnum getMsgType();

    /** Text of a text or tip message. */
    String getContent();

    void setContent(String content);

    String getFromAccount();

    MsgDirectionEnum getDirect();

    MsgStatusEnum getStatus();

    /** When the message was made or sent, in milliseconds. */
    long getTime();

    MsgAttachment getAttachment();

    /** Fields sent along with the message; null when none were set. */
    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);
}
