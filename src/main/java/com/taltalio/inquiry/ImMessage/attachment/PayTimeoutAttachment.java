package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class PayTimeoutAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
