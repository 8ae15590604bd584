package com.taltalio.inquiry.ImMessage;

// SKELETON
public abstract class CustomAttachment implements com.netease.nimlib.sdk.msg.attachment.MsgAttachment {
}
