package com.taltalio.inquiry.uikit.business.session.actions;

import com.taltalio.inquiry.R;

/**
 * Only fixes the icon and label of the audio call action; subclasses supply onClick.
 */
public abstract class AudioChatAction extends BaseAction {

    public AudioChatAction() {
        super(R.drawable.inquiry_p2p_action_audio, "语音咨询");
    }
}
