package com.taltalio.inquiry.uikit.api.model.contact;

// SKELETON
public interface ContactChangedObserver {
}
