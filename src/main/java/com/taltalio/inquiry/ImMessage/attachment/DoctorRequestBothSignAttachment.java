package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class DoctorRequestBothSignAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
