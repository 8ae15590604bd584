package com.taltalio.inquiry.avchatkit.common.util;

// SKELETON
public class DataLoadTemplateUtil {
}
