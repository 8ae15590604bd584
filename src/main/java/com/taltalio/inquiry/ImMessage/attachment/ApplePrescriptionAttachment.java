package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class ApplePrescriptionAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
