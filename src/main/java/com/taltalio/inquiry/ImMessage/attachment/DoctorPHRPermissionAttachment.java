package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class DoctorPHRPermissionAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
