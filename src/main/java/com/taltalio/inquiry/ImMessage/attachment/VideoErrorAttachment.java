package com.taltalio.inquiry.ImMessage.attachment;

// SKELETON
public class VideoErrorAttachment extends com.taltalio.inquiry.ImMessage.CustomAttachment {
}
