package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class PatientCanVideoAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
