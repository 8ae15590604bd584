package com.taltalio.inquiry.uikit.business.session.helper;

// SKELETON
public class MessageHelper {
}
