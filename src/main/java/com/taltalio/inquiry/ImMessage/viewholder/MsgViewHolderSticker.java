/*
 * Shows a sticker message in the plain text-bubble layout. inflateContentView finds the text view
 * once. bindContentView, run for each message bound, then sets the bubble side and writes a fixed
 * label followed by the sticker's name.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.StickerAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * A sticker message. No sticker pictures come with this app, so it shows the sticker's name.
 */
public class MsgViewHolderSticker extends MsgViewHolderBase {

    private TextView bodyText;

    public MsgViewHolderSticker(BaseMultiItemFetchLoadAdapter adapter) {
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
        StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        // The background is chosen on every bind because a holder may be reused for a message from
        // the other side. Received messages take the left bubble and sent ones the right.
        bodyText.setBackgroundResource(isReceivedMessage() ? R.drawable.nim_message_item_left_selector
                : R.drawable.nim_message_item_right_selector);
        // A null chartlet shows the label alone, instead of the label followed by "null".
        bodyText.setText("[贴图] " + (attachment.getChartlet() == null ? "" : attachment.getChartlet()));
    }
}
