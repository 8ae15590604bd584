package com.taltalio.inquiry.uikit.api.model.user;

// SKELETON
public interface UserInfoObserver {
}
