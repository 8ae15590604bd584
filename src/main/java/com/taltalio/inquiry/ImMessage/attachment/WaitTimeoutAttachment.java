package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class WaitTimeoutAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
