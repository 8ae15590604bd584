package com.taltalio.inquiry.uikit.common.util.log.sdk;

// SKELETON
public abstract class LogBase {
}
