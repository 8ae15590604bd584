package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class ConfirmContinueConsultAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
