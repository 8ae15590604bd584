package com.taltalio.inquiry.uikit.common.util.log.sdk.util;

// SKELETON
public class FileUtils {
}
