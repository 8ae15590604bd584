package com.taltalio.inquiry.uikit.api.wrapper;

// SKELETON
public class NimToolBarOptions extends com.taltalio.inquiry.uikit.common.activity.ToolBarOptions {
}
