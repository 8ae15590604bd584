package com.taltalio.inquiry.uikit.common.util.sys;

// SKELETON
public class ScreenUtil {
}
