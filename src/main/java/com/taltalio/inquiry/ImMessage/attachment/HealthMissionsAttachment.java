package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class HealthMissionsAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
