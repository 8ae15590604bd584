package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class PatientCancelPrescriptionAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
