package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class DoctorInquaryAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
