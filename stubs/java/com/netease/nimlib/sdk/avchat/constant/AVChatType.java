/*
 * Stand-in for the NetEase IM SDK's AVChatType (com.netease.nimlib.sdk.avchat.constant.AVChatType):
 * audio or video call. Calls themselves can't be had here.
 */
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO(1),
    VIDEO(2);

    private final int value;

    AVChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
