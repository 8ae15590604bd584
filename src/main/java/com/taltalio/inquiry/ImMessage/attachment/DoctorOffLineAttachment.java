package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class DoctorOffLineAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
