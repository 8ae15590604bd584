package com.taltalio.inquiry.uikit.business.ait;

// SKELETON
public class AitManager {
}
