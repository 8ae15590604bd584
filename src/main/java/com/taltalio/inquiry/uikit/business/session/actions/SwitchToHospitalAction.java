package com.taltalio.inquiry.uikit.business.session.actions;

// SKELETON
public class SwitchToHospitalAction extends BaseAction {
}
