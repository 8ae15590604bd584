/*
 * Robot message element describing a link: parse copies the type, style, target and params strings
 * from the JSON object, then parses nested child elements into this group, and the getters expose
 * the stored strings afterwards.
 */
package com.taltalio.inquiry.uikit.business.robot.parser.elements.group;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.uikit.business.robot.parser.elements.base.Element;
import com.taltalio.inquiry.uikit.business.robot.parser.elements.base.ElementGroup;
import com.taltalio.inquiry.uikit.business.robot.parser.elements.helper.ElementParseHelper;

public class LinkElement extends ElementGroup<Element> {
    /**
     * Known values for type; parse stores whatever string arrives without checking it against
     * these.
     */
    public final static String TYPE_URL = "url";
    public final static String TYPE_BLOCK = "block";

    private String type;
    private String style;
    private String target;
    /**
     * Kept as the raw string from the JSON, not decoded.
     */
    private String params;

    @Override
    public void parse(JSONObject rootJsonObject) throws JSONException {
        // fastjson's getString returns null for an absent key, so any missing field leaves the
        // matching getter returning null.
        this.type = rootJsonObject.getString("type");
        this.style = rootJsonObject.getString("style");
        this.target = rootJsonObject.getString("target");
        this.params = rootJsonObject.getString("params");
        // Children are read from the same root object and added after the scalar fields are set.
        addElements(ElementParseHelper.getElements(rootJsonObject));
    }

    public String getType() {
        return type;
    }

    public String getStyle() {
        return style;
    }

    public String getTarget() {
        return target;
    }

    public String getParams() {
        return params;
    }
}
