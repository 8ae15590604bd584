package com.taltalio.inquiry.ImMessage.viewholder;

// SKELETON
public class MsgViewHolderSticker extends com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase {
}
