package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class RationalDrugUseTimeoutAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
