package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class DoctorTimeoutAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
