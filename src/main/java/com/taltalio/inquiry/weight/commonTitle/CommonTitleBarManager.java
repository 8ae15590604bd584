package com.taltalio.inquiry.weight.commonTitle;

// SKELETON
public class CommonTitleBarManager {
}
