package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class OpenPrescriptionAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
