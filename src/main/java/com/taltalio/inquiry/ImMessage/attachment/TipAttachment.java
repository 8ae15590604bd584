/*
 * Maps the message of type IM_TIP to and from a flat JSON object holding its text and showType.
 * parseData and packData use the same two keys.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachmentType;

/**
 * Custom message 通用文字提示; showType "0" hides it from doctors, "1" from patients.
 */
public class TipAttachment extends CustomAttachment {

    private String content;
    /**
     * Kept as the string it arrives as. Nothing here checks or converts it.
     */
    private String showType;

    public TipAttachment() {
        super(CustomAttachmentType.IM_TIP);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.getString("content");
        showType = data.getString("showType");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        data.put("showType", showType);
        return data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }
}
