package com.taltalio.inquiry.uikit.business.session.fragment;

// SKELETON
public abstract class MessageFragment extends com.taltalio.inquiry.task.CustomFragment implements com.taltalio.inquiry.uikit.business.session.module.ModuleProxy {
}
