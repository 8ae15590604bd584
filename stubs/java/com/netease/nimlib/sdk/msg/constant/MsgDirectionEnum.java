/*
 * Stand-in for the NetEase IM SDK's MsgDirectionEnum
 * (com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum): whether a message was received or sent
 * by this device. MessageFragmentDoctor reads value 0 as a message from the other side, so In is 0.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    In(0),
    Out(1);

    private final int value;

    MsgDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
