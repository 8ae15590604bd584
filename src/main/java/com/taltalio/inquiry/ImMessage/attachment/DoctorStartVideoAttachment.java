package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class DoctorStartVideoAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
