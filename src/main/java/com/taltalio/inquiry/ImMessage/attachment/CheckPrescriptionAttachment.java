package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class CheckPrescriptionAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
