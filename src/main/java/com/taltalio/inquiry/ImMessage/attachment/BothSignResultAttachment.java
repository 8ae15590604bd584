package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class BothSignResultAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
