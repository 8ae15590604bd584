/*
 * Stand-in for the NetEase IM SDK's MsgAttachment
 * (com.netease.nimlib.sdk.msg.attachment.MsgAttachment): what a non-text message carries. Messages
 * travel in intents and bundles, so attachments are Serializable.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {

    /**
     * The attachment as the JSON text a message carries.
     *
     * @param send true when it is packed for sending
     */
    String toJson(boolean send);
}
