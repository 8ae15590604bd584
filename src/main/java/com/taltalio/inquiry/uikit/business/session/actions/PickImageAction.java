package com.taltalio.inquiry.uikit.business.session.actions;

// SKELETON
public abstract class PickImageAction extends BaseAction {
}
