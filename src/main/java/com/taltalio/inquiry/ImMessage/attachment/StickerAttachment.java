package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class StickerAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
