package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class AdmittedHospitalAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
