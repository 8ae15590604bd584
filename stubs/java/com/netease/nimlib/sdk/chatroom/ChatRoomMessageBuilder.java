/*
 * Stand-in for the NetEase IM SDK's ChatRoomMessageBuilder
 * (com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder): messages to a chat room, made like
 * MessageBuilder's with the room id as session.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class ChatRoomMessageBuilder {

    private ChatRoomMessageBuilder() {
    }

    public static IMMessage createChatRoomTextMessage(String roomId, String text) {
        return MessageBuilder.createTextMessage(roomId, SessionTypeEnum.ChatRoom, text);
    }

    public static IMMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        return MessageBuilder.createImageMessage(roomId, SessionTypeEnum.ChatRoom, file, displayName);
    }
}
