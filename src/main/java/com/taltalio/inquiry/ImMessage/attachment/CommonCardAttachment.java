package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class CommonCardAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
