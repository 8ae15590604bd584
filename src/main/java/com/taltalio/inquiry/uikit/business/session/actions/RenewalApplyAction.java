package com.taltalio.inquiry.uikit.business.session.actions;

// SKELETON
public class RenewalApplyAction extends BaseAction {
}
