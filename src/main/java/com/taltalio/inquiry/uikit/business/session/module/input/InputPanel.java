package com.taltalio.inquiry.uikit.business.session.module.input;

// SKELETON
public class InputPanel {
}
