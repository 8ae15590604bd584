/*
 * Stand-in for the NetEase IM SDK's MsgTypeEnum (com.netease.nimlib.sdk.msg.constant.MsgTypeEnum):
 * what a message carries.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    image,
    tip,
    avchat,
    custom
}
