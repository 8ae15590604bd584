package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class InterventionDrugInfoAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
