package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.MessageAction;

/**
 * An action the server listed for the order (MessageAction), shown with its name; the creator
 * supplies what a tap does.
 */
public abstract class CustomAction extends BaseAction {

    private final MessageAction messageAction;

    public CustomAction(MessageAction messageAction) {
        super(R.drawable.inquiry_p2p_action_custom, messageAction.getName());
        this.messageAction = messageAction;
    }

    public MessageAction getMessageAction() {
        return messageAction;
    }
}
