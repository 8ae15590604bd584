package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class InquaryTimeoutAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
