package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class SwitchToHospAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
