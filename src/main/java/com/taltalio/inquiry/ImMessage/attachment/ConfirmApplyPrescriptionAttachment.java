package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class ConfirmApplyPrescriptionAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
