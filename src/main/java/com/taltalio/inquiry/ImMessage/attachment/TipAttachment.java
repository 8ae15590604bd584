package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class TipAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
