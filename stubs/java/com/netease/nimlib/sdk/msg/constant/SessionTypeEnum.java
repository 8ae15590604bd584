/*
 * Stand-in for the NetEase IM SDK's SessionTypeEnum
 * (com.netease.nimlib.sdk.msg.constant.SessionTypeEnum): the kind of conversation a message
 * belongs to.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P,
    Team,
    ChatRoom
}
