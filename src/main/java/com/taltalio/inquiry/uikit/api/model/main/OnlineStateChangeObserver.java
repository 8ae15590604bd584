package com.taltalio.inquiry.uikit.api.model.main;

// SKELETON
public interface OnlineStateChangeObserver {
}
