package com.taltalio.inquiry.uikit.common;

// SKELETON
public class ToastHelper {
}
