package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class EndInquiryAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
