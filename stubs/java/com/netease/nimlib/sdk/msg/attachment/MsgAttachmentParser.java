/*
 * Stand-in for the NetEase IM SDK's MsgAttachmentParser
 * (com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser): turns a custom message's JSON into
 * the app's attachment object.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {

    MsgAttachment parse(String attach);
}
