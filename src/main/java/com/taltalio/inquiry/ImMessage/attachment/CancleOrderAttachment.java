package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class CancleOrderAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
