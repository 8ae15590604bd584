/*
 * Stand-in for the NetEase IM SDK's MessageReceipt (com.netease.nimlib.sdk.msg.model.MessageReceipt):
 * the other side has read a P2P session up to a time. The stand-in has no other side, so none
 * arrive.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class MessageReceipt implements Serializable {

    private final String sessionId;
    private final long time;

    public MessageReceipt(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}
