package com.taltalio.inquiry.ImMessage;

// SKELETON
public class PatientDescAttachment extends CustomAttachment {
}
