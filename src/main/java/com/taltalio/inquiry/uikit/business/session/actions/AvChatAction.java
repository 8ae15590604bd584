/*
 * Abstract video consultation button that fixes only the icon and label, leaving click handling to
 * subclasses.
 */
package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.R;

public abstract class AvChatAction extends BaseAction {
    public AvChatAction() {
        super(R.drawable.inquiry_p2p_action_video, "视频咨询");
    }
}
