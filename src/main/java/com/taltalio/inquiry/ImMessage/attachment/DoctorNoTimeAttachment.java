package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class DoctorNoTimeAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
