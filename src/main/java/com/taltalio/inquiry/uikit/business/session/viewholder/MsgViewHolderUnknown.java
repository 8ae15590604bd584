/*
 * Draws messages that no other holder handles with the text layout. It shows their content, or a
 * fixed notice asking to upgrade when that content is null or empty.
 */
package com.taltalio.inquiry.uikit.business.session.viewholder;

import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * A message of a kind this version cannot draw.
 */
public class MsgViewHolderUnknown extends MsgViewHolderBase {

    private TextView bodyText;

    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyText = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        bodyText.setBackgroundResource(isReceivedMessage() ? R.drawable.nim_message_item_left_selector
                : R.drawable.nim_message_item_right_selector);
        // A null or empty content gets the notice instead of a blank bubble.
        bodyText.setText(message.getContent() != null && message.getContent().length() > 0
                ? message.getContent() : "[暂不支持此消息，请升级后查看]");
    }
}
