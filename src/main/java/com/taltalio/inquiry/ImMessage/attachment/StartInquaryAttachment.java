package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class StartInquaryAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
