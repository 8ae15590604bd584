package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class AdviceDetailAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
