package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class IMBeforeSurveyAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
