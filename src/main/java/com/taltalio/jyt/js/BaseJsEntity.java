package com.taltalio.jyt.js;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Message of the JS bridge: the page sends the method it wants with its param and the name of its
 * callback; the app answers by sending a message whose method is that callback.
 */
public class BaseJsEntity implements Serializable {
    private String method;
    private JSONObject param;
    private String callback;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public JSONObject getParam() {
        return param;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
