package com.taltalio.inquiry.uikit.business.session.viewholder;

// SKELETON
public abstract class MsgViewHolderBase {
}
