/*
 * Stand-in for the NetEase IM SDK's RevokeMsgNotification
 * (com.netease.nimlib.sdk.msg.model.RevokeMsgNotification): tells the revoke observers which
 * message was taken back.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class RevokeMsgNotification implements Serializable {

    private final IMMessage message;

    public RevokeMsgNotification(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }
}
