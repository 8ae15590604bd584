package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class KjcjyAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
