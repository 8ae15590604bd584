package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class DoctorCancleAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
