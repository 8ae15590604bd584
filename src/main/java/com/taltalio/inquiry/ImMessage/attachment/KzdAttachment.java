package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class KzdAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
