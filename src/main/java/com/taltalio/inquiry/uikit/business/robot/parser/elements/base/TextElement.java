/*
 * Holds the type and the text or url read from one JSON object.
 */
package com.taltalio.inquiry.uikit.business.robot.parser.elements.base;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * A text (or picture, by its url) element of a robot's reply.
 */
public class TextElement extends Element {

    private String type;
    private String content;

    @Override
    public void parse(JSONObject rootJsonObject) throws JSONException {
        type = rootJsonObject.getString("type");
        // content is preferred; without a content key the url is used, so {"type":"t","url":"u"}
        // yields content "u".
        content = rootJsonObject.containsKey("content") ? rootJsonObject.getString("content")
                : rootJsonObject.getString("url");
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
