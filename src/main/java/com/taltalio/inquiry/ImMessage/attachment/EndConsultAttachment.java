package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class EndConsultAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
