package com.taltalio.inquiry.uikit.business.robot.parser.elements.base;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * One element of a robot's reply, read from its JSON.
 */
public abstract class Element {

    public abstract void parse(JSONObject rootJsonObject) throws JSONException;
}
