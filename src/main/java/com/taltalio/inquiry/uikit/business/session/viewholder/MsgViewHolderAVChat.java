package com.taltalio.inquiry.uikit.business.session.viewholder;

// SKELETON
public class MsgViewHolderAVChat extends MsgViewHolderBase {
}
