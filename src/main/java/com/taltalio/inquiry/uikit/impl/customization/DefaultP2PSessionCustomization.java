package com.taltalio.inquiry.uikit.impl.customization;

// SKELETON
public class DefaultP2PSessionCustomization extends com.taltalio.inquiry.uikit.api.model.session.SessionCustomization {
}
