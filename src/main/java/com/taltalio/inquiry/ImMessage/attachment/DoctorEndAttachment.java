package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class DoctorEndAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
