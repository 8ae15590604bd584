package com.taltalio.inquiry.uikit.business.session.module.list;

// SKELETON
public class MessageListPanelEx {
}
