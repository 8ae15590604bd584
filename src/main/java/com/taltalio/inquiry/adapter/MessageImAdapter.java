/*
 * Wraps a list of messages in the common adapter, but convert binds nothing to the row view, so
 * each row shows only its layout as inflated.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;

import com.taltalio.inquiry.bean.MessageIm;

import java.util.List;

/**
 * 消息适配器
 */
public class MessageImAdapter extends CommonAdapter<MessageIm> {
    public MessageImAdapter(Context context, List<MessageIm> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, MessageIm message, int position) {




    }


}
