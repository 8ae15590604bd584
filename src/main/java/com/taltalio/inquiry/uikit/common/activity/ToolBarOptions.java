package com.taltalio.inquiry.uikit.common.activity;

// SKELETON
public class ToolBarOptions {
}
