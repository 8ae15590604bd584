package com.taltalio.inquiry.uikit.business.session.module.list;

// SKELETON
public class MsgAdapter extends com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter<com.netease.nimlib.sdk.msg.model.IMMessage, com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder> {
}
