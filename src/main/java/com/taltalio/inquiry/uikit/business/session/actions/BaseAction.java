package com.taltalio.inquiry.uikit.business.session.actions;

// SKELETON
public abstract class BaseAction implements java.io.Serializable {
}
