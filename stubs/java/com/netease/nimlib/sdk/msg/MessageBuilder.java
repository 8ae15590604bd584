/*
 * Stand-in for the NetEase IM SDK's MessageBuilder (com.netease.nimlib.sdk.msg.MessageBuilder):
 * makes messages from the logged-in account to a session, ready for MsgService.sendMessage.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.local.LocalIMMessage;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        LocalIMMessage message = new LocalIMMessage(sessionId, sessionType, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file,
                                               String displayName) {
        LocalIMMessage message = new LocalIMMessage(sessionId, sessionType, MsgTypeEnum.image);
        message.setAttachment(new ImageAttachment(file, displayName));
        return message;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType,
                                                MsgAttachment attachment) {
        LocalIMMessage message = new LocalIMMessage(sessionId, sessionType, MsgTypeEnum.custom);
        message.setAttachment(attachment);
        return message;
    }

    /**
     * A tip shown in the session list itself; give it text with setContent.
     */
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new LocalIMMessage(sessionId, sessionType, MsgTypeEnum.tip);
    }

    /**
     * A message that is never sent, only used as the anchor of MsgService.queryMessageListEx.
     */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        LocalIMMessage message = new LocalIMMessage(sessionId, sessionType, MsgTypeEnum.text);
        message.setTime(time);
        return message;
    }
}
