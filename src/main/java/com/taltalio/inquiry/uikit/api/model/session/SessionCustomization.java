package com.taltalio.inquiry.uikit.api.model.session;

// SKELETON
public class SessionCustomization implements java.io.Serializable {
}
