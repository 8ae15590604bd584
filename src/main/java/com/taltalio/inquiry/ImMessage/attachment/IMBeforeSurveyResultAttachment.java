package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class IMBeforeSurveyResultAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
