/*
 * Stand-in for the NetEase IM SDK's AVChatAttachment
 * (com.netease.nimlib.sdk.avchat.model.AVChatAttachment): the record of an audio or video call in a
 * session. No calls happen in the stand-in, so none is made by it.
 */
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class AVChatAttachment implements MsgAttachment {

    private final AVChatType type;

    public AVChatAttachment(AVChatType type) {
        this.type = type;
    }

    public AVChatType getType() {
        return type;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"type\":" + type.getValue() + "}";
    }
}
