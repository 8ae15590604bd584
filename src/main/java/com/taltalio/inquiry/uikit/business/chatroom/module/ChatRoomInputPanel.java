/*
 * Input panel that passes all construction through to InputPanel and overrides only text-message
 * creation, so typed text is built as a chat-room message for the container's account.
 */
package com.taltalio.inquiry.uikit.business.chatroom.module;

import android.view.View;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.uikit.business.session.actions.BaseAction;
import com.taltalio.inquiry.uikit.business.session.module.Container;
import com.taltalio.inquiry.uikit.business.session.module.input.InputPanel;

import java.util.List;

public class ChatRoomInputPanel extends InputPanel {
    public ChatRoomInputPanel(Container container, View view, List<BaseAction> actions, InquiryOrder inquiryOrder, boolean isTextAudioSwitchShow) {
        super(container, view, actions, inquiryOrder, isTextAudioSwitchShow);
    }

    @Override
    protected IMMessage createTextMessage(String text) {
        // container.account is the target handed to the chat-room builder; the message is only
        // built and returned here, and sending is left to the caller.
        return ChatRoomMessageBuilder.createChatRoomTextMessage(container.account, text);
    }
}
