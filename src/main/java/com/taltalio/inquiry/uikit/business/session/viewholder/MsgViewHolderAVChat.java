/*
 * Draws a call record as an icon and a label, choosing the audio pair only for an AVChatAttachment
 * of type AUDIO.
 */
package com.taltalio.inquiry.uikit.business.session.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * The record of an audio or video call; a tap calls again (the chat screen decides).
 */
public class MsgViewHolderAVChat extends MsgViewHolderBase {

    private ImageView typeImage;
    private TextView statusLabel;

    public MsgViewHolderAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    protected void inflateContentView() {
        typeImage = findViewById(R.id.message_item_avchat_type_img);
        statusLabel = findViewById(R.id.message_item_avchat_state);
    }

    @Override
    protected void bindContentView() {
        // Anything else, including a missing or different attachment, is drawn as a video call.
        boolean audio = message.getAttachment() instanceof AVChatAttachment
                && ((AVChatAttachment) message.getAttachment()).getType() == AVChatType.AUDIO;
        typeImage.setImageResource(audio ? R.drawable.inquiry_p2p_action_audio : R.drawable.inquiry_p2p_action_video);
        statusLabel.setText(audio ? "语音通话" : "视频通话");
    }
}
