/*
 * Stand-in for the NetEase IM SDK's ImageAttachment
 * (com.netease.nimlib.sdk.msg.attachment.ImageAttachment): the picture of an image message that
 * MessageBuilder.createImageMessage makes. Nothing is uploaded; the path stays local.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class ImageAttachment implements MsgAttachment {

    private final String path;
    private final String displayName;

    public ImageAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            object.put("path", path);
            object.put("name", displayName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }
}
